/*
 * Shows one club's group-fee records in a paged list and starts payment of the amount due.
 * requestData asks the presenter for a page filtered by payment status, and every reply comes back
 * through onSuccess, which tells list pages, submitted orders, bill status checks and SMS
 * verification results apart by their model type. A submitted order sets confirm and orderNo, so
 * the next onResume asks for the bill status. A successful payment, a passed SMS check or a return
 * from the payment screen reloads from page 1 through toRefreshData.
 */
package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GroupFeeAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils

/**
 * Lists club group fees for one tab: unpaid when type is 0, paid otherwise. Payment is handed to
 * H5DeskActivity (request 1); when it returns, the list reloads from page 1.
 */
class GroupFeeFragment<T> : BaseRecyclerFragment(),BaseView<T> {
    var type = 0 // 0 未缴纳   1 已缴纳
    /**
     * Set when an order is submitted and cleared by a status reply or by any failure; while true,
     * each onResume asks for the bill status of orderNo.
     */
    var confirm = false
    /**
     * Picks both the payType string sent in mPayOrder and the branch onSuccess takes for a
     * submitted order.
     */
    var paySelect = 0 // 1 余额支付   2  微信   3 支付宝
    var payDialog: SmsCodeDialog? = null
    /**
     * Holds the same rows as the adapter; the pay button reads its first row's logId, and its size
     * decides whether that button shows.
     */
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = arrayListOf()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var clubId = ""
    /**
     * Amount due as reported with each list page; it becomes empty when the reply has none, and it
     * is passed as orderPrice to the payment screen.
     */
    var toBePadAmount = ""
    var orderNo = ""

    override fun setLayoutId(): Int {
        return R.layout.my_fine_fragment
    }

    override fun initView() {
        super.initView()
        // A missing arguments bundle throws here; a missing type key reads as 0, the unpaid tab,
        // while a missing clubId throws.
        type = arguments?.getInt("type")!!
        clubId = arguments?.getString("clubId")!!
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        if (type == 0) {
            mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您没有未缴纳团费呦～"
        } else {
            mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您没有已缴纳团费呦～"
        }
        view!!.findViewById<BLTextView>(R.id.btn_pay).setOnClickListener {
            if (dataList.size <= 0) return@setOnClickListener
            // Only the first loaded row's logId decides whether payment starts.
            if (!TextUtils.isEmpty(dataList[0].logId)) {
                // Taps the helper reports as too fast are dropped, so a double tap does not open
                // two payment screens.
                if (AntiDoubleClickHelper.isFastClick()) return@setOnClickListener
                // The price is the server's amount due, as the button shows it: it counts the
                // fees on pages not loaded yet too.
                val info = hashMapOf(
                    "orderTypeName" to "支付团费"
                )
                val intent = Intent(context, H5DeskActivity::class.java)
                intent.putExtra("scene", "give-order")
                intent.putExtra("type", "single-give-order")
                intent.putExtra("orderData", GsonUtils.beanToJson(info))
                intent.putExtra("orderPrice", toBePadAmount)
                // Request code 1 is matched in onActivityResult, which reloads the list whatever
                // the result code.
                startActivityForResult(intent, 1)
            } else {
                ToastUtils.showLong("无需支付")
                return@setOnClickListener
            }
        }
        refreshLayout.isRefreshing = true
    }

    //支付订单
    private fun mPayOrder(password: String, randomKey: String) {
        showLoading()
        val map = hashMapOf<String,Any>()
        // Codes 1, 2 and 3 map to balance, WeChat and Alipay; any other value sends an empty
        // payType.
        map["payType"] =
            if (paySelect == 1) "BALANCE_PAYMENT" else if (paySelect == 2) "WECHAT_APPLET" else if (paySelect == 3) "ALIPAY_NATIVE" else ""
        // Password and randomKey are sent only with balance payment.
        if (paySelect == 1) {
            map["password"] = password
            map["randomKey"] = randomKey
        }
        myPresenter.clubMemberGroupFeeLianPay(map)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
    }

