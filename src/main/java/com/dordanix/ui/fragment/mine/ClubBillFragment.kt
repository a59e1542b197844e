/*
 * Shows a paged list of club bill records for one period, filtered by the type argument into ALL,
 * IN or OUT. The period is kept as the string nowDate, and requestData sends it with the page and
 * filter through cutBillPage. onSuccess receives the CutBillPageBean reply: a refresh replaces
 * dataList and the adapter rows, a later page appends to both, and every successful reply passes
 * the income and expenditure totals to the listener. refreshData swaps the period string and
 * reloads from page 1, and getNewData converts that string back to a Date.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ClubBillAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.CutBillPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Date

class ClubBillFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    var listener: OnDataChangeListener? = null

    //0全部 1收入 2支出
    var type = 0
    /**
     * Kept in the same order as the adapter rows; it is rebuilt on a refresh and appended to on
     * later pages.
     */
    var dataList = ArrayList<CutBillPageBean.DataDTO.RowsDTO>()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var nowDate:String?=null
    init {
        // Taken once at construction from DateUtil.getNowDate02, and only refreshData replaces it.
        nowDate=DateUtil.getNowDate02()
    }

    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this.listener = listener
    }

    override fun initView() {
        super.initView()
        type = arguments!!.getInt("type")
        mAdapter!!.emptyView = View.inflate(context, R.layout.item_empty, null)
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有账单呦～"
        refreshLayout!!.isRefreshing=true
    }

    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }
    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        // '-01' is appended directly to nowDate, so refreshData must receive a string in the same
        // form that getNowDate02 produces.
        map["startTime"] = nowDate+"-01"
        // type 0 sends ALL, 1 sends IN, and any other value sends OUT.
        when (type) {
            0 -> {
                map["action"] = "ALL"
            }
            1 -> {
                map["action"] = "IN"
            }
            else -> {
                map["action"] = "OUT"
            }
        }
        myPresenter!!.cutBillPage(map)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads from page 1 each time the fragment is shown again while it is still attached to
        // a fragment manager.
        if (fragmentManager != null && !hidden) {
            refreshLayout!!.isRefreshing=true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }
    /**
     * Taps on item children are ignored, so club bills open no details screen.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return ClubBillAdapter(R.layout.bill_club_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is CutBillPageBean -> {
                refreshLayout!!.isRefreshing=false
                if (model.code == "0") {
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = java.util.ArrayList()
                        dataList!!.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList!!.addAll(model.data.rows)
                        (mAdapter!! as ClubBillAdapter).addData(model.data.rows)
                    }
                    // currentPage only moves on when rows came back: with a limit of 20, a full
                    // first page moves it from 1 to 2, while an empty page ends load-more without
                    // advancing it.
                    if (model.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                    if(listener != null){
                        listener!!.onData(model.data.income,model.data.expenditure)
                    }
                } else {
                    ToastUtils.showLong(model.msg)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout!!.isRefreshing=false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    fun refreshData(date: String) {
        nowDate = date
        refreshLayout!!.isRefreshing=true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    /**
     * Parses the stored string on each call, so the Date reflects the latest refreshData value.
     */
    fun getNewData():Date{
        return DateUtil.Str2Date(nowDate)
    }

    interface OnDataChangeListener{
        fun onData(income:String,expenditure:String)
    }

}
