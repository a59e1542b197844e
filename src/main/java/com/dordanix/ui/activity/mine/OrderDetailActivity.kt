/*
 * Shows one order's details and lets the user pay, confirm, cancel, delete or extend it, driving a
 * MyPresenter whose replies all come back through onSuccess or onFailed. initView loads the order
 * by the "orderId" intent extra, and onSuccess fills the header, the companion list and a layout
 * chosen by orderState, which also sets the text of btn_pay. onClick routes btn_pay by that text,
 * so the label written in onSuccess or in the adapter callback decides which action a tap runs.
 * Each successful action, payment return or bill check reloads the details and sets
 * isChangeOrderState so the back button reports RESULT_OK. Payments made outside the app set
 * confirm, and onResume then polls the bill status until a reply clears it.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.PlaytimeAdapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.view.dialog.AlertDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.CancelOrderBean
import com.zallenex.svga.model.DeleteOrderBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.OrderDetailBean
import com.zallenex.svga.model.SetPlayWithInfosBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.EventBus

/**
 * 接单详情
 */
class OrderDetailActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    var paySelect = 0 //支付选择 1余额  2微信  3  支付宝
    /**
     * Runs the five-minute countdown shown for PENDING_ORDERS; onDestroy cancels it.
     */
    var countDownTimer: CountDownTimer?= null
    /**
     * Full companion list from the last details load; the adapter may be showing only its first
     * three entries.
     */
    var orderDetail: ArrayList<OrderDetailBean.DataDTO.PlayWithsDTO>  = arrayListOf()
    var mAdapter: PlaytimeAdapter? = null
    /**
     * Per-companion extra counts rebuilt by mDta from the adapter rows, sent as playWithList when
     * extending the order.
     */
    var playWithInfos:ArrayList<SetPlayWithInfosBean.PlayWithInfosDTO> = arrayListOf()
    var payDialog: SmsCodeDialog ?= null
    /**
     * Set in onClick before the zero-or-refund request; the SubmitOrderBean branch reads it to
     * choose between a plain reload and starting a payment.
     */
    var priceIsZone = false // 是否为零元或退款状态
    var payType = 0
    /**
     * Set whenever an action changed the order on the server, so the back button returns RESULT_OK
     * to the caller.
     */
    var isChangeOrderState = false

    /**
     * Signed payAmount as text, or "0" when it is zero; onClick parses it to pick the payment
     * path.
     */
    var orderPrice =""
    /**
     * Server order count, the base that the adapter's extra count is added to for new_order_num.
     */
    var setOrderNum = 0
    /**
     * Running count of extra orders from the adapter's ADD and MINUS callbacks; reset to zero on
     * each details load.
     */
    var totoOrderNum = 0
    /**
     * Running price of those extra orders, kept in step with totoOrderNum.
     */
    var totalPrice = BigDecimal.ZERO
    /**
     * Milliseconds left in the pending-order window, computed in onSuccess and handed to the
     * CountDownTimer.
     */
    var alltime : Long = 0
    /**
     * Passes this activity as the BaseView, so every request made through it answers in onSuccess
     * or onFailed.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var playtimeDataOne = ArrayList<String>()
    var playtimeDataother = ArrayList<String>()

    var userId = ""
    /**
     * Order id taken from the server reply, used as "orderId" in the cancel, delete and payment
     * requests.
     */
    var orderIdd = ""
    var passwprdd = ""
    //支付订单号
    var orderNo = ""
    /**
     * True from a successful submit until a bill status reply arrives; while true, each onResume
     * polls the bill status.
     */
    var confirm = false

    /**
     * Dispatches on the reply's runtime type, checked in order, so the BaseBean branch runs only
     * when none of the earlier types match.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OrderDetailBean) {
            if (model.code.equals("0")) {
                // Cleared on every load so extra orders picked before a reload do not carry over.
                totoOrderNum =0
                totalPrice =BigDecimal.ZERO
                orderIdd = model?.data!!.id
                // The sign of payAmount picks the label: negative means money goes back to the
                // user, and tv_all_price later shows the absolute value.
                if (model.data!!.payAmount!! < BigDecimal.ZERO){
                    orderPrice = model.data!!.payAmount!!.toString()
                    tv_all_price_txt.text ="退还:"
                }else if (model.data!!.payAmount!! > BigDecimal.ZERO){
                    orderPrice = model.data!!.payAmount!!.toString()
                    tv_all_price_txt.text ="合记:"
                }else{
                    orderPrice = "0"
                    tv_all_price_txt.text ="合记:"
                }

                playtime_list.removeAllViews()
                orderDetail = arrayListOf()
                orderDetail.addAll(model.data!!.playWiths)
                // The adapter gets the order state before its data, so the rows are drawn for that
                // state.
                mAdapter!!.setType(model.data!!.orderState)
                // Lists longer than three show the first three plus a toggle; onClick swaps
                // between the sublist and the full list.
                if (orderDetail.size>3) {
                    mAdapter!!.setNewData(orderDetail.subList(0, 3))
                    more_playtime.text  = "查看更多大神"
                    more_playtime.visibility = View.VISIBLE
                } else {
                    more_playtime.visibility = View.GONE
                    mAdapter!!.setNewData(orderDetail)
                }

                tv_all_price.text = model.data!!.payAmount!!.abs().toString()
                order_type.text = model.data!!.contentName
                playtime_num.text = model.data!!.playWiths.size.toString()+"名大神"
                // A userId of "0" means there is no directly-under user, so the whole block is
                // hidden.
                if (model.data!!.directlyUnderUserInfo.userId.equals("0")) {
                    bly_directly_under.visibility = View.GONE
                } else {
                    bly_directly_under.visibility = View.VISIBLE
                    userId = model.data!!.directlyUnderUserInfo.userId
                    GlideEngine.loadRoundUserIcon(zs_playtime,model.data!!.directlyUnderUserInfo.avatar)
                    zs_playtime_name.text = model.data!!.directlyUnderUserInfo.nickName
                    // Hides the chat button when that user is the logged-in IM user, since a chat
                    // with oneself makes no sense.
                    if (model.data!!.directlyUnderUserInfo.userId.equals(V2TIMManager.getInstance().loginUser)) {
                        zs_btn.visibility = View.GONE
                    }else{
                        zs_btn.visibility = View.VISIBLE
                    }
                }

                order_num.text = model.data!!.id
                order_money.text = "¥"+model.data!!.advancePayment
                order_all_money.text = "¥"+model.data!!.totalAmount
                remarks.text = model.data!!.remark
                order_time.text = DateUtil.timeStamp3Date(model.data!!.createTime.toString())
                new_order_num.text = model.data!!.totalOrderNumber
                // Parsed here as the base for the count shown when extra orders are added.
                setOrderNum = model.data!!.totalOrderNumber!!.toInt()
                // The extra-order panel starts hidden on each load; only the adapter callback
                // shows it again.
                ll_yufuorder.visibility = View.GONE
                //TO_BE_PAID待支付 PENDING_ORDERS已下单待接单 IN_PROGRESS订单进行中  CANCEL取消
                if (model.data!!.orderState.equals("PENDING_ORDERS")) {
                    order_state_txt.text="已下单"
                    order_state_ic.setImageResource(R.mipmap.state_ic03)
                    order_state_img.setImageResource(R.mipmap.state_img03)
                    money_l.visibility = View.GONE
                    waiting.visibility = View.VISIBLE
                    waiting.text ="等待其他大神接单"
                    btn_pay.text ="取消订单"
                    end_time_l.visibility = View.GONE
                    pay_type_l.visibility = View.GONE
                    ll_order_time.visibility = View.GONE
                    //下单五分钟内显示倒计时
                    alltime = (model.data!!.createTime!!)*1000+300000-System.currentTimeMillis()
                    if (alltime>0){
                        ll_time.visibility = View.VISIBLE
                        ll_bottonpay.visibility = View.GONE
                        startTime()
                    }else{
                        ll_time.visibility = View.GONE
                        ll_bottonpay.visibility = View.VISIBLE
                    }
                }else if (model.data!!.orderState.equals("IN_PROGRESS")){
                    order_state_txt.text = "订单进行中"
                    order_state_ic.setImageResource(R.mipmap.state_ic02)
                    order_state_img.setImageResource(R.mipmap.state_img02)
                    waiting.visibility = View.GONE

                    money_l.visibility = View.GONE
                    btn_pay.visibility = View.GONE

                    ll_time.visibility = View.GONE
                    end_time_l.visibility = View.GONE
                    pay_type_l.visibility = View.VISIBLE
                    ll_order_time.visibility = View.VISIBLE
                    ll_bottonpay.visibility = View.GONE
                }else if (model.data!!.orderState.equals("TO_BE_PAID")){
                    order_state_txt.text ="下单待支付"

                    order_state_ic.setImageResource(R.mipmap.state_ic01)
                    order_state_img.setImageResource(R.mipmap.state_img01)
                    money_l.visibility = View.VISIBLE
                    waiting.visibility = View.GONE
                    ll_time.visibility = View.GONE
                    // All three labels set here lead to the same btn_pay branch in onClick, which
                    // then decides the path from orderPrice.
                    if (model.data!!.payAmount < BigDecimal.ZERO){
                        btn_pay.text="退还预付金"
                    }else if (model.data!!.payAmount.compareTo(BigDecimal.ZERO) == 0){
                        btn_pay.text="确认订单"
                    }else{
                        btn_pay.text="去支付"

                    }
                    end_time_l.visibility = View.VISIBLE
                    pay_type_l.visibility = View.VISIBLE
                    order_end_time.text = DateUtil.timeStamp3Date(model.data!!.endTime.toString())
                    ll_bottonpay.visibility = View.VISIBLE
                    ll_order_time.visibility = View.VISIBLE
                }else if (model.data!!.orderState.equals("COMPLETE")){//COMPLETE完成
                    order_state_txt.text="下单已完成"
                    order_state_ic.setImageResource(R.mipmap.state_ic03)
                    order_state_img.setImageResource(R.mipmap.state_img03)
                    money_l.visibility = View.GONE
                    waiting.visibility = View.GONE
                    ll_time.visibility = View.GONE
                    // COMPLETE and CANCEL both set the delete label, which onClick turns into a
                    // confirmation dialog with type 2.
                    btn_pay.text ="删除订单"

                    end_time_l.visibility = View.VISIBLE
                    pay_type_l.visibility = View.VISIBLE
                    order_end_time.text = DateUtil.timeStamp3Date(model.data!!.endTime.toString())

                    ll_bottonpay.visibility = View.VISIBLE
                    order_number_l.visibility =View.VISIBLE
                    ll_order_time.visibility = View.VISIBLE
                    order_number.text = model.data!!.totalOrderNumber
                }else if (model.data!!.orderState.equals("CANCEL")){//已取消
                    order_state_txt.text="下单已取消"
                    order_state_ic.setImageResource(R.mipmap.state_ic03)
                    order_state_img.setImageResource(R.mipmap.state_img03)
                    money_l.visibility = View.GONE
                    waiting.visibility = View.GONE
                    ll_time.visibility = View.GONE

                    btn_pay.text ="删除订单"
                    end_time_l.visibility = View.VISIBLE
                    pay_type_l.visibility = View.VISIBLE
                    ll_bottonpay.visibility = View.VISIBLE
                    ll_order_time.visibility = View.GONE
                }

            }
        }else if (model is CancelOrderBean) {
            if (model.code.equals("0")) {
                ToastUtils.showLong(model.msg)
                showLoading()
                isChangeOrderState = true
                myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")
            }else{
                ToastUtils.showLong(model.msg)
            }
        }else if (model is DeleteOrderBean) {
            if (model.code.equals("0")) {
                ToastUtils.showLong(model.msg)
                finish()
            }else{
                ToastUtils.showLong(model.msg)
            }
        }else if (model is WalletDetailBean) {
            if (model.code.equals("0")) {
                // Stored globally so other screens can tell whether a payment password is set.
                Constants.isPayPassword = model.data!!.isPayPassword
            }else{
                ToastUtils.showLong(model.msg)
            }
        }else if (model is SubmitOrderBean) {
            Toaster.show(model.msg)
            if (model.code.equals("0")) {
                // For zero or refund orders nothing is paid, so the page only reloads to show the
                // new state.
                if (priceIsZone){
                    isChangeOrderState = true
                    showLoading()
                    myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")
                }else{
                    orderNo = model.data.payOrderNo
                    confirm  = true
                    // 1 reloads at once, 2 opens WeChat pay with orderNo, 3 opens Alipay with the
                    // payload; any other value only leaves confirm set for the onResume poll.
                    when (paySelect) {
                        1 -> {
                            showLoading()
                            myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")

                        }
                        2 -> {
                            PayUtils.wechat(mContext,orderNo)
                        }
                        3 -> {
                            PayUtils.alipay(mContext,model.data.payload)
                        }
                    }
                }
            } else if (model.code == "1009"){
                Toaster.show("未通过实名认证")
                EventBus.getDefault().post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            } else if (model.code.equals("3009")) {
                // Code 3009 asks for an SMS code; only an input of exactly six characters is sent,
                // together with the token from this reply.
                payDialog = SmsCodeDialog(this)
                payDialog!!.setListener { content -> //输入验证码后回调
                    when(content.length){
                        6 -> {
                            val map = HashMap<String, Any>()
                            map["token"] = model.data.token
                            map["verifyCode"] = content
                            myPresenter.smsverifySms(map)
                        }
                    }
                }
                payDialog!!.show()
            }else{
                Toaster.show(model.msg)
            }
        }else if (model is GetLlBillStatusBean) {
            Toaster.show(model.msg)
            if (model.code.equals("0")) {
                confirm  = false
                // Only a SUCCESS status reloads; any other status just shows the message, and
                // polling stops because confirm is now false.
                if (model.data.transactionStatus !=null &&model.data.transactionStatus.equals("SUCCESS") ) {
                    isChangeOrderState = true
                    showLoading()
                    myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")
                }
            }
        }else if (model is BaseBean) {
            Toaster.show(model.msg)
            if (model.code.equals("0")) {
                // Assumes the SMS dialog from the 3009 branch exists, since this success closes it
                // before reloading.
                payDialog!!.dismiss()
                isChangeOrderState = true
                showLoading()
                myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")

            }
        }
    }

    /**
     * Handles back, the list toggle, the chat button and btn_pay, whose action depends on its
     * current label.
     */
    override fun onClick(v: View?) {
        if (v==back_btn){
            if (isChangeOrderState){
                setResult(Activity.RESULT_OK)
            }
            finish()
        } else if (v ==more_playtime) {
            // The toggle's own label serves as its state: showing all rows switches it to
            // collapse, and collapsing shows the first three again.
            if (more_playtime.text.toString().equals("查看更多大神")) {
                more_playtime.text  = "收起更多大神"
                mAdapter!!.setNewData(orderDetail)
            } else {
                more_playtime.text  = "查看更多大神"
                mAdapter!!.setNewData(orderDetail.subList(0, 3))
            }
        } else if (v==zs_btn) {

            if (userId ==V2TIMManager.getInstance().loginUser) {
                zs_btn.visibility = View.GONE
            }else{
                zs_btn.visibility = View.VISIBLE
                // Opens a one-to-one chat with the directly-under user, chatType 1 and chatId set
                // to that user's id.
                val intent = Intent(this, TUIC2CChatActivity::class.java)
                intent.putExtra("chatType", 1)
                intent.putExtra("chatId", userId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApplication.context.startActivity(intent);
            }

        }else if (v==btn_pay){
            // Labels are compared exactly, so "去支付" here and the space-padded " 去支付 " below lead
            // to different flows.
            if(
                btn_pay.text.toString() == "去支付"
                ||btn_pay.text.toString() == "确认订单"
                || btn_pay.text.toString() == "退还预付金"
            ){
                // Only a positive price opens the payment page; "0" or "-20" set priceIsZone and
                // call orderPayV3 directly with just the order id.
                if(BigDecimal(orderPrice).compareTo(BigDecimal.ZERO)!=0 && BigDecimal(orderPrice) >= BigDecimal.ZERO){
                    priceIsZone = false
                    mPayOrder()
                }else{
                    priceIsZone = true
                    showLoading()
                    val map = HashMap<String, Any>()
                    map["orderId"] = orderIdd
                    myPresenter.orderPayV3(map)
                }
            }else if (btn_pay.text.toString() == " 去支付 "){

                payType = 2
                val extraData = HashMap<String, Any>()
                extraData["orderId"] = orderIdd
                // The per-companion counts built by mDta travel to the web page inside the JSON
                // order data.
                extraData["playWithList"] = playWithInfos
                extraData["orderTypeName"] = order_type.text.toString()
                val intent = Intent(mContext, H5DeskActivity::class.java)
                intent.putExtra("scene", "continuation-order")
                intent.putExtra("type", "repeat-order")
                intent.putExtra("orderData", GsonUtils.beanToJson(extraData))
                intent.putExtra("orderPrice", tv_all_price.text.toString())
                // Request code 3 marks an extension; onActivityResult shows the success toast and
                // reloads on RESULT_OK.
                startActivityForResult(intent, 3)
            }else if (btn_pay.text.toString() == "取消订单"){
                showDialog("是否确认取消此订单",1)
            }else if (btn_pay.text.toString() == "删除订单"){
                showDialog("是否确认删除此订单",2)
            }
        }
    }

    //支付
    private fun mPayOrder() {
        // Opens the web checkout for the current order with request code 4, which onActivityResult
        // treats as a payment result.
        val extraData = HashMap<String, Any>()
        extraData["orderId"] = orderIdd
        extraData["orderTypeName"] = order_type.text.toString()
        val intent = Intent(mContext, H5DeskActivity::class.java)
        intent.putExtra("scene", "order-confirm")
        intent.putExtra("type", "order-pay")
        intent.putExtra("orderData", GsonUtils.beanToJson(extraData))
        intent.putExtra("orderPrice", tv_all_price.text.toString())
        startActivityForResult(intent, 4)
    }


    /**
     * The adapter is set up before the details request, because onSuccess uses mAdapter with !!.
     */
    override fun initView() {
        super.initView()
        initRecycle()
        showLoading()
        // Uses a separate presenter instance, but with this activity as the view, so the reply
        // still reaches onSuccess.
        MyPresenter<Any>(MyApplication.app, this).get_order_details(intent.getStringExtra("orderId")!!, "1")
        back_btn.setOnClickListener(this)
        more_playtime.setOnClickListener(this)
        zs_btn.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        playWithInfos= arrayListOf()
    }

    fun initRecycle() {

        // Turns off the list's own vertical scrolling.
        playtime_list.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mAdapter = PlaytimeAdapter(R.layout.playtime_item, this, object : PlaytimeAdapter.onBtnClickListener {
            // Keeps the extra-order totals, the padded pay label and new_order_num in step with
            // each adapter event.
            override fun btnCancel(position: Int, types: String?, ordernum: String? ,orderprice:BigDecimal?) {

                if (types.equals("ADD")) {
                    ll_yufuorder.visibility = View.VISIBLE
                    ll_bottonpay.visibility = View.VISIBLE
                    btn_pay.visibility = View.VISIBLE
                    btn_pay.text=" 去支付 "
                    // Example: with totalPrice 30 and orderprice 15, ADD gives 45 and raises
                    // totoOrderNum by one.
                    totalPrice =totalPrice.add(orderprice!!)
                    totoOrderNum++

                    mDta(types)
                    money_l.visibility = View.VISIBLE
                } else if (types.equals("MINUS")) {
                    ll_yufuorder.visibility =  View.VISIBLE
                    ll_bottonpay.visibility = View.VISIBLE
                    btn_pay.visibility = View.VISIBLE
                    btn_pay.text=" 去支付 "
                    // mDta reads only the adapter rows, so rebuilding playWithInfos before the
                    // totals change gives the same list.
                    mDta(types)
                    totalPrice =totalPrice.subtract(orderprice!!)
                    totoOrderNum--
                    money_l.visibility = View.VISIBLE
                } else {
                    // Any type other than ADD or MINUS resets the totals and hides the extra-order
                    // panel and pay button.
                    ll_yufuorder.visibility =  View.GONE
                    mDta(types)
                    ll_bottonpay.visibility = View.GONE
                    btn_pay.visibility = View.GONE
                    btn_pay.text=" 去支付 "
                    totoOrderNum =0
                    totalPrice =BigDecimal.ZERO
                    money_l.visibility = View.GONE
                }

                tv_all_price.text = totalPrice.toString()
                order_yufunum.text = totoOrderNum.toString()
                // Example: with setOrderNum 5 and two ADD events, new_order_num shows "7单".
                new_order_num.text = (setOrderNum+totoOrderNum).toString()+"单"
            }
        })
        playtime_list.adapter = mAdapter
    }

    /**
     * Rebuilds playWithInfos with one entry per adapter row, pairing playWithId with that row's
     * newordernum.
     */
    fun mDta(type: String?) {
        playWithInfos.clear()
        for (i in 0 until mAdapter!!.data.size) {
            val playWithInfosDTO = SetPlayWithInfosBean.PlayWithInfosDTO()
            playWithInfosDTO.userId = (mAdapter!!.data[i]).playWithId
            playWithInfosDTO.count = (mAdapter!!.data[i]).newordernum
            playWithInfos.add(playWithInfosDTO)

       }
        // With "NONE" the list is left empty, so no per-companion counts are sent.
        if (type.equals("NONE")){
            playWithInfos.clear()

        }

    }
    /**
     * @param type 1取消订单，2删除订单
     */
    fun showDialog(str:String, type:Int){
        val dialogs = AlertDialog(this, str, "", "", "取消", "确认")
        dialogs.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialogs.dismiss()
            }
            override fun RightBtnClick() {
                dialogs.dismiss()

                // Type 1 sends a cancel request and type 2 a delete with "type" set to "1"; the
                // replies come back as CancelOrderBean and DeleteOrderBean.
                if (type == 1) {
                    val map: MutableMap<String, Any> = HashMap()
                    map["orderId"] = orderIdd
                    showLoading()
                    myPresenter.get_order_cancelOrder(map)

                } else if (type == 2) {
                    val map: MutableMap<String, Any> = HashMap()
                    map["orderId"] = orderIdd
                    map["type"] = "1"
                    showLoading()
                    myPresenter.get_order_deleteOrder(map)

                }
            }
        })
        dialogs.show()
    }
    /**
     * Any failed request closes the loading view and shows the error text; no state is changed.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        Toaster.show(msg)
    }


   /**
    * Ticks once per second from alltime down to zero, updating the minute and second fields.
    */
   fun startTime() {
       countDownTimer = object : CountDownTimer(alltime, 1000) {
            override fun onTick(mss: Long) {
                // Example: 185000 ms left gives 185000 % 3600000 / 60000 = 3 minutes and 185000 %
                // 60000 / 1000 = 5 seconds.
                var minutes = mss % (1000 * 60 * 60) / (1000 * 60)
                var seconds = mss %  (1000 * 60) / 1000
                tv_time_m.text = minutes.toString()
                tv_time_s.text = seconds.toString()
            }

            override fun onFinish() {
                cancel()
                // When the window runs out the countdown is swapped for the pay bar, the same
                // layout onSuccess uses when alltime is already zero or less.
                ll_bottonpay.visibility = View.VISIBLE
                ll_time.visibility = View.GONE
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Returning from WeChat or Alipay lands here; while confirm is set, the bill status is
        // checked for orderNo.
        if (confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not touch views after the activity is gone.
        countDownTimer?.cancel()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Request code 3 answers the extension page and 4 the checkout page; both reload the details
     * and mark the order as changed on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Toaster.show("续单成功")
                    isChangeOrderState = true
                    showLoading()
                    myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")
                }
            }

            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Toaster.show("支付成功")
                    isChangeOrderState = true
                    showLoading()
                    myPresenter.get_order_details(intent.getStringExtra("orderId")!!, "1")
                }
            }

            }
    }
}
