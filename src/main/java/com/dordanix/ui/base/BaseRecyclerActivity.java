/*
 * Base for list screens. initView adds the title bar, a vertical RecyclerView and adapter wiring
 * on top of BaseActivty's setup, and initData then calls requestData for the first page.
 * Pull-to-refresh resets currentPage to 1, sets refreshState to refresh and calls requestData.
 * Load-more only sets refreshState to load-more and calls requestData. Subclasses implement
 * requestData and read refreshState and currentPage to build the request and handle the result.
 */
package com.dordanix.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanix.R;
import com.zallenex.svga.utils.Constants;

public abstract class BaseRecyclerActivity extends BaseActivty implements BaseQuickAdapter.OnItemChildClickListener {
    @Override
    protected abstract int setLayoutId();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter mAdapter;
    /**
     * Starts as the refresh state, so the first requestData from initData counts as a refresh.
     */
    public int refreshState = Constants.RefreshState.STATE_REFRESH;
    /**
     * Reset to 1 on pull-to-refresh. Nothing here increments it, so moving to the next page is up
     * to requestData's code.
     */
    public int currentPage = 1;
    public ProgressDialog dialog;
    private TextView titleContent;
    public ImageView titleLeft;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initRecycView();
        initAdapter();
    }
    @Override
    protected void initData() {
        requestData();
    }
    /**
     * The layout must contain tv_title_content and iv_title_left, or setText throws. The left icon
     * only finishes the activity.
     */
    public void initTitle() {
        titleContent = findViewById(R.id.tv_title_content);
        titleLeft = findViewById(R.id.iv_title_left);
        titleContent.setText(getContent());
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The layout must contain rv_mine_order_recycView and refresh_layout. A missing RecyclerView
     * makes setLayoutManager throw.
     */
    private void initRecycView() {
        recyclerView = findViewById(R.id.rv_mine_order_recycView);
        refreshLayout = findViewById(R.id.refresh_layout);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void initAdapter() {
        mAdapter = getMineOrderAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The empty view appears in place of the rows when the adapter has no data.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.purple_500, R.color.purple_500);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner showing. Nothing in this class turns it off again.
                refreshLayout.setRefreshing(true);
                currentPage = 1;
                refreshState = Constants.RefreshState.STATE_REFRESH;
                requestData();
            }
        });
        // The listener is bound to recyclerView, and it leaves currentPage unchanged.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshState = Constants.RefreshState.STATE_LOADMORE;
                requestData();
            }
        }, recyclerView);
    }

    public abstract BaseQuickAdapter getMineOrderAdapter();
    protected abstract String getContent();

    /**
     * 请求数据
     */
    protected abstract void requestData();

    /**
     * Does nothing by default. Subclasses override it to handle clicks on child views of list
     * items.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