    override fun requestData() {
        val map = hashMapOf<String,Any>()
        // currentPage is 1 after each refresh and rises by one after every non-empty page, so a
        // load-more asks for the next 20 rows.
        map["index"] = currentPage
        map["limit"] = 20
        if (type == 0) {
            map["paymentStatus"] = "TO_BE_PAID"
        } else {
            map["paymentStatus"] = "PAID"
        }
        myPresenter.club_member_group_fee_log(map)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the tab again reloads from page 1; the fragmentManager check skips this when the
        // fragment is not attached.
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return GroupFeeAdapter(R.layout.group_fee_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            val bean = model as PlaytimeBean
            if (bean.code == "0") {
                // A refresh replaces both dataList and the adapter contents, and a load-more
                // appends to both, so their indexes stay aligned.
                if (refreshState == Constants.RefreshState.STATE_REFRESH){
                    dataList = arrayListOf()
                    dataList.addAll(bean.data.rows!!)
                    mAdapter.setNewData(bean.data!!.rows)
                } else {
                    dataList.addAll(bean.data.rows!!)
                    (mAdapter as GroupFeeAdapter).addData(bean.data!!.rows)
                }
                // The pay button shows only on the unpaid tab with at least one loaded row.
                if (type == 0 && dataList.size > 0){
                    view!!.findViewById<BLTextView>(R.id.btn_pay).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<BLTextView>(R.id.btn_pay).visibility = View.GONE
                }
                // An empty page ends load-more and leaves currentPage unchanged: after pages 1 and
                // 2 return rows, currentPage is 3, and an empty page 3 keeps it at 3.
                if (bean.data!!.rows.size > 0){
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
                // The label and the payment use the server's toBePadAmount.
                toBePadAmount = bean.data.toBePadAmount ?: ""
                view!!.findViewById<BLTextView>(R.id.btn_pay).text = "立即支付¥" + bean.data.toBePadAmount

            } else {
                Toaster.show(bean.msg)
            }

        } else if (model is SubmitOrderBean) {
            val bean = model as SubmitOrderBean
            if (bean.code == "0") {
                // orderNo and confirm let onResume check the bill status once the user comes back.
                orderNo = bean.data.orderNo
                confirm = true
                // Balance payment counts as finished here and reloads the list; WeChat is started
                // with the order number and Alipay with the payload.
                if (paySelect == 1) {
                    Toaster.show("支付成功")
                    toRefreshData()
                } else if (paySelect == 2) {
                    PayUtils.wechat(context, bean.data.orderNo)
                } else if (paySelect == 3) {
                    PayUtils.alipay(context, bean.data.payload)
                }
            } else if (bean.code == "3009") {
                payDialog = SmsCodeDialog(context!!)
                payDialog!!.setListener { code ->
                    if (code.length == 6) {
                        val map = hashMapOf<String,Any>()
                        map["token"] = (model as SubmitOrderBean).data.token
                        map["verifyCode"] = code
                        myPresenter.smsverifySms(map)
                    }
                }
                payDialog!!.show()
            } else {
                Toaster.show(bean.msg)
            }
        } else if (model is GetLlBillStatusBean) {
            val bean = model as GetLlBillStatusBean
            if (bean.code == "0") {
                // confirm is cleared before the status is read, so a pending or failed bill is
                // checked only once.
                confirm = false
                if (bean.data.transactionStatus != null && bean.data.transactionStatus == "SUCCESS") {
                    Toaster.show("支付成功")
                    toRefreshData()
                } else {
                    Toaster.show(bean.msg)
                }
            } else {
                Toaster.show(bean.msg)
            }
        } else if (model is BaseBean){
            val bean = model as BaseBean
            ToastUtil.toastShortMessageCenter(bean.msg)
            if (bean.code == "0"){
                payDialog!!.dismiss()
                toRefreshData()
            }
        }
    }

    override fun onFailed(msg: String) {
        // A failure also stops the status check on resume by clearing confirm.
        confirm = false
        refreshLayout.isRefreshing = false
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while confirm is true, using the orderNo saved from the last
        // submitted order.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            toRefreshData()
        }
    }

    /**
     * Used after each successful payment: it goes back to page 1 in refresh state, so the reply
     * replaces the list.
     */
    fun toRefreshData(){
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }
}
