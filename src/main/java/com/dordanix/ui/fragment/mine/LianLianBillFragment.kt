/*
 * Shows a paged list of settlement-wallet bills for one month, filtered to all, incoming or
 * outgoing bills by the type argument. requestData builds the query from calendar and currentPage.
 * onSuccess fills dataList and the adapter together and passes the month's income and expenditure
 * to the listener. refreshData switches the month and restarts from page 1, and tapping a row
 * opens withdrawal or bill details depending on its txType.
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
import com.dordanix.ui.adapter.LianLianBillAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.LianLianBillBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Calendar
import java.util.Date

/**
 * Accepts any response type T, but onSuccess acts only on LianLianBillBean.
 */
class LianLianBillFragment<T> : BaseRecyclerFragment() ,BaseView<T> {

    var type = 0 // 0 全部 1 收入 2 支出
    var dataList : ArrayList<LianLianBillBean.DataDTO.RowsDTO> = arrayListOf()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Today's date parsed from DateUtil's formatted string; refreshData replaces it and getNewData
     * reads it back.
     */
    var nowDate = DateUtil.StrToDate2(DateUtil.getNowDate02())
    /**
     * Holds the month being shown: initView and refreshData set it, and requestData reads its year
     * and month.
     */
    val calendar = Calendar.getInstance()
    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return LianLianBillAdapter(R.layout.bill_item,activity)
    }

    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun initView() {
        super.initView()
        // A missing arguments bundle throws here; a missing type key reads as 0, all bills.
        type = arguments?.getInt("type")!!
        calendar.time = nowDate
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter.setEmptyView(View.inflate(context, R.layout.item_empty,null))
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有账单呦～"
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map : MutableMap<String,Any> = hashMapOf()
        map["index"]  = currentPage
        map["limit"] = 10
        map["year"] = calendar.get(Calendar.YEAR)
        // Calendar months count from 0, so one is added: March gives MONTH 2 and sends 3.
        map["month"] = calendar.get(Calendar.MONTH)+1
        if (type == 0){
            map["action"]="ALL"
        } else if (type == 1){
            map["action"]="IN"
        } else {
            // Any type other than 0 or 1 asks for outgoing bills.
            map["action"]="OUT"
        }
        map["walletType"]="SETTLE"
        myPresenter.lianLianBill(map)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (fragmentManager!=null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.item_view){
            // position indexes dataList, which onSuccess keeps aligned with the adapter. The three
            // withdrawal txTypes open withdrawal details, and every other type opens bill details
            // with the same three extras.
            if (dataList[position].txType == "WITHDRAWAL" || dataList[position].txType == "RETURN_WITHDRAWAL" || dataList[position].txType == "WITHDRAWAL_RECEIVED"){
                val intent = Intent(context, WithdrawalDetailsActivity::class.java)
                intent.putExtra("id",dataList[position].id)
                intent.putExtra("title",dataList[position].title)
                intent.putExtra("type",dataList[position].txType)
                startActivity(intent)
            } else {
                val intent = Intent(context, BillDetailsActivity::class.java)
                intent.putExtra("id",dataList[position].id)
                intent.putExtra("title",dataList[position].title)
                intent.putExtra("type",dataList[position].txType)
                startActivity(intent)
            }

        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is LianLianBillBean){
            refreshLayout.isRefreshing = false
            val bean = model as LianLianBillBean
            if (bean.code == "0"){
                if (refreshState == Constants.RefreshState.STATE_REFRESH){
                    dataList= arrayListOf()
                    dataList.addAll(bean.data.rows!!)
                    mAdapter.setNewData(bean.data!!.rows)
                } else {
                    dataList.addAll(bean.data.rows!!)
                    (mAdapter as LianLianBillAdapter).addData(bean.data!!.rows)
                }
                // An empty page ends load-more and leaves currentPage as it is: pages 1 and 2 with
                // rows leave it at 3.
                if (bean.data!!.rows!!.size > 0){
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
                // The listener gets income and expenditure with every successful page, not only on
                // a refresh; a null value for either throws here.
                if (listener != null){
                    listener!!.onData(bean.data.income!!,bean.data.expenditure!!)
                }
            } else {
                ToastUtils.showLong(bean.msg)
            }
        }

    }

    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    /**
     * Switches the month: it goes back to page 1 in refresh state, so the reply replaces the list.
     */
    fun refreshData(date : Date){
        nowDate = date
        calendar.time = date
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    fun getNewData(): Date {
        return nowDate
    }

    interface OnDataChangeListener {
        fun onData(income: String, expenditure: String)
    }

    /**
     * Optional; set through setOnDataChangeListener and called from onSuccess.
     */
    var listener: OnDataChangeListener? = null
    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this.listener = listener
    }
}
