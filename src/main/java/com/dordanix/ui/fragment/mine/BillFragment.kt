/*
 * Shows one month of wallet records as a paged list, filtered by the type argument. The year and
 * month come from calendar, which initView and refreshData align with nowDate. requestData turns
 * them, the page and the type into a getWalletRecord request, and onSuccess receives the BillBean
 * reply. A refresh replaces dataList and the adapter rows, a later page appends to both, and each
 * successful reply also hands its income and expenditure totals to the listener. Taps open a
 * withdrawal or bill details screen depending on the record type.
 */
package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.BillDetailsActivity
import com.dordanix.ui.activity.mine.WithdrawalDetailsActivity
import com.dordanix.ui.adapter.BillAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.BillBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Calendar
import java.util.Date

class BillFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    var listener: OnDataChangeListener? = null

    //0全部 1收入 2支出
    var type = 0
    /**
     * Holds the same rows as the adapter, in the same order, because onItemChildClick looks
     * records up here by adapter position.
     */
    var dataList = ArrayList<BillBean.DataBean.RowsBean>()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var nowDate: Date?=null
    val calendar:Calendar
    init {
        // nowDate is taken once at construction, and only refreshData replaces it later.
        nowDate=DateUtil.StrToDate2(DateUtil.getNowDate02())
        calendar=Calendar.getInstance()
    }

    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this.listener = listener
    }

    override fun initView() {
        super.initView()
        type = arguments!!.getInt("type")
        // Aligns calendar with nowDate; until this runs, calendar holds the instant it was
        // created.
        calendar.time=nowDate
        mAdapter!!.emptyView = View.inflate(activity, R.layout.item_empty, null)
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
        map["limit"] = 30
        map["year"] = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March (2) is sent as 3.
        map["month"] = calendar.get(Calendar.MONTH) + 1
        // Maps the tab type to the action code: all (0) sends 2, income (1) sends 0, and any other
        // value sends 1.
        when (type) {
            0 -> {
                map["action"] = 2
            }
            1 -> {
                map["action"] = 0
            }
            else -> {
                map["action"] = 1
            }
        }
        map["userId"] = Constants.USER_ID
        map["type"] = 2
        myPresenter!!.getWalletRecord(map)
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
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.item_view) {
            // The three withdrawal-related record types open WithdrawalDetailsActivity, and every
            // other type opens BillDetailsActivity, both with the same id, title and type extras.
            if((dataList[position].type != "WITHDRAWAL")
                    &&(dataList[position].type !="RETURN_WITHDRAWAL")&&(dataList[position].type !="WITHDRAWAL_RECEIVED")){
                val intent = Intent(context, BillDetailsActivity::class.java)
                intent.putExtra("id",dataList[position].id)
                intent.putExtra("title",dataList[position].title)
                intent.putExtra("type",dataList[position].type)
                startActivity(intent)
            }else{
                val intent = Intent(context, WithdrawalDetailsActivity::class.java)
                intent.putExtra("id",dataList[position].id)
                intent.putExtra("title",dataList[position].title)
                intent.putExtra("type",dataList[position].type)
                startActivity(intent)
            }
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return BillAdapter(R.layout.bill_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is BillBean -> {
                refreshLayout!!.isRefreshing=false
                if (model.code == "0") {
                    // A refresh starts a new dataList and replaces the adapter rows so both stay
                    // aligned for position lookups; any other state appends the page to each.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = java.util.ArrayList()
                        dataList!!.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList!!.addAll(model.data.rows)
                        (mAdapter!! as BillAdapter).addData(model.data.rows)
                    }
                    // The page counter only advances when rows arrived: a first page of 30 rows
                    // moves currentPage from 1 to 2, while an empty page ends load-more and leaves
                    // the counter unchanged.
                    if (model.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                    // The totals are passed on for every successful page, not only the first one.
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

    /**
     * Switches to the month of date and reloads from page 1, so the next success replaces the
     * current rows.
     */
    fun refreshData(date: Date) {
        nowDate = date
        calendar.time=nowDate
        refreshLayout!!.isRefreshing=true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    fun getNewData():Date{
        return nowDate!!
    }

    interface OnDataChangeListener{
        fun onData(income:String,expenditure:String)
    }

}
