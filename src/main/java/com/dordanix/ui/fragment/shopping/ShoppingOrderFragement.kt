/*
 * Shows the user's shop orders for one month and one product type, page by page, and lets the user
 * pay for, cancel, reorder or copy the value of an order. The month picker, the type popup
 * (through mHandler) and pull-to-refresh all go through toRefresh01, which resets to page 1 and
 * calls initData; load-more calls initData with the current page. Every presenter reply arrives in
 * onSuccess and is handled by its runtime type: SearchBean fills the list, PayBackBean starts the
 * chosen payment, BaseBean answers a cancel or an SMS check, and GetLlBillStatusBean answers the
 * bill status query sent from onResume. selectPosition, paySelect, orderNo, isTwoSms and confirm
 * carry state from the callback that starts an action to the reply that finishes it.
 */
package com.dordanix.ui.fragment.shopping

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.shopping.HeaderDetailActivity
import com.dordanix.ui.activity.shopping.MyKnapsackActivity
import com.dordanix.ui.activity.shopping.ShoppingOrderActivity
import com.dordanix.ui.adapter.ShopOrderAdapter
import com.dordanix.ui.base.BaseFragment
import com.dordanix.util.DateUtil
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.SelectTypePopwindow
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.dialog.PaySelectDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.PayBackBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils
import java.util.Date

/**
 * T is only passed through to MyPresenter; onSuccess tests each reply with is-checks rather than
 * relying on T.
 */
