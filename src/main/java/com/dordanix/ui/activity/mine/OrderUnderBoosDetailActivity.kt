/*
 * Shows one order's details and lets the user act on it. initView reads the required "type" and
 * "orderId" extras and asks a presenter for the details. onSuccess receives every answer and
 * branches on its runtime class. A detail answer fills the screen and stores orderIdd, orderPrice
 * and userId. A BaseDataBean starts a gold-coin payment from orderIdd and passwprdd. A cancel
 * answer reloads the details, and a delete answer closes the screen. onClick uses this stored
 * state: it returns a result on back, opens a chat with userId, and copies the game id.
 */
package com.dordanix.ui.activity.mine

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.CancelOrderBean
import com.zallenex.svga.model.DeleteOrderBean
import com.zallenex.svga.model.OrderDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper

/**
 *下单老板订单详情
 */
class OrderUnderBoosDetailActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * This presenter is used only for the payment call. The detail and cancel-reload requests each
     * build a fresh MyPresenter.
     */
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    /**
     * This default is replaced in initView by the "type" extra, which must be present.
     */
    var type: String = "1"
    var userId = ""
    /**
     * The back button reads this flag. When it is true, the screen reports RESULT_OK before
     * finishing.
     */
    var isChangeOrderState = false
    /** 订单id */
    var orderIdd = ""
    /** 支付金额 */
    var orderPrice = ""
    /** 密码 */
    var passwprdd = ""
    /**
     * Every findViewById lookup in this class relies on the ids in this layout.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_underorder_detail
    }


    /**
     * Both extras are unwrapped with !!, so a missing "type" or "orderId" throws before any
     * request is sent. The loading indicator stays up until onSuccess or onFailed dismisses it.
     */
    override fun initView() {
        super.initView()
        type = intent!!.getStringExtra("type")!!
        showLoading()
        // The first load passes "2". The reload after a cancel passes "1" for the same order id.
        MyPresenter<Any>(MyApplication.app, this).get_order_details(intent!!.getStringExtra("orderId")!!, "2")
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<BLTextView>(R.id.zs_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_copy).setOnClickListener(this)

    }


    /**
     * T is generic, so responses are told apart with is-checks. Loading is dismissed first for
     * every answer, and a detail answer whose code is not "0" changes nothing on screen.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OrderDetailBean) {
            if (model.code == "0") {
                // These values are kept for later calls. A totalAmount of 30, for example, is
                // stored as the string "30".
                orderIdd = model.data.id
                orderPrice = model.data.totalAmount.toString()
                findViewById<TextView>(R.id.order_type).text = model.data.contentName
                // The chat target comes from directlyUnderUserInfo, while the avatar and name
                // shown below come from bossInfo. Until a successful detail answer arrives, userId
                // stays empty.
                userId = model.data.directlyUnderUserInfo.userId
                GlideEngine.loadRoundUserIcon(
                    findViewById(R.id.zs_playtime),
                    model.data.bossInfo.avatar
                )
                findViewById<TextView>(R.id.zs_playtime_name).text = model.data.bossInfo.nickName
                findViewById<TextView>(R.id.order_num).text = model.data.id
                findViewById<TextView>(R.id.order_money).text =
                    "¥" + model.data.advancePayment
                findViewById<TextView>(R.id.order_all_money).text = "¥" + model.data.totalAmount
                findViewById<TextView>(R.id.remarks).text = model.data.remark
                // The takeAPercentage value is shown with a ¥ prefix in the pay_type row.
                findViewById<TextView>(R.id.pay_type).text = "¥" + model.data.takeAPercentage

                // The timestamp is converted to a string before DateUtil formats it.
                findViewById<TextView>(R.id.order_time).text =
                    DateUtil.timeStamp3Date(model.data.startTime.toString())

                // The game block is hidden when the order has no personalGameInfo. In that case
                // the copy button copies whatever text tv_ganmeid already holds.
                if (model.data.personalGameInfo == null) {
                    findViewById<BLLinearLayout>(R.id.bly_ganme).visibility =
                        View.GONE
                } else {
                    findViewById<BLLinearLayout>(R.id.bly_ganme).visibility =
                        View.VISIBLE

                    findViewById<TextView>(R.id.tv_gametype_name).text =
                        model.data.personalGameInfo.gameName

                    findViewById<TextView>(R.id.tv_ganmename).text =
                        model.data.personalGameInfo.playerNickName
                    findViewById<TextView>(R.id.tv_ganmeid).text =
                        model.data.personalGameInfo.digitalId
                }

                // Each state branch sets the label, the two icons, and the visibility of waiting,
                // end_time_l, pay_type_l and ll_order_time. A state not listed here leaves the
                // layout as it was.
                if (model.data.orderState == "PENDING_ORDERS") { //待接单
                    findViewById<TextView>(R.id.order_state_txt).text =
                        "已下单"
                    findViewById<ImageView>(R.id.order_state_ic).setImageResource(R.mipmap.state_ic03)
                    findViewById<ImageView>(R.id.order_state_img).setImageResource(R.mipmap.state_img03)
                    // A pending order shows a fixed waiting message and hides the end-time, pay
                    // and order-time rows.
                    findViewById<BLTextView>(R.id.waiting).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.waiting).text = "等待其他大神接单"
                    findViewById<LinearLayout>(R.id.end_time_l).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.pay_type_l).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_order_time).visibility = View.GONE
                } else if (model.data.orderState == "IN_PROGRESS") { //进行中
                    findViewById<TextView>(R.id.order_state_txt).text =
                        "订单进行中"
                    findViewById<ImageView>(R.id.order_state_ic).setImageResource(R.mipmap.state_ic02)
                    findViewById<ImageView>(R.id.order_state_img).setImageResource(R.mipmap.state_img02)
                    findViewById<BLTextView>(R.id.waiting).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.end_time_l).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.pay_type_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_order_time).visibility = View.VISIBLE
                } else if (model.data.orderState == "TO_BE_PAID") { //待支付
                    findViewById<TextView>(R.id.order_state_txt).text =
                        "下单待支付"
                    findViewById<ImageView>(R.id.order_state_ic).setImageResource(R.mipmap.state_ic01)
                    findViewById<ImageView>(R.id.order_state_img).setImageResource(R.mipmap.state_img01)
                    findViewById<BLTextView>(R.id.waiting).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.waiting).text = model.data.tip
                    findViewById<LinearLayout>(R.id.end_time_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.pay_type_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_order_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_end_time).text =
                        DateUtil.timeStamp3Date(model.data.endTime.toString())
                } else if (model.data.orderState == "COMPLETE") {//订单完成
                    findViewById<TextView>(R.id.order_state_txt).text =
                        "下单已完成"
                    findViewById<ImageView>(R.id.order_state_ic).setImageResource(R.mipmap.state_ic03)
                    findViewById<ImageView>(R.id.order_state_img).setImageResource(R.mipmap.state_img03)
                    findViewById<BLTextView>(R.id.waiting).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.end_time_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.pay_type_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_order_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_end_time).text =
                        DateUtil.timeStamp3Date(model.data.endTime.toString())
                    // Only this branch touches order_number_l; the other states never hide it. A
                    // total of 5, for example, is shown as "5单".
                    findViewById<LinearLayout>(R.id.order_number_l).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_number).text =
                        model.data.totalOrderNumber.toString()+"单"
                } else if (model.data.orderState == "CANCEL") {//订单取消
                    findViewById<TextView>(R.id.order_state_txt).text =
                        "下单已取消"
                    findViewById<ImageView>(R.id.order_state_ic).setImageResource(R.mipmap.state_ic03)
                    findViewById<ImageView>(R.id.order_state_img).setImageResource(R.mipmap.state_img03)
                    findViewById<BLTextView>(R.id.waiting).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.end_time_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.pay_type_l).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_order_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_end_time).text =
                        DateUtil.timeStamp3Date(model.data.endTime.toString())
                }
            }
        }else if (model is BaseDataBean) { //支付
            // Loading was dismissed at the top of onSuccess, so it is shown again for the pay
            // request. The password comes from passwprdd, and the pay type is fixed to GOLD_COIN.
            if (model.code == "0") {
                var args = HashMap<String, Any>()
                args["orderId"] = orderIdd
                args["password"] = passwprdd
                args["payType"] = "GOLD_COIN"
                showLoading()
                myPresenter.orderPayV3(args)
            } else {
                // When the code is not "0", the server message is shown and no payment is
                // attempted.
                showMsg(model.msg)
            }
        } else if (model is CancelOrderBean) {
            // A successful cancel toasts the message and re-requests the same order so the state
            // section redraws. A failed cancel only toasts.
            if (model.code == "0") {
                ToastUtils.showLong(model.msg)
                showLoading()
                MyPresenter<Any>(MyApplication.app, this).get_order_details(
                    intent!!.getStringExtra("orderId")!!,
                    "1"
                )
            } else {
                ToastUtils.showLong(model.msg)
            }
        } else if (model is DeleteOrderBean) {
            // After a successful delete the screen closes without setting a result.
            if (model.code == "0") {
                ToastUtils.showLong(model.msg)
                finish()
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    /**
     * Every request shares this failure path: loading is dismissed and the message is toasted.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        ToastUtils.showLong(msg)
    }


    /**
     * Clicks are matched by comparing the clicked view with a fresh lookup of each id.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.back_btn)) {
            if (isChangeOrderState) {//设置状态改变
                setResult(RESULT_OK)
            }
            finish()
        } else if (v == findViewById<BLTextView>(R.id.zs_btn)) {
            // When the logged-in IM user is the same as userId, the button hides itself instead of
            // opening a chat.
            if (userId == V2TIMManager.getInstance().loginUser) {
                findViewById<BLTextView>(R.id.zs_btn).visibility = View.GONE
            } else {
                findViewById<BLTextView>(R.id.zs_btn).visibility = View.VISIBLE
                // Rapid repeat taps are dropped here, so only one chat screen is launched.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, TUIC2CChatActivity::class.java)
                intent.putExtra("chatType", 1)
                intent.putExtra(
                    "chatId", userId
                )
                // FLAG_ACTIVITY_NEW_TASK is required because the chat is started from the
                // application context, not from this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApplication.context.startActivity(intent)
            }
        }else if (v == findViewById<LinearLayout>(R.id.ll_copy)) {
            // The !! throws if the clipboard service is unavailable. The copied game id is trimmed
            // first.
            val cm =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            cm!!.text = findViewById<TextView>(R.id.tv_ganmeid).text.toString().trim()
            ToastUtil.toastShortMessageCenter("已复制至粘贴板")
        }
    }

}
