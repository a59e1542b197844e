/*
 * Shows today's order-taking ranking of members in one club: a three-place podium, a list from
 * fourth place down, and a panel with the signed-in user's own rank. requestGiftList sends the
 * page query through MyPresenter, and the presenter answers through the BaseView callbacks
 * onSuccess or onFailed. onSuccess fills the podium, the list and the own-rank panel from a
 * BangDanBean. It then advances mPage. The isPage flag decides whether the podium and own-rank
 * panel are refreshed. Each shown nickname is then restyled from the user's IM profile levels by
 * getUserData.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.zallenex.svga.model.BangDanBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.CustomLoadingDialog;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayListFragment extends Fragment implements BaseView {
    private View mBaseView;
    private MyPresenter myPresenter;
    private RecyclerView recyclerView;
    private RankingListAdapter rankingListAdapter;
    /**
     * Defaults to "0"; the constructor and the arguments read in onCreateView replace it.
     */
    private String clubId = "0";
    /**
     * Sent as the "index" parameter; reset to 1 for a new view and on pull-to-refresh, and raised
     * by one after every response whose code is "0".
     */
    private int mPage = 1;
    private int mPageSize = 100;
    /**
     * Stays true until a response handled as a later page (mPage above 1) brings four or more
     * rows; while true, responses also refresh the podium, the own-rank panel and the empty view.
     */
    private boolean isPage = true;
    private SmartRefreshLayout refresh;
    private ImageView imgOneAvater, imgTwoAvater, imgThreeAvater,imgMyAvater;
    private NeonTextView tvOneNikename, tvTwoNikename, tvThreeNikename,tvMyNickename;
    private TextView tvOneNum, tvTwoNum, tvThreeNum,tvMyIder,tvMyNum,tvMyRanking;
    private FrameLayout flyOne, flyTwo, flyThree,flyData;
    private LinearLayout llyNome,llIde;
    /**
     * Holds only the most recently shown dialog, which is the one dismissLoading closes.
     */
    private CustomLoadingDialog customLoadingView;

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public TodayListFragment() {
    }

    /**
     * The id goes into the arguments as well as the field, so an instance re-created through the
     * empty constructor gets it back in onCreateView.
     */
    public TodayListFragment(String club) {
        clubId = club;
        Bundle args = new Bundle();
        args.putString("clubId", club);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the arguments exist but lack "clubId", Bundle.getString gives null and clubId
        // becomes null.
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.today_list_page, container, false);
        myPresenter=new MyPresenter(getContext(),this);
        imgOneAvater=mBaseView.findViewById(R.id.img_one_avater);
        imgTwoAvater=mBaseView.findViewById(R.id.img_two_avater);
        imgThreeAvater=mBaseView.findViewById(R.id.img_three_avater);

        tvOneNikename=mBaseView.findViewById(R.id.tv_one_nikename);
        tvOneNum=mBaseView.findViewById(R.id.tv_one_num);
        flyTwo=mBaseView.findViewById(R.id.fly_two);
        tvTwoNikename=mBaseView.findViewById(R.id.tv_two_nikename);
        tvTwoNum=mBaseView.findViewById(R.id.tv_two_num);
        flyOne=mBaseView.findViewById(R.id.fly_one);
        flyThree=mBaseView.findViewById(R.id.fly_three);

        tvThreeNikename=mBaseView.findViewById(R.id.tv_three_nikename);
        tvThreeNum=mBaseView.findViewById(R.id.tv_three_num);

        imgMyAvater=mBaseView.findViewById(R.id.img_my_avater);
        tvMyIder=mBaseView.findViewById(R.id.tv_my_ider);
        tvMyNickename=mBaseView.findViewById(R.id.tv_my_nickename);
        tvMyNum=mBaseView.findViewById(R.id.tv_my_num);
        tvMyRanking=mBaseView.findViewById(R.id.tv_my_ranking);
        llyNome=mBaseView.findViewById(R.id.lly_nome);
        flyData=mBaseView.findViewById(R.id.fly_data);
        llIde=mBaseView.findViewById(R.id.ll_ide);

        refresh=mBaseView.findViewById(R.id.refresh);
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        // A view made again, as a pager does, asks for the first page again.
        mPage = 1;
        // The answer comes back through onSuccess or onFailed, and those use the adapter and the
        // refresh layout set up here.
        requestGiftList();
        mRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置线性列表
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        rankingListAdapter = new RankingListAdapter(R.layout.item_bd_list, null);
        recyclerView.setAdapter(rankingListAdapter);
        // The ll_ide row is hidden only for the stored identity "ORDINARY" and shown for every
        // other value.
        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
            llIde.setVisibility(View.GONE);
        }else {
            llIde.setVisibility(View.VISIBLE);
        }
        return mBaseView;
    }
    /**
     * The load-more callback has an empty body, so in this class requests go out only from
     * onCreateView and onRefresh, both of which set mPage to 1 first.
     */
    public void mRefresh() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // isPage is set back to true so that the response refills the podium and the
                // own-rank panel even after a later page turned it off.
                isPage = true;
                requestGiftList();
                // The refresh indicator closes as soon as the request is sent. resetNoMoreData
                // clears a no-more-data state left by an earlier empty response, so the footer can
                // load again.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
    }
    //数据列表
    private void requestGiftList() {
        // Query for today's TAKE_ORDER ranking of MEMBER users in clubId, at page mPage with up to
        // 100 rows.
        Map<String, Object> map = new HashMap<>();
        map.put("index", mPage);
        map.put("limit", mPageSize);
        map.put("clubId",clubId);
        map.put("rankIdentity","MEMBER");
        map.put("rankType","TAKE_ORDER");
        map.put("timeRange","TODAY");
        // A new dialog is opened for each request and closed in onSuccess or onFailed.
        showLoading();
        myPresenter.rankPage(map);
        // Restyles the own-rank nickname from the signed-in user's IM profile levels.
        getUserData(V2TIMManager.getInstance().getLoginUser(), tvMyNickename);
    }
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        // Only a BangDanBean with code "0" changes the views and mPage; any other answer only
        // closes the dialog.
        if (model instanceof BangDanBean) {
            BangDanBean bean = (BangDanBean) model;
            if (bean.getCode().equals("0")) {
                if (mPage == 1) {
                    // A first page replaces what an earlier one showed: the list, and the podium
                    // places that it leaves empty.
                    rankingListAdapter.setNewData(null);
                    flyOne.setVisibility(View.INVISIBLE);
                    flyTwo.setVisibility(View.INVISIBLE);
                    flyThree.setVisibility(View.INVISIBLE);
                }
                if (bean.getData().getRows().size()>0) {
                    if (isPage){
                        llyNome.setVisibility(View.GONE);
                        flyData.setVisibility(View.VISIBLE);
                        // Own-rank panel comes from getMyRank, not from the rows. The identity
                        // label is set only for ORDINARY, PLAY_WITH and CLUBS, and any other value
                        // leaves its text as it was.
                        GlideEngine.loadRoundUserIcon(imgMyAvater, bean.getData().getMyRank().getAvatar());
                        tvMyNickename.setText(""+bean.getData().getMyRank().getNickname());
                        tvMyNum.setText("接单数："+bean.getData().getMyRank().getOrderCount());
                        tvMyRanking.setText(bean.getData().getMyRank().getRank()+"名");
                        if (MmkvSpUtil.decodeString("userIdentity").equals("ORDINARY")){
                            tvMyIder.setText("老板");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("PLAY_WITH")){
                            tvMyIder.setText("大神");
                        }else if (MmkvSpUtil.decodeString("userIdentity").equals("CLUBS")){
                            tvMyIder.setText("董事长");
                        }
                    }
                    // With one to three rows, only the podium is filled; the list stays as the
                    // first-page clearing above left it. Each podium slot is filled only while
                    // isPage is true.
                    if (bean.getData().getRows().size()==1&&isPage){
                        topRankingOne(bean.getData().getRows());
                    }else if (bean.getData().getRows().size()==2&&isPage){
                        topRankingOne(bean.getData().getRows());
                        topRankingTwo(bean.getData().getRows());
                    }else if (bean.getData().getRows().size()==3&&isPage){
                        topRankingOne(bean.getData().getRows());
                        topRankingTwo(bean.getData().getRows());
                        topRankingThree(bean.getData().getRows());
                    }else if (bean.getData().getRows().size()>=4){
                        if (isPage) {
                            topRankingOne(bean.getData().getRows());
                            topRankingTwo(bean.getData().getRows());
                            topRankingThree(bean.getData().getRows());
                        }
                        if (mPage == 1) {
                            isPage = true;
                            bean.getData().getRows().subList(0,3).clear();
                            rankingListAdapter.setNewData(bean.getData().getRows());
                        } else {
                            isPage = false;
                            rankingListAdapter.addData(bean.getData().getRows());
                        }
                    }
                }else {
                    // An empty answer shows the empty view in place of the data area, but only
                    // while isPage is true.
                    if (isPage) {
                        llyNome.setVisibility(View.VISIBLE);
                        flyData.setVisibility(View.GONE);
                    }
                }
                // An empty page marks the footer as having no more data; a non-empty one closes
                // both the refresh and load-more indicators.
                if (bean.getData().getRows().size()>0) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // Raised on every response with code "0", empty or not; a failure leaves mPage as
                // it was.
                mPage++;
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Shows the presenter's message; views and paging state are left unchanged.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
    //第一名
    public void topRankingOne(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyOne.setVisibility(View.VISIBLE);
        tvOneNikename.setVisibility(View.VISIBLE);
        tvOneNum.setVisibility(View.VISIBLE);
        //第一
        GlideEngine.loadRoundUserIcon(imgOneAvater, rowsDTO.get(0).getAvatar());
        tvOneNikename.setText(rowsDTO.get(0).getNickname());
        tvOneNum.setText(rowsDTO.get(0).getOrderCount()+"单");
        getUserData(rowsDTO.get(0).getUserId(), tvOneNikename);
    }
    //第二名
    public void topRankingTwo(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyTwo.setVisibility(View.VISIBLE);
        tvTwoNikename.setVisibility(View.VISIBLE);
        tvTwoNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgTwoAvater, rowsDTO.get(1).getAvatar());
        tvTwoNikename.setText(rowsDTO.get(1).getNickname());
        tvTwoNum.setText(rowsDTO.get(1).getOrderCount()+"单");
        getUserData(rowsDTO.get(1).getUserId(), tvTwoNikename);
    }
    //第三名
    public void topRankingThree(List<BangDanBean.DataDTO.RowsDTO> rowsDTO){
        flyThree.setVisibility(View.VISIBLE);
        tvThreeNikename.setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.VISIBLE);
        GlideEngine.loadRoundUserIcon(imgThreeAvater, rowsDTO.get(2).getAvatar());
        tvThreeNikename.setText(rowsDTO.get(2).getNickname());
        tvThreeNum.setText(rowsDTO.get(2).getOrderCount()+"单");
        getUserData(rowsDTO.get(2).getUserId(), tvThreeNikename);
    }
    /**
     * Asks the IM SDK for one user's profile. It reads the custom field "data" as JSON text and
     * passes its nobleLevel and vipLevel to GsonUtils.DetermineIdentityLevel, which styles the
     * given text view. An SDK error, a missing field or unparsable JSON leaves the view as it was.
     */
    private void getUserData(String userId,NeonTextView neonTextView) {
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(userId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                //默认获取一个数据
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    Map<String, byte[]> customInfo = v2TIMUserFullInfos.get(0).getCustomInfo();
                    if (customInfo.containsKey("data")) {
                        try {
                            JSONObject baseDate = new JSONObject(new String(customInfo.get("data")));
                            // A level missing from the JSON is passed on as "0".
                            String nobleLevel = baseDate.has("nobleLevel") ? baseDate.getString("nobleLevel") : "0";
                            String vipLevel = baseDate.has("vipLevel") ? baseDate.getString("vipLevel") : "0";
                            GsonUtils.DetermineIdentityLevel(neonTextView,nobleLevel,vipLevel);
                        } catch (JSONException e) {

                        }
                    }
                }
            }
            @Override
            public void onError(int i, String s) {
            }
        });
    }
    /**
     * Each call builds a new dialog and overwrites the field, so only the newest one can later be
     * closed.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }
    protected void dismissLoading() {
        // The null check covers a callback that comes before any dialog was shown.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
