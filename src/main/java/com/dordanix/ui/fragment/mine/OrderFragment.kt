/*
 * Shows one tab of the user's order list, loaded twenty rows at a time, and lets each row be
 * opened, cancelled, deleted or paid. The "type" argument picks the status filter that requestData
 * sends. The row callbacks store the order id in orderIdd and then call the presenter. Every reply
 * comes back to onSuccess, which branches on the reply's class, and most successful actions end
 * the same way: show the spinner, set currentPage to 1, set STATE_REFRESH and call requestData
 * again. Payment state is shared across calls: priceIsZone and paySelect decide what a
 * SubmitOrderBean reply does, and confirm makes onResume poll the bill status of orderNo.
 */
package com.dordanix.ui.fragment.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.OrderDetailActivity
import com.dordanix.ui.adapter.OrderAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.view.dialog.AlertDialog
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.CancelOrderBean
import com.zallenex.svga.model.DeleteOrderBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.NewBaseDataBean
import com.zallenex.svga.model.OrderBossListBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils
import org.greenrobot.eventbus.EventBus

/**
【实现主要功能】我的  -  订单  -  列表
 */
class OrderFragment<T> : BaseRecyclerFragment(), BaseView<T> {

    /**
     * Becomes true once a payment with a price above zero has a pay order number. While it is
     * true, every onResume asks for the bill status of orderNo. It is cleared by a status reply
     * with code "0" or by any failed request.
     */
    var confirm: Boolean = false
    /**
     * Created only when a SubmitOrderBean reply has code "3009". A BaseBean reply with code "0"
     * dismisses it through !!.
     */
    var payDialog: SmsCodeDialog? = null
    /**
     * Picks the branch after a successful non-zero submit reply: 1 reloads the list, 2 passes
     * orderNo to PayUtils.wechat, and 3 passes the reply's payload to PayUtils.alipay. Any other
     * value does nothing further.
     */
    var paySelect: Int = 0
    /**
     * Set by toToPay before each payment, so that the later SubmitOrderBean reply knows whether to
     * just reload or to start a payment.
     */
    var priceIsZone: Boolean = false           //判断支付金额是否为0
    var dataList: ArrayList<OrderBossListBean> = ArrayList()
    /**
     * Shared by the pay, cancel, delete, SMS-verify and bill-status calls. List requests build a
     * new presenter each time, but those also report back to this fragment.
     */
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    override fun initView() {
        super.initView()
        // arguments!! throws if the fragment was created without a bundle. A missing key gives 0
        // from getInt, which is the "all orders" tab.
        type = arguments!!.getInt("type").toString()
        view!!.findViewById<RelativeLayout>(R.id.fl_content).setBackgroundColor(resources.getColor(R.color.color_F6F7F9)) // 控制背景颜色
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        mAdapter!!.setEmptyView(View.inflate(activity, R.layout.item_empty, null)) // 为了显示订单列表为空
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有下单呦～"
        // The spinner is turned off again in onSuccess for a list reply, or in onFailed.
        refreshLayout.isRefreshing = true
    }

