/*
 * Shows one month of club wallet records as a paged list, filtered by the "type" argument, and
 * reports the totals to a listener. requestData builds the query from currentPage and nowDate and
 * sends it through MyPresenter, whose reply comes back in onSuccess or onFailed. onSuccess
 * replaces the rows when refreshState is STATE_REFRESH and appends them otherwise; it moves
 * currentPage forward only when rows came back. refreshData and onHiddenChanged both go back to
 * page 1 in refresh state before requesting, so the next reply replaces the list. type stays 0
 * until initView reads it.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.BillOldAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.BillBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

  class ClubOldBillFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    /**
     * Mirrors the adapter's rows: it is rebuilt on a refresh and added to on load-more.
     */
    var dataList = ArrayList<BillBean.DataBean.RowsBean>()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Month value from DateUtil.getNowDate02; requestData adds "-01" to it and getNewData parses
     * it back into a Date.
     */
    var nowDate = DateUtil.getNowDate02()
    var listener: OnDataChangeListener? = null
    var type = 0
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun initView() {
        super.initView()
        // The !! throws if the fragment was created without arguments; a bundle with no "type" key
        // gives 0.
        type = arguments!!.getInt("type")
        mAdapter.setEmptyView(View.inflate(context, R.layout.item_empty, null))
        (mAdapter.emptyView.findViewById<View>(R.id.empty_txt) as TextView).text = "您还没有账单呦～"
        // Shows the spinner before the first load; onSuccess and onFailed turn it off.
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["date"] = nowDate + "-01"
        // Maps the tab type to the server action: type 0 sends 2, type 1 sends 0, and any other
        // type sends 1.
        if (type == 0) {
            map["action"] = 2
        } else {
            if (type == 1) {
                map["action"] = 0
            } else {
                map["action"] = 1
            }
        }
        // This request field is always 2, whatever the fragment's own type is.
        map["type"] = 2
        myPresenter.getClubWalletRecord(map)
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return BillOldAdapter(R.layout.bill_old_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BillBean) {
            refreshLayout.isRefreshing = false
            // The spinner has already stopped by this point; any code other than the string "0"
            // shows msg and leaves the list unchanged.
            if (model.code == "0") {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as BillOldAdapter).addData(model.data.rows)
                }
                //1.正常情况设置加载更多完成
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    // 当前页码
                    currentPage++
                } else {
                    // 数据全部加载完毕
                    mAdapter.loadMoreEnd()
                }
                // Called after every successful page, including an empty one; nothing happens if
                // no listener was set.
                listener?.onData(model.data.income, model.data.expenditure)
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    /**
     * Switches to another month and reloads from page 1; the refresh state makes onSuccess replace
     * rather than append.
     */
    fun refreshData(date: String) {
        nowDate = date
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when the fragment is attached and becoming visible, not when it is being
        // hidden.
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    /**
     * Parses the current nowDate string, so it follows every refreshData call.
     */
    fun getNewData(): Date {
        return DateUtil.Str2Date(nowDate)
    }

    public fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this.listener = listener
    }

    interface OnDataChangeListener {
        fun onData(income: String, expenditure: String)
    }
}
