/*
 * Shows a paged list of fee or fine records for a club, filtered to unpaid or paid, and lets the
 * user cancel one record or notify members about every loaded record. requestData builds each
 * query from currentPage, clubId, state and type and hands it to the presenter. onSuccess then
 * replaces or appends rows, keeping dataList in step with the adapter. Tab clicks go through
 * changeText, which restyles the tabs and restarts from page 1. A confirmed cancel sets isCancel
 * so that the next BaseBean reply triggers a full reload.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.PaymentReminderAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 付款提醒
 */
class PaymentReminderFragment<T> : BaseRecyclerFragment(), BaseView<T>, View.OnClickListener {

    var type = 0        //0费用  1罚款
    // 取消请求发出后置为 true，成功后刷新列表
    var isCancel = false
    /**
     * Holds the same rows as the adapter in the same order, so the item position from
     * onItemChildClick and the notify button can read logId from it.
     */
    var dataList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    /**
     * This fragment is passed as the presenter's BaseView, the interface whose onSuccess and
     * onFailed below handle the replies.
     */
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Set to no_pay or is_pay by the tab clicks; requestData maps any value other than no_pay to
     * PAID.
     */
    var state = "no_pay"
    /**
     * initView fills this from the arguments before requestData or a cancel sends it.
     */
    var clubId = ""

    /**
     * Only the to_no_pay child is handled: it asks for confirmation and, on confirm, cancels the
     * single record at that position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        when (v!!.id) {
            R.id.to_no_pay -> {
                val dialog = AlertDialog(
                    activity,
                    "确定取消吗？",
                    "",
                    "",
                    "取消",
                    "确认"
                )
                dialog.setListener(object : AlertDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }

                    override fun RightBtnClick() {
                        showLoading()
                        isCancel = true
                        val map = HashMap<String, Any>()
                        // The id goes as a one-element list, read from dataList at the clicked
                        // position, which lines up with the adapter because onSuccess fills both
                        // together.
                        map["ids"] = listOf(dataList[position].logId)
                        map["clubId"] = clubId
                        // type 0 cancels a fee log, any other value a fine log.
                        if (type == 0) {
                            myPresenter.clubMemberGroupFeeLogCancel(map)
                        } else {
                            myPresenter.clubMemberGroupFineLogCancel(map)
                        }
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return PaymentReminderAdapter(R.layout.payment_reminder_item, activity)
    }

    override fun initView() {
        super.initView()
        // getInt gives 0 when the key is absent, which selects fees; a missing clubId string
        // throws on the next line instead.
        type = arguments!!.getInt("type")
        clubId = arguments!!.getString("clubId")!!
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有成员呦～"

        // The starting tab style matches the default state no_pay: btn_now is highlighted and
        // btn_off is grey.
        ToolUtil.getShapeDrawable(view!!.findViewById(R.id.btn_now), "#AD88FE", 15)
        ToolUtil.getShapeDrawable(view!!.findViewById(R.id.btn_off), "#999999", 15)
        view!!.findViewById<TextView>(R.id.btn_now).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_off).setOnClickListener(this)
        view!!.findViewById<BLTextView>(R.id.to_pay).setOnClickListener(this)
        refreshLayout.isRefreshing = true
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // A PlaytimeBean is one page of records; any other BaseBean reply only shows its message,
        // plus a reload after a cancel.
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            val bean = model as PlaytimeBean
            if (bean.code.equals("0")) {
                // A refresh starts dataList as a new list so it matches the adapter again after
                // setNewData; a load-more appends to both.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(bean.data.rows)
                } else {
                    dataList.addAll(bean.data.rows)
                    (mAdapter as PaymentReminderAdapter).addData(bean.data.rows)
                }
                // A non-empty page advances currentPage for the next load-more, for example from 1
                // to 2 after the first 20 rows; an empty page ends paging and leaves the counter
                // unchanged.
                if (bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(bean.msg)
            }
        } else {
            if (model is BaseBean) {
                showMsg(model.msg)
                // Only a reply that follows a cancel reloads from page 1; the flag is cleared
                // first so later replies do not reload again.
                if (isCancel) {
                    isCancel = false
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showShort(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.paymentreminder_fragment
    }

    /**
     * Asks for page currentPage with up to 20 rows, the payment status taken from state, and
     * clubId; type picks the fee or the fine log endpoint.
     */
    override fun requestData() {
        val map: MutableMap<String, Any> = HashMap()
        map["index"] = currentPage
        map["limit"] = 20
        map["clubId"] = clubId
        if (state == "no_pay") {
            map["paymentStatus"] = "TO_BE_PAID"
        } else {
            map["paymentStatus"] = "PAID"
        }
        if (type == 0) {
            myPresenter.club_member_group_fee_log_page(map)
        } else {
            myPresenter.club_member_group_log(map)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<TextView>(R.id.btn_now) -> {
                state = "no_pay"
                changeText()
            }
            view!!.findViewById<TextView>(R.id.btn_off) -> {
                state = "is_pay"
                changeText()
            }

            view!!.findViewById<BLTextView>(R.id.to_pay) -> {
                // Nothing is sent when no rows are loaded; otherwise the logIds of every loaded
                // row, across all pages fetched so far, go out in one request.
                if (dataList.size < 1) {
                    return
                }
                // onSuccess or onFailed clears this loading indicator.
                showLoading()
                val list = ArrayList<Any?>()
                for (bean in dataList) {
                    list.add(bean.logId)
                }
                val map: MutableMap<String, Any> = HashMap()
                map["logIds"] = list
                if (type == 0) {
                    myPresenter.notify_member(map)
                } else {
                    myPresenter.group_log_notify_member(map)
                }
            }
        }
    }

    /**
     * Restyles the tabs for the current state and shows the notify bar only for unpaid records. It
     * then restarts from page 1 and passes state and type to the adapter.
     */
    fun changeText() {
        if (state.equals("no_pay")) {
            ToolUtil.getShapeDrawable(view!!.findViewById(R.id.btn_now), "#AD88FE", 15)
            view!!.findViewById<TextView>(R.id.btn_now).setTextColor(context!!.resources.getColor(R.color.color_AD88FE))
            ToolUtil.getShapeDrawable(view!!.findViewById(R.id.btn_off), "#999999", 15)
            view!!.findViewById<TextView>(R.id.btn_off).setTextColor(context!!.resources.getColor(R.color.color_999999))
            view!!.findViewById<LinearLayout>(R.id.btn_l).visibility = View.VISIBLE
        } else {
            ToolUtil.getShapeDrawable(view!!.findViewById(R.id.btn_off), "#AD88FE", 15)
            view!!.findViewById<TextView>(R.id.btn_off).setTextColor(context!!.resources.getColor(R.color.color_AD88FE))
            ToolUtil.getShapeDrawable(view!!.findViewById<TextView>(R.id.btn_now), "#999999", 15)
            view!!.findViewById<TextView>(R.id.btn_now).setTextColor(context!!.resources.getColor(R.color.color_999999))
            view!!.findViewById<LinearLayout>(R.id.btn_l).visibility = View.GONE
        }
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
        (mAdapter as PaymentReminderAdapter).setState(state, type)
    }
}