    /**
     * Tab index as text: "0" all, "1" PENDING_ORDERS, "2" IN_PROGRESS, "3" TO_BE_PAID, "4"
     * COMPLETE. Any other value sends no request at all.
     */
    var type = "0"
    /**
     * Requests page currentPage with page size "20" and this tab's status filter; for example,
     * type "3" on page 2 asks for the second page of TO_BE_PAID orders. The reply arrives in
     * onSuccess as an OrderBossListBean.
     */
    override fun requestData() {
        if (type == "0") {   // 全部
            MyPresenter<T>(MyApplication.app, this).get_place_anorder_list(
                currentPage,
                "20",
                "")
        } else if (type == "1") { // 待接单
            MyPresenter<T>(MyApplication.app, this).get_place_anorder_list(
                currentPage,
                "20",
                "PENDING_ORDERS")
        } else if (type == "2") { // 进行中
            MyPresenter<T>(MyApplication.app, this).get_place_anorder_list(
                currentPage,
                "20",
                "IN_PROGRESS")
        } else if (type == "3") { // 待支付
            MyPresenter<T>(MyApplication.app, this).get_place_anorder_list(
                currentPage,
                "20",
                "TO_BE_PAID")
        } else if (type == "4") {
            MyPresenter<T>(MyApplication.app, this).get_place_anorder_list(
                currentPage,
                "20",
                "COMPLETE")
        }
        // Runs right after the request is sent, not after it returns.
        dataList = ArrayList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // fragmentManager is null once the fragment is detached, so a detached fragment does not
        // reload when it is unhidden.
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData() // 重新显示时刷新数据
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // Reads the tab again from arguments, so the same !! rule applies as in initView.
        val type = arguments!!.getInt("type").toString()
        return OrderAdapter(R.layout.order_item, type, object : OrderAdapter.onBtnClickListener {
            override fun deleteOrder(position: Int, orderId: String?) {
                if (orderId != null) {
                    orderIdd = orderId
                }
                // orderId!! throws on a row with no id. The dialog sends orderIdd, which was set
                // just above, rather than the orderId argument.
                showDialog("是否删除此订单?", 2, 1, orderId!!, position)
            }

            override fun toDetail(position: Int, type: String, orderId: String) {
                // A second tap that comes too soon is dropped, so the detail page is not opened
                // twice.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(context, OrderDetailActivity::class.java)
                intent.putExtra("id", "")
                intent.putExtra("orderId", orderId)
                intent.putExtra("type", type)
                startActivityForResult(intent, 1001)
            }

            override fun btnCancel(position: Int, orderId: String) {
                orderIdd = orderId

                // Dialog type 1 leads to get_order_cancelOrder. The CancelOrderBean reply shows
                // its message and reloads the list on code "0".
                showDialog("是否确认取消此订单？", 1, 1, orderId, position)
            }

            override fun toToPay(
                position: Int,
                orderId: String?,
                price: Double,
                payType: String,
                orderTypeName: String
            ) {
                mPrice = price.toString()
                if (orderId != null) {
                    orderIdd = orderId
                }
                // A price of zero or less skips the payment page. For example, 0.0 calls
                // orderPayV3 with only orderId, and a SubmitOrderBean reply with code "0" then
                // just shows 成功 and reloads. A price of 12.5 becomes mPrice "12.5" and opens the
                // H5 payment page.
                if (price == 0.0 || price < 0.0) {       //等于0直接提交支付接口
                    priceIsZone = true
                    showLoading()
                    val params: MutableMap<String, Any> = HashMap()
                    params["orderId"] = orderIdd
                    myPresenter.orderPayV3(params)
                } else {
                    priceIsZone = false
                    mPayOrder(mPrice, orderTypeName)
                }
            }

        }, activity)
    }

    var mPrice = ""
    /**
     * Opens H5DeskActivity with orderId and orderTypeName serialized by GsonUtils.beanToJson into
     * "orderData", and the price as text. Request code 6 is handled in onActivityResult, where
     * RESULT_OK shows 支付成功 and reloads.
     */
    private fun mPayOrder(price: String, orderTypeName: String) {
        val map = HashMap<String, Any>()
        map["orderId"] = orderIdd
        map["orderTypeName"] = orderTypeName
        val intent = Intent(UMSLEnvelopeBuild.mContext, H5DeskActivity::class.java)
        intent.putExtra("scene", "order-confirm")
        intent.putExtra("type", "order-pay")
        intent.putExtra("orderData", GsonUtils.beanToJson(map))
        intent.putExtra("orderPrice", price)
        startActivityForResult(intent, 6)
    }