class ShoppingOrderFragement<T> : BaseFragment(), View.OnClickListener, BaseView<T>,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Adapter callbacks index into this list, so it must keep the same rows in the same order as
     * the adapter. A refresh replaces both, and a load-more appends the same rows to both.
     */
    var dataList: ArrayList<SearchBean.DataBean.RowsBean> = ArrayList()

    var mAdapter: ShopOrderAdapter? = null
    var mSelectTypePopwindow: SelectTypePopwindow? = null// 展示订单类型
    var start_dialog: DatePickDialog? = null// 月份选择弹窗
    var startDate: Date = Date()
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var refreshState = Constants.RefreshState.STATE_REFRESH
    /**
     * Reset to 1 by toRefresh01 and advanced in onSuccess only after a page that returned rows.
     */
    var currentPage = 1// 添加数据的页码
    /**
     * 1 matches the "头像框" label and 0 the "靓号" label. The value is sent to orderPage, and
     * purchased uses it to choose between setting the avatar frame and setting the special code.
     */
    var virtualProductType = 1
    /**
     * Last frame drawn by onResume, so the animation is reloaded only when Constants.userData
     * holds a different frame; starting at "0" makes the first onResume draw it.
     */
    var svgPath = "0"
    /**
     * Last special code written to the label; onResume rewrites the label only when the code
     * differs from this.
     */
    var SpecialCode = "0"
    /**
     * 1 is balance, 2 goes to PayUtils.wechat and 3 to PayUtils.alipay, as mPayOrder and onSuccess
     * map them.
     */
    var paySelect: Int = 0// 支付方式选择
    var payDialog: SmsCodeDialog? = null
    /**
     * Taken from the last PayBackBean with code "0"; onResume passes it to getLlBillStatus.
     */
    var orderNo: String = ""
    /**
     * Set when a pay request is answered with code 0, so the next onResume asks for the bill
     * status of orderNo once the user returns from a payment app.
     */
    var confirm = false

    @SuppressLint("InflateParams")
    override fun initView() {
        super.initView()
        // initData sends this label's text as the month, and the date dialog later writes its
        // "yyyy-MM" string here.
        view!!.findViewById<BLTextView>(R.id.choose_month).setText(DateUtil.getNowDate02())
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(context))
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            toRefresh01(null)// 下拉刷新
        }
        mAdapter = ShopOrderAdapter(R.layout.shop_order_item, listener, activity)
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.emptyView = View.inflate(context, R.layout.item_empty, null)
        mAdapter?.emptyView?.findViewById<TextView>(R.id.empty_txt)?.setText("您还没有订单呦～")
        // Switching to STATE_LOADMORE makes onSuccess append the page instead of replacing the
        // list; currentPage already points at the next page.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            refreshState = Constants.RefreshState.STATE_LOADMORE
            initData()
        }, view!!.findViewById<RecyclerView>(R.id.recyclerView))
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The popup reports the chosen type by posting messages to mHandler.
        mSelectTypePopwindow = SelectTypePopwindow(context!!, 0, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mSelectTypePopwindow!!, true)
        view!!.findViewById<BLTextView>(R.id.choose_month).setOnClickListener(this)
        view!!.findViewById<BLTextView>(R.id.choose_type).setOnClickListener(this)

        view!!.findViewById<BLTextView>(R.id.user_knapsack).setOnClickListener(this)
        initStartDate()
        // The spinner is turned off by onSuccess when a SearchBean arrives, or by onFailed.
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(true)
    }

    override fun onResume() {
        super.onResume()
        // When a payment was accepted, the bill status is queried on return. This runs before the
        // userData check below, so it is sent even when no user is stored.
        if (confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
        if (Constants.userData == null) return
        // A null frame is compared as "", so a missing frame hides the view once and is then left
        // alone until the frame changes.
        if (svgPath != (Constants.userData?.userAvatarFrame ?: "")) {
            svgPath = Constants.userData?.userAvatarFrame ?: ""
            if (!TextUtils.isEmpty(Constants.userData?.userAvatarFrame)) {
                view!!.findViewById<SVGAnimationView>(R.id.svg_head).visibility = View.VISIBLE
                SVGALoader.with(context!!).from(Constants.userData?.userAvatarFrame!!)
                    .into(view!!.findViewById<SVGAnimationView>(R.id.svg_head))
            } else {
                view!!.findViewById<SVGAnimationView>(R.id.svg_head).visibility = View.GONE
            }
        }
        // A special code is shown only when it is non-empty and not "0"; otherwise the label falls
        // back to userCode, and that label is rewritten on every resume.
        if (!TextUtils.isEmpty(Constants.userData?.userSpecialCode) && Constants.userData?.userSpecialCode != "0") {
            if (SpecialCode != Constants.userData?.userSpecialCode) {
                SpecialCode = Constants.userData?.userSpecialCode!!
                view!!.findViewById<BLTextView>(R.id.user_code).setText(
                    "专属码: " + Constants.userData?.userSpecialCode
                )
            }
        } else {
            view!!.findViewById<BLTextView>(R.id.user_code).setText("专属码: " + Constants.userData?.userCode)
        }
        if (Constants.userData != null) {
            GlideEngine.loadRoundUserIcon(
                view!!.findViewById<ImageView>(R.id.user_head), Constants.userData?.userAvatar
            )
            view!!.findViewById<TextView>(R.id.user_name).setText(Constants.userData?.userNickname)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.shopping_order_fragment
    }

    override fun onClick(v: View?) {
        when (v) {
            // v is matched against each button by looking the button up again in the view.
            view!!.findViewById<BLTextView>(R.id.user_knapsack) -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                startActivity(
                    Intent(
                        context,
                        MyKnapsackActivity::class.java
                    )
                )
            }
            view!!.findViewById<BLTextView>(R.id.choose_month) -> {
                // The picker reopens on the month chosen last, or on today's date before any
                // choice.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            view!!.findViewById<BLTextView>(R.id.choose_type) -> {
                if (mSelectTypePopwindow != null) {
                    // The same button opens the popup or closes it if it is already showing.
                    if (!mSelectTypePopwindow!!.isShowing) {
                        mSelectTypePopwindow!!.showAtLocation(
                            view!!.findViewById<RelativeLayout>(R.id.fl_content),
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                        )
                    } else {
                        mSelectTypePopwindow!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Handles the popup's choice: what 110 selects type 1 and what 112 selects type 0. Picking the
     * type the label already shows returns early and triggers no refresh.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> {
                    if (view!!.findViewById<BLTextView>(R.id.choose_type).text.toString() == "头像框") {
                        return
                    }
                    // 选择订单类型
                    virtualProductType = 1
                    view!!.findViewById<BLTextView>(R.id.choose_type).setText("头像框")
                    toRefresh01(null)
                }
                112 -> {
                    if (view!!.findViewById<BLTextView>(R.id.choose_type).text.toString() == "靓号") {
                        return
                    }
                    virtualProductType = 0
                    view!!.findViewById<BLTextView>(R.id.choose_type).setText("靓号")
                    toRefresh01(null)
                }
            }
        }
    }

    /**
     * Builds the year-month picker, limited to 40 years. On confirm it parses the picked string
     * into startDate, shows the string on the month label, reloads from page 1 and then closes
     * itself.
     */
    private fun initStartDate() {
        start_dialog = DatePickDialog(context)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        //设置标题
        start_dialog!!.setTitle("选择查看月份")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YM)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM")
        //设置选择回调
        start_dialog!!.setOnSureLisener { date: String ->
            startDate = DateUtil.StrToDate2(date)
            view!!.findViewById<BLTextView>(R.id.choose_month).setText(date)
            toRefresh01(null)
            start_dialog!!.dismiss()
        }
    }

    /**
     * Asks for page currentPage with 20 rows for the shown month and type; the answer arrives in
     * onSuccess or onFailed.
     */
    override fun initData() {
        super.initData()
        myPresenter.orderPage(
            currentPage,
            20,
            view!!.findViewById<BLTextView>(R.id.choose_month).text.toString(),
            virtualProductType
        )
    }

    /*实现BaseView接口，并获取到数据后，这个方法会被回调*/
    override fun onSuccess(model: T) {
        // A reply can arrive after the view is gone; it is dropped then.
        if (view == null) return
        if (model is SearchBean) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            // With any other code the spinner stops but the list and the load-more state are left
            // unchanged.
            if ((model as SearchBean).code == "0") {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {// 下拉刷新
                    // On refresh both the list and the adapter are replaced by the new page.
                    dataList = ArrayList()
                    dataList?.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList?.addAll(model.data.rows)
                    mAdapter!!.addData(model.data.rows)
                }

                // Example: page 1 returns 20 rows, so currentPage becomes 2; if the next load-more
                // returns 0 rows, loadMoreEnd is called and currentPage stays at 2.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            }
        } else if (model is PayBackBean) {
            dismissLoading()
            // confirm is set from any "0" reply, whatever payment type was chosen, so the next
            // onResume checks the bill status.
            confirm = (model as PayBackBean).code == "0"
            if ((model as PayBackBean).code == "0") {
                orderNo = model.data.orderNo
                // A balance payment is finished here. The other two types hand orderNo or payload
                // to PayUtils, and the result is learned later through the bill status check.
                when (paySelect) {
                    1 -> {
                        purchased()
                    }
                    2 -> {
                        PayUtils.wechat(context, model.data.orderNo)
                    }
                    3 -> {
                        PayUtils.alipay(context, model.data.payload)
                    }

                }
            } else if ((model as PayBackBean).code == "3001") {
                DialogUtil.PWDAlertDialog(context)// 需要先设置支付密码
            } else if ((model as PayBackBean).code == "3002") {
                DialogUtil.AlertDialog(context, null)
            } else if ((model as PayBackBean).code == "1009") {
                DialogUtil.AlertDialog01(activity, 0)
            } else if ((model as PayBackBean).code == "3009"){
                // For "3009" an SMS code dialog opens. A six-digit entry sends this reply's token
                // with the code to smsverifySms, and isTwoSms makes the BaseBean answer finish the
                // purchase.
                payDialog = SmsCodeDialog(context!!)
                payDialog?.setListener { input ->
                    if (input.length == 6) {
                        isTwoSms = true
                        val params = HashMap<String, Any>()
                        params["token"] = (model as PayBackBean).data.token
                        params["verifyCode"] = input
                        myPresenter.smsverifySms(params)
                    }
                }
                payDialog?.show()
            } else {
                Toaster.show(
                    (model as PayBackBean).msg
                )
            }
        } else if (model is BaseBean) {
            // A BaseBean answers both cancelOrder and smsverifySms; isTwoSms tells them apart,
            // since it is set true before an SMS check and false before a cancel.
            ToastUtils.showShort((model as BaseBean).msg)
            if ((model as BaseBean).code == "0") {
                if (isTwoSms) {
                    payDialog?.dismiss()
                    purchased()
                } else {
                    // After a successful cancel, the row stored in selectPosition by toCancel is
                    // marked "Cancel" and redrawn.
                    dataList!![selectPosition].status = "Cancel"
                    mAdapter!!.notifyItemChanged(selectPosition)
                }
            }
        } else if (model is GetLlBillStatusBean) {
            // confirm is cleared on both branches, so each accepted payment is checked only once.
            if ((model as GetLlBillStatusBean).code == "0") {
                confirm = false
                // Only a transactionStatus of "SUCCESS" counts as bought; any other value, null
                // included, shows the failure toast.
                if ((model as GetLlBillStatusBean).data.transactionStatus != null
                    && (model as GetLlBillStatusBean).data.transactionStatus == "SUCCESS"
                ) {
                    purchased()
                }else{
                    Toaster.show("购买失败")
                }
            }else{
                confirm = false
                Toaster.show((model as GetLlBillStatusBean).msg)
            }
        }
    }

    /** A paid purchase: the bought frame or code is worn at once and its row shows as complete. */
    private fun purchased() {
        Toaster.show("购买成功")
        // The row comes from selectPosition set in toPay, and the branch depends on the type
        // selected when the reply arrives.
        if (virtualProductType == 1) {
            // Writing into the shared Constants.userData means the header shows the new frame
            // elsewhere; svgPath keeps its old value, so the next onResume loads the frame again.
            Constants.userData?.userAvatarFrame = dataList!![selectPosition].skuVal
            SVGALoader.with(context!!).from(dataList!![selectPosition].skuVal)
                .into(view!!.findViewById<SVGAnimationView>(R.id.svg_head))
        } else {
            Constants.userData?.userSpecialCode = dataList!![selectPosition].skuVal
            view!!.findViewById<BLTextView>(R.id.user_code).setText(
                "专属码: " + Constants.userData?.userSpecialCode
            )
        }
        dataList!![selectPosition].status = "Complete"
        mAdapter!!.notifyItemChanged(selectPosition)
    }

    override fun onFailed(msg: String?) {
        // 请求失败
        dismissLoading()
        // Loading is dismissed before the view check so the dialog is cleared even when the view
        // is gone.
        if (view == null) return
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        Toaster.show(msg)
    }

    /**
     * A non-null data carries a "virtualProductType" extra from another screen, defaulting to the
     * current type, and the type label is updated to match.
     */
    fun toRefresh01(data: Intent?) {
        if (data != null) {
            // 选择订单类型
            virtualProductType =
                data.getIntExtra("virtualProductType", virtualProductType)
            if (virtualProductType == 1) view!!.findViewById<BLTextView>(R.id.choose_type).setText("头像框")
            else view!!.findViewById<BLTextView>(R.id.choose_type).setText("靓号")
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The page and state are reset before initData so the reply replaces the list.
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        initData()
    }

    /**
     * True only between sending an SMS check and its BaseBean reply; toCancel sets it back to
     * false.
     */
    var isTwoSms: Boolean = false
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        when (v!!.id) {
            R.id.item_img -> { // the copy icon beside a number, as the order row reports it
                val clipboard: ClipboardManager =
                    context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

// 将文本内容放到系统剪贴板里。
                val clip: ClipData = ClipData.newPlainText("Label", dataList!![position].skuVal)
                clipboard.setPrimaryClip(clip)
                Toaster.show("已复制到剪贴板")
            }
            R.id.order_view -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                // Started from the host activity with request code 1004, so the result goes to the
                // activity's onActivityResult, not to this fragment's.
                activity!!.startActivityForResult(
                    Intent(context, ShoppingOrderActivity::class.java).putExtra(
                        "order_id", dataList!![position].orderId
                    ), 1004
                )
            }
        }
    }

    // 当前操作的订单位置
    var selectPosition = -1

    // 订单列表按钮回调
    val listener: ShopOrderAdapter.OnClickListener =
        object : ShopOrderAdapter.OnClickListener {
            // Opens the product screen with the product id as a string and the row's skuVal, with
            // request code 1007 on this fragment.
            override fun toBuyAgain(position: Int) {// 再次购买
                val intent = Intent(
                    context,
                    HeaderDetailActivity::class.java
                )
                intent.putExtra("id", dataList!![position].productId.toString())
                intent.putExtra("val", dataList!![position].skuVal)
                startActivityForResult(intent, 1007)
            }

            override fun toPay(position: Int) {// 付款
                // Stored for purchased, which changes this row once payment succeeds.
                selectPosition = position
                // Loading stays up while the picker is open. The balance branch dismisses it on
                // every result, and mPayOrder shows it again until onSuccess or onFailed.
                showLoading()
                val dialog = PaySelectDialog(context, R.style.recharge_pay_dialog)
                dialog.setListener { integer ->
                    paySelect = integer
                    when (integer) {
                        2, 3 -> {
                            mPayOrder(position, "", "")
                        }
                        1 -> {
                            // Asks for the pay password. Only result "0000" goes on to mPayOrder
                            // with the returned password and randomKey; every other result just
                            // removes the loading dialog.
                            PayUtils.balance(
                                context,
                                "pay_password",
                                dataList!![position].amount,
                                "商城购买支付",
                                "商城购买支付"
                            ) { result ->
                                when (result.type) {
                                    "1111", "0001", "0002" -> {
                                        dismissLoading()
                                    }
                                    "0000" -> {
                                        dismissLoading()
                                        mPayOrder(
                                            position,
                                            result.password,
                                            result.randomKey
                                        )
                                    }
                                    else -> {
                                        dismissLoading()
                                    }
                                }
                            }
                        }
                    }
                    // The picker closes right after the choice, before the payment request is
                    // answered.
                    dialog.dismiss()
                }
                dialog.show()
            }

            override fun toCancel(position: Int) {// 取消订单
                val dialogs = AlertDialogs(
                    context,
                    "您确定取消订单吗？", "", "",
                    "再想想", "取消订单"
                )
                dialogs.setListener(object : AlertDialogs.BtnListener {
                    override fun LeftBtnClick() {
                        dialogs.dismiss()
                    }

                    override fun RightBtnClick() {
                        dialogs.dismiss()
                        // selectPosition and isTwoSms are set only once the user confirms, so the
                        // BaseBean reply marks this row as cancelled.
                        selectPosition = position
                        isTwoSms = false
                        myPresenter.cancelOrder(
                            dataList!![position].orderId
                        )
                    }
                })
                dialogs.show()
            }
        }

    private fun mPayOrder(position: Int, password: String, randomKey: String) {// 确定支付
        showLoading()
        val params: MutableMap<String, Any> = HashMap()
        params["orderId"] = dataList!![position].orderId
        // Maps paySelect 1, 2 and 3 to the server's pay type; any other value sends "".
        params["payType"] = if (paySelect == 1) "BALANCE_PAYMENT" else if (paySelect == 2) "WECHAT_APPLET"
        else if (paySelect == 3) "ALIPAY_NATIVE" else ""
        // Password and randomKey are sent only for balance payment.
        if (paySelect == 1) {
            params["password"] = password
            params["randomKey"] = randomKey
        }
        myPresenter.payToOrder(params)
    }

    /**
     * Marks every row whose orderId equals the "id" extra as "Cancel". The redrawn position comes
     * from indexOf, which gives the first row equal to that one.
     */
    fun toRefresh(data: Intent) {
        val orderId = data.getStringExtra("id")
                for (i in dataList!!) {
                    if (i.orderId == orderId) {
                        i.status = "Cancel"
                        mAdapter!!.notifyItemChanged(dataList!!.indexOf(i))
                    }
                }
    }
}
