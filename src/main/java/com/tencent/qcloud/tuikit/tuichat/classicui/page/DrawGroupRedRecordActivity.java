/*
 * Lists the logged-in user's red packet records page by page, with totals above the list. Two
 * presenter requests run together: cumulativeRed for the summary and logPage for one page of rows.
 * Both answers come back to onSuccess, which tells them apart by type. mPage holds the last page
 * shown and mLoadPage the page in flight; pull-to-refresh restarts at page 1, while load-more asks
 * for the next page. The header name and avatar come from the IM SDK profile of the login user.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.svga.GroupOpenSelfRedListListAdapter;
import com.zallenex.svga.model.RedEnvelopeBean;
import com.zallenex.svga.model.RedEnvelopePageBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class DrawGroupRedRecordActivity extends BaseLightActivity implements BaseView {
    private TextView tvName;
    private ImageView imgHeader;
    public TextView tvAllprice;
    public TextView tvBestnum;
    public TextView tvRednum;
    private LinearLayout llBack;
    private SmartRefreshLayout refresh;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    private MyPresenter myPresenter;
    public GroupOpenSelfRedListListAdapter mAdapter;
    /**
     * Last page whose rows were shown; it only moves forward in onSuccess.
     */
    private int mPage = 1;
    /**
     * Page number of the request in flight, copied into mPage when that request succeeds.
     */
    private int mLoadPage = 1;
    /**
     * Rows asked for in every logPage call.
     */
    private int mPageSize = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_groupdraw_getrecord);
        myPresenter = new MyPresenter(this, this);
        tvName = findViewById(R.id.tv_name);
        imgHeader = findViewById(R.id.img_header);
        tvAllprice = findViewById(R.id.tv_all_price);
        tvBestnum = findViewById(R.id.tv_bestnum);
        tvRednum = findViewById(R.id.tv_red_num);
        recyclerView = findViewById(R.id.recyclerView);
        refresh = findViewById(R.id.refresh);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The summary and the first page are requested together, and each response dismisses the
        // shared loading indicator in onSuccess or onFailed.
        myPresenter.cumulativeRed();
        showLoading();
        myPresenter.logPage(mPage, mPageSize);
        mRefresh();
        LinearLayoutManager llmTwo = new LinearLayoutManager(this);
        llmTwo.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llmTwo);
        // Starts with no data; the first page response replaces it through setNewData.
        mAdapter = new GroupOpenSelfRedListListAdapter(R.layout.item_red_lopepage_list, null);
        recyclerView.setAdapter(mAdapter);
        List<String> list = new ArrayList<>();
        list.clear();
        // Only the logged-in user's profile is fetched, to fill the header name and avatar; errors
        // leave the header as it was.
        list.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> operand) {
                for (int i = 0; i < operand.size(); i++) {
                    tvName.setText(operand.get(i).getNickName() + "");
                    GlideEngine.loadRoundUserIcon(imgHeader, operand.get(i).getFaceUrl() + "");
                }
            }

            @Override
            public void onError(int code, String des) {

            }
        });
    }

    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested and becomes current only when onSuccess appends its rows.
                mLoadPage = mPage + 1;
                // The summary is requested again with each page so the totals stay current.
                myPresenter.cumulativeRed();
                showLoading();
                myPresenter.logPage(mLoadPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both counters go back to 1 so the success handler replaces the list instead of
                // appending to it.
                mPage = 1;
                mLoadPage = 1;
                myPresenter.cumulativeRed();
                showLoading();
                myPresenter.logPage(mPage, mPageSize);
                // The refresh spinner closes at once instead of waiting for the response.
                // resetNoMoreData turns load-more back on after an earlier empty page turned it
                // off.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
    }

    @Override
    public void onSuccess(Object data) {
        dismissLoading();
        if (data instanceof RedEnvelopeBean) {
            RedEnvelopeBean redEnvelopeBean = (RedEnvelopeBean) data;
            if (redEnvelopeBean.getCode().equals("0")) {
                tvAllprice.setText(redEnvelopeBean.getData().getTotalMoney() + "");
                tvBestnum.setText(redEnvelopeBean.getData().getBestCount() + "");

            } else {
                ToastUtil.toastShortMessageCenter(redEnvelopeBean.getMsg());
            }
        } else if (data instanceof RedEnvelopePageBean) {
            RedEnvelopePageBean redEnvelopePageBean = (RedEnvelopePageBean) data;
            if (redEnvelopePageBean.getCode().equals("0")) {
                // Commits the requested page. With page 2 shown, load-more sets mLoadPage to 3 and
                // success sets mPage to 3; if it fails, mPage stays 2 and the next load-more asks
                // for 3 again.
                mPage = mLoadPage;
                tvRednum.setText(redEnvelopePageBean.getData().getTotal() + "");
                // Page 1 replaces all rows, which covers both the first load and a refresh; later
                // pages are appended.
                if (mPage == 1) {
                    mAdapter.setNewData(redEnvelopePageBean.getData().getRows());
                } else {
                    mAdapter.addData(redEnvelopePageBean.getData().getRows());
                }
                // An empty page marks the end of the data, so the footer stops offering load-more
                // until a refresh resets it.
                if (redEnvelopePageBean.getData().getRows().size() > 0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A code other than "0" shows the server message and closes the load-more footer
                // without moving mPage forward.
                ToastUtil.toastShortMessageCenter(redEnvelopePageBean.getMsg());
                refresh.finishLoadMore();
            }
        }
    }

    @Override
    public void onFailed(String err) {
        dismissLoading();
        // Closing the load-more footer lets the user pull again for the same page.
        refresh.finishLoadMore();
        ToastUtil.toastShortMessageCenter(err);
    }
}
