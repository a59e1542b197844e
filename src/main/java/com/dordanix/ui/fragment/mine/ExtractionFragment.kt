/*
 * Shows the commission setting of each subtype of one order type for a club, and lets the user
 * edit a row in CommissionSettingDialog. requestData takes clubId and orderTypeId from the
 * arguments the first time and loads the whole list in one call. onSuccess handles two kinds of
 * reply: an OrderTypeBean replaces the list and turns load-more off, and a BaseBean from a save
 * shows its message and, on code "0", reloads the list. Saving sends the dialog values and the
 * row's orderTypeSubId through the map form of club_config_order_cut. refreshData and getNewData
 * keep nowDate and calendar in step.
 */
package com.dordanix.ui.fragment.mine

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ExcractionAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.dordanix.view.dialog.CommissionSettingDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OrderTypeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class ExtractionFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    var dataList = ArrayList<OrderTypeBean.DataBean>()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Parsed once from the DateUtil.getNowDate02 string; replaced by refreshData and returned by
     * getNewData.
     */
    var nowDate = DateUtil.StrToDate2(DateUtil.getNowDate02())
    /**
     * Set to nowDate in initView and again in refreshData.
     */
    val calendar = Calendar.getInstance()
    var clubId = ""
    var orderTypeId = "" //订单类型id
    var listener: OnDataChangeListener? = null

    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun initView() {
        super.initView()
        calendar.time = nowDate
        mAdapter.setEmptyView(View.inflate(activity, R.layout.item_empty, null))
        (mAdapter.emptyView.findViewById<View>(R.id.empty_txt) as TextView).text = "还没有游戏段位呦～"
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        // The arguments are read only while the field is still empty, so later reloads reuse the
        // cached id; the !! throws if the value is missing.
        if (TextUtils.isEmpty(clubId)) {
            clubId = arguments!!.getString("clubId")!!
        }
        if (TextUtils.isEmpty(orderTypeId)) {
            orderTypeId = arguments!!.getString("orderTypeId")!!
        }
        myPresenter.club_config_order_cut(clubId, orderTypeId)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.btn -> { //保存
                val dialog = CommissionSettingDialog(activity, dataList[position])
                // Each fee comes with a unit string; in the map built below, a unit of "%" becomes
                // a true ByPercentage flag and any other unit becomes false. For example, type1
                // "%" sends playerOrderFeeByPercentage true.
                dialog.setListener { price, playerOrderFee, playerSendOrderFee, clubOrderFee, clubSendOrderFee, type1, type2, clubtype1, clubtype2 ->
                    dialog.dismiss()
                    val map = HashMap<String, Any>()
                    map["clubId"] = clubId
                    map["orderTypeId"] = orderTypeId
                    // Identifies the edited row by the subtype of the item the user tapped.
                    map["orderTypeSubId"] = dataList[position].orderTypeSubId
                    map["orderPrice"] = price
                    map["clubOrderFee"] = clubOrderFee
                    map["clubSendOrderFee"] = clubSendOrderFee
                    map["playerOrderFee"] = playerOrderFee
                    map["playerSendOrderFee"] = playerSendOrderFee
                    map["playerOrderFeeByPercentage"] = type1 == "%"
                    map["playerSendOrderFeeByPercentage"] = type2 == "%"
                    map["clubOrderFeeByPercentage"] = clubtype1 == "%"
                    map["clubSendOrderFeeByPercentage"] = clubtype2 == "%"
                    // The loading view stays up until onSuccess or onFailed dismisses it.
                    showLoading()
                    myPresenter.club_config_order_cut(map)
                }
                dialog.show()
            }
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return ExcractionAdapter(R.layout.extraction_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OrderTypeBean) {
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // The whole list comes in one reply, so there is no paging: load-more is ended and
                // then disabled.
                dataList = ArrayList()
                dataList.addAll(model.data)
                mAdapter.setNewData(model.data)
                mAdapter.loadMoreEnd()
                mAdapter.setEnableLoadMore(false)
            } else {
                ToastUtils.showLong(model.msg)
            }
        } else if (model is BaseBean) {
            showMsg(model.msg)
            if (model.code == "0") {
                // After a successful save, the list is reloaded with the spinner showing so the
                // new values appear.
                refreshLayout.isRefreshing = true
                requestData()
            }
        }
    }

    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    /**
     * Updates the date, resets the paging state and reloads; the request itself sends only clubId
     * and orderTypeId.
     */
    fun refreshData(date: Date) {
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

    public fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this.listener = listener
    }

    interface OnDataChangeListener {
        fun onData(income: String, expenditure: String)
    }
}
