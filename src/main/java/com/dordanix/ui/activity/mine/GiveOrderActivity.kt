/*
 * Lets the user place an order on a friend's behalf. initView fills the labels from intent extras
 * and ties the quantity picker to the total price. Tapping pay validates the count, then mPayOrder
 * packs the order into JSON and opens H5DeskActivity for a result with request code 1. If that
 * result comes back as RESULT_OK, the activity shows a toast and closes. onSuccess handles order,
 * payment-status and SMS replies; the only presenter call made in this class is the SMS
 * verification inside the code "3009" branch.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DecimalUtil
import com.dordanix.view.GiveOrderNumberView
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.GiveOrderV4Bean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.GsonUtils

import java.util.HashMap

/**
 *
 * @Description 发送给好友下单
 *
 */
class GiveOrderActivity<T> : BaseTitleActivity(),BaseView<T>, View.OnClickListener {
    /**
     * Replies from this presenter arrive in onSuccess and onFailed.
     */
    var myPresenter = MyPresenter<T>(MyApplication.app,this)
    var payDialog: SmsCodeDialog? = null
    /**
     * Set only from a GiveOrderV4Bean reply with code "0".
     */
    var orderNo = ""
    /**
     * Unit price text from the "price" extra; it stays "0" until initView runs.
     */
    var price = "0";

    override fun initView() {
        super.initView()
        // A default of 1 and a minimum of 1 mean the count starts at one and cannot be stepped
        // below it.
        findViewById<GiveOrderNumberView>(R.id.view_number).setDefaultValue(1)
        findViewById<GiveOrderNumberView>(R.id.view_number).setMin(1)
        findViewById<BLTextView>(R.id.btv_pay).setOnClickListener(this)
        // The !! throws if the "price" extra is missing; the same applies to every extra read with
        // !! below.
        price = intent.getStringExtra("price")!!.toString()
        // On each count change, the total label is recomputed by DecimalUtil from the new count
        // and the unit price.
        findViewById<GiveOrderNumberView>(R.id.view_number).setOnValueChangeListener { value -> findViewById<TextView>(R.id.tv_all_price).text = DecimalUtil.multiplyWithScalePlan(value,price) }
        findViewById<TextView>(R.id.tv_order_name).text = intent.getStringExtra("orderTypeName")!!
        GlideEngine.loadRoundUserIcon(findViewById<ImageView>(R.id.img_avater),intent.getStringExtra("avater")!!)
        findViewById<TextView>(R.id.tv_username).text = intent.getStringExtra("username")!!
        findViewById<TextView>(R.id.tv_user_price).text = "¥"+ intent.getStringExtra("price")!! + "/单"
        findViewById<TextView>(R.id.tv_price).text = intent.getStringExtra("price")!!
        // The total starts equal to the unit price, which matches the default count of 1.
        findViewById<TextView>(R.id.tv_all_price).text = intent.getStringExtra("price")!!
        // The event is null when the action comes from an IME action button
        findViewById<EditText>(R.id.btv_remark).setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    override fun onClick(v: View) {
        when (v){
            findViewById<BLTextView>(R.id.btv_pay)->{
                // Only an empty string and exactly "0" are rejected here; any other text in
                // edit_value goes on to mPayOrder.
                if (findViewById<EditText>(R.id.edit_value).text.toString() == ""){
                    ToastUtil.toastShortMessageCenter("请输入下单数")
                    return
                }
                if (findViewById<EditText>(R.id.edit_value).text.toString() == "0"){
                    ToastUtil.toastShortMessageCenter("不能赠送0单")
                    return
                }
                mPayOrder()
            }
        }
    }
    /**
     * Builds a single playWith entry holding the companion id, the sub-type id and the count as
     * raw text. The entry is wrapped in playWithList inside the order map, which is then sent to
     * the payment page as JSON together with the displayed total.
     */
    fun mPayOrder(){
        val playWith = HashMap<String, Any>()
        val playWithList = java.util.ArrayList<Any>()
        playWith["userId"] = intent.getStringExtra("playWithId")!!
        playWith["orderTypeSubId"] = intent.getStringExtra("cardId")!!
        playWith["count"] = findViewById<EditText>(R.id.edit_value).text.toString()
        playWithList.add(playWith)
        val map = HashMap<String, Any>()
        map["clubId"] = intent.getStringExtra("clubId")!!
        map["orderTypeId"] = intent.getStringExtra("orderTypeCode")!!
        map["remark"] = findViewById<EditText>(R.id.btv_remark).text.toString()
        map["playWithList"] = playWithList
        map["orderTypeName"] = findViewById<TextView>(R.id.tv_order_name).text.toString()
        // This local intent shadows the activity's intent, so every extra must be read before this
        // line.
        val intent = Intent(mContext, H5DeskActivity::class.java)
        intent.putExtra("scene","give-order" )
        intent.putExtra("type", "single-give-order")
        intent.putExtra("orderData", GsonUtils.beanToJson(map))
        intent.putExtra("orderPrice", findViewById<TextView>(R.id.tv_all_price).text.toString())
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    override fun getContent(): String = "填写订单"

    override fun setLayoutId(): Int= R.layout.activity_give_order

    override fun onSuccess(model: T) {
        dismissLoading()
        when(model){
            is GiveOrderV4Bean-> { // 统一下单
                // Code "1009" opens the real-name page with type "authentication", and "3009"
                // opens the SMS code dialog. Any other non-zero code only shows the message.
                if (model.code == "0") {
                    orderNo = model.data.payOrderNo
                } else if (model.code == "1009") {
                    Toaster.show(model.msg)
                    val intent = Intent(mContext, BoosRealNameActivity::class.java)
                    intent.putExtra("type", "authentication")
                    mContext.startActivity(intent)
                } else if (model.code == "3009") {//需要验证码
                    payDialog = SmsCodeDialog(this)
                    payDialog!!.setListener {
                        // Only a six-character entry triggers verification, which sends the token
                        // from this order reply together with the entered code.
                        if (it.length == 6) {
                            val map = HashMap<String, Any>()
                            map["token"] = model.data.token
                            map["verifyCode"] = it
                            myPresenter.smsverifySms(map)
                        }
                    }
                    payDialog!!.show()
                }else{
                    Toaster.show(model.msg)
                }
            }
            is GetLlBillStatusBean->{//支付状态查询
                if (model.code == "0") {
                    // A null status, or any status other than "SUCCESS", counts as unpaid and
                    // shows the reply's message.
                    if (model.data.transactionStatus == null || model.data.transactionStatus != "SUCCESS") {//未支付
                        Toaster.show(model.msg)
                    }
                }else{
                    Toaster.show(model.msg)
                }
            }
            is BaseBean->{//短信验证
                Toaster.show(model.msg)
                if (model.code == "0"){
                }
            }
        }
    }

    /**
     * A failure only dismisses the loading indicator; the message is not shown.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 returning RESULT_OK counts as success; any other result leaves the screen
        // open.
        if (requestCode == 1 && resultCode == RESULT_OK){
            Toaster.show("送单成功")
            finish()
        }
    }
}
