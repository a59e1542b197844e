/*
 * Fragment version of the list base. onCreateView inflates the layout and keeps it in view.
 * onActivityCreated then runs initView, which finds the RecyclerView and refresh layout and wires
 * the adapter, and calls requestData straight away. Refresh and load-more set refreshState
 * (refresh also resets currentPage to 1) and call requestData, which subclasses implement. It
 * differs from the activity version in three ways: it sets no empty view, it asks for load-more
 * two items early, and it attaches the adapter to the RecyclerView only after the listeners are
 * set.
 */
package com.dordanix.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanix.R;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.LoadingDialog;

public abstract class BaseRecyclerFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter mAdapter;
    public int refreshState = Constants.RefreshState.STATE_REFRESH;
    public int currentPage = 1;
    /**
     * Set in onCreateView, which runs before onActivityCreated, so initRecycView can look up child
     * views through it.
     */
    public View view;
    private LoadingDialog loadingDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), setLayoutId(), null);
        return view;
    }

    public abstract int setLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The first call has the initial refresh state and page 1.
        requestData();
    }

    public void initView() {
        initRecycView();
        initAdapter();
    }
    private void initRecycView() {
        // The layout must contain rv_mine_order_recycView and refresh_layout, or the following
        // calls throw.
        recyclerView = view.findViewById(R.id.rv_mine_order_recycView);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }
    public abstract BaseQuickAdapter getOrderAdapter();
    public void initAdapter() {
        mAdapter = getOrderAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemChildClickListener(this);
        // Load-more is requested when two items remain before the end, not when the last row is
        // reached.
        mAdapter.setPreLoadNumber(2);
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
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener is bound to recyclerView, and it leaves currentPage unchanged.
                refreshState = Constants.RefreshState.STATE_LOADMORE;
                requestData();
            }
        }, recyclerView);
        // The adapter is attached last, after its listeners and preload setting are in place.
        recyclerView.setAdapter(mAdapter);
    }

    protected void showMsg(CharSequence msg) {

        ToastUtils.showShort(msg);
    }


    protected void showLongMsg(CharSequence msg) {
        ToastUtils.showLong(msg);
    }

    public void showLoading() {
        // getContext() is null while the fragment is detached. Each call closes any earlier dialog
        // first.
        dismissLoading();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    /**
     * Leaves the reference in place, so a later showLoading dismisses it again before replacing
     * it.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 请求数据
     */
    protected abstract void requestData();

    /**
     * Abstract here, so every subclass must handle clicks on item child views.
     */
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