    var orderIdd = ""
    var passwprdd = ""
    /**
     * Type 1 cancels and type 2 deletes. Both send orderIdd, the id last stored by a row callback.
     * The left button only closes the dialog, while the right one shows loading, sends the request
     * and then closes it.
     */
    fun showDialog(str: String, type: Int, num: Int, orderId: String, position: Int) {
        val dialog = AlertDialog(activity, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                if (type == 1) {
                    val map = HashMap<String, Any>()
                    map["orderId"] = orderIdd
                    showLoading()
                    myPresenter.get_order_cancelOrder(map)
                    dialog.dismiss()
                } else if (type == 2) {          //删除订单
                    val map = HashMap<String, Any>()
                    map["orderId"] = orderIdd
                    map["type"] = "1"
                    showLoading()
                    myPresenter.get_order_deleteOrder(map)
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    /**
     * Loading is dismissed first for every reply. The class of model picks the branch, and reply
     * classes not listed here are ignored.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        //订单列表
        if (model is OrderBossListBean) {
            refreshLayout.isRefreshing = false
            if (model.code.equals("0")) {
                // A pull-to-refresh replaces the adapter's rows; any other state appends the page
                // to them.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) { // 下拉 刷新
                    dataList = ArrayList()
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    (mAdapter as OrderAdapter).addData(
                        model.data.rows
                    )
                }
                // A non-empty page moves currentPage on for the next load, and an empty page marks
                // the end. For example, page 1 with 20 rows sets currentPage to 2, and a following
                // page with 0 rows calls loadMoreEnd.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                // Any code other than "0" shows the server message and leaves the rows as they
                // were.
                Toaster.show(model.msg)
            }
        } else if (model is BaseBean) {
            // The message is shown whatever the code. Only code "0" closes the SMS dialog and
            // reloads.
            ToastUtils.showLong(model.msg)
            if (model.code.equals("0")) {
                payDialog!!.dismiss()
                refreshLayout.setRefreshing(true)
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        } else if (model is OrderBossListBean) {
            if (model.code.equals("0")) {
                refreshLayout.isRefreshing = false
                mAdapter!!.setNewData(model.data.rows)
                refreshLayout.isRefreshing = false
                mAdapter!!.loadMoreEnd()
            }
        } else if (model is NewBaseDataBean) {
            // NewBaseDataBean, CancelOrderBean and DeleteOrderBean replies are all handled the
            // same way: show the message, then reload from page 1 on code "0".
            Toaster.show(model.msg)
            if (model.code.equals("0")) {
                refreshLayout.setRefreshing(true)
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        } else if (model is CancelOrderBean) {
            Toaster.show(model.msg)
            if (model.code.equals("0")) {
                refreshLayout.setRefreshing(true)
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        } else if (model is DeleteOrderBean) {
            Toaster.show(model.msg)
            if (model.code.equals("0")) {
                refreshLayout.setRefreshing(true)
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        } else if (model is SubmitOrderBean) {
            if (model.code.equals("0")) {
                if (priceIsZone) {   //支付金额为0直接提示支付成功
                    Toaster.show("成功")
                    refreshLayout.setRefreshing(true)
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                } else {
                    // Storing payOrderNo and setting confirm means that the next onResume polls
                    // the status of this payment.
                    orderNo = model.data.payOrderNo
                    confirm = true
                    if (paySelect == 1) {//连连
                        Toaster.show("成功")
                        refreshLayout.setRefreshing(true)
                        currentPage = 1
                        refreshState = Constants.RefreshState.STATE_REFRESH
                        requestData()
                    } else if (paySelect == 2) {//微信
                        PayUtils.wechat(context, orderNo)
                    } else if (paySelect == 3) {//支付宝
                        PayUtils.alipay(context, model.data.payload)
                    }
                }
            } else {
                // Code "1009" posts a GO_BACK event and opens whatever activity answers the
                // implicit action my.android.action.realnameactivity, passing type
                // "authentication". startActivity throws ActivityNotFoundException if no activity
                // matches.
                if (model.code == "1009") {
                    // 实名认证
                    ToastUtil.toastShortMessageCenter("未通过实名认证")
                    EventBus.getDefault().post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                    val intent = Intent()
                    intent.putExtra("type", "authentication")
                    intent.action = "my.android.action.realnameactivity"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)
                } else if (model.code.equals("3009")) {
                    // 需要输入短信验证码
                    payDialog = SmsCodeDialog(activity!!)
                    // The code is sent together with the reply's token only when it is exactly six
                    // characters long; shorter or longer input sends nothing.
                    payDialog!!.setListener { code ->
                        if (code.length == 6) {
                            val map = HashMap<String, Any>()
                            map["token"] = model.data.token
                            map["verifyCode"] = code
                            myPresenter.smsverifySms(map)
                        }
                    }
                    payDialog!!.show()
                } else {
                    ToastUtil.toastShortMessageCenter(model.msg)
                }
            }
        } else if (model is GetLlBillStatusBean) {
            // Code "0" clears confirm, so polling stops. Only a transactionStatus of "SUCCESS"
            // reloads the list; a null status or any other status just shows the message.
            if (model.code.equals("0")) {
                confirm = false
                if (model.data.transactionStatus != null && model.data.transactionStatus.equals("SUCCESS")) {
                    Toaster.show("成功")
                    refreshLayout.setRefreshing(true)
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                } else {
                    Toaster.show(model.msg)
                }
            } else {
                Toaster.show(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        // Clearing confirm here means a pending payment is no longer polled on resume after any
        // failed request, not only a failed status query.
        confirm = false
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showLong(msg)
    }

    override fun onResume() {
        super.onResume()
        // While a payment is pending, each return to this screen queries orderNo again, and the
        // answer goes to the GetLlBillStatusBean branch of onSuccess.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    /**
     * The payOrderNo from the last non-zero submit reply. The WeChat call and the status poll both
     * read it.
     */
    var orderNo = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from any other request refreshes in the first block, so each result
        // triggers one refresh. Request 1001 always refreshes, even when the detail page is cancelled.
        if (resultCode == Activity.RESULT_OK && requestCode != 1001 && requestCode != 6) {
            refreshLayout.setRefreshing(true)
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
        if (requestCode == 1001) {
            refreshLayout.setRefreshing(true)
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
        // Request 6 is the H5 payment page opened by mPayOrder. Only RESULT_OK counts as paid; any
        // other result leaves the list as it is.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            Toaster.show("支付成功")
            refreshLayout.setRefreshing(true)
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    /**
     * Left empty; row buttons report through the listener passed to OrderAdapter in
     * getOrderAdapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

}
