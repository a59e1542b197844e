/*
 * Runs the screen for leaving a club whose id comes from the launching intent's "clubId" extra.
 * For the ORDINARY identity, each onResume requests the exit fee, and the FeeBean reply stores it
 * in paymoney and updates the labels. The confirm button then either submits the exit through the
 * presenter (zero fee or any other identity) or opens the H5 pay desk, whose result comes back in
 * onActivityResult. Every presenter reply arrives in onSuccess, which branches on the model's
 * type. Codes 4004 to 4007 open showDialog01, whose right button leads to the screen that settles
 * the blocking item. orderNo and confirm let onResume poll the bill status after an order is
 * submitted.
 */
package com.dordanix.ui.activity.Contact

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.MyFineActivity
import com.dordanix.ui.activity.mine.MyGroupFeeActivity
import com.dordanix.ui.activity.mine.MyOrder2Activity
import com.dordanix.ui.activity.mine.MyOrderActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.FeeBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

class UnbindingActivity<T : Any?> : BaseTitleActivity(), BaseView<T> {
    /**
     * Created only when a SubmitOrderBean reply carries code 3009, so it is null until then.
     */
    var smsCodeDialog: SmsCodeDialog ?= null
    /**
     * Chooses what a successful SubmitOrderBean reply does: 1 finishes, 2 starts the WeChat
     * payment, 3 starts the Alipay payment. With 0 none of these runs.
     */
    var paySelect : Int = 0
    /**
     * Built during field initialisation with this activity as its view, so its replies come back
     * through onSuccess and onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Stays zero until a FeeBean reply sets it, and while it is zero the confirm button sends the
     * request with no payment.
     */
    var paymoney = BigDecimal.ZERO
    /**
     * Set from a successful SubmitOrderBean reply. While confirm is true, onResume queries this
     * order's bill status.
     */
    var orderNo =""
    /**
     * Cleared again by a GetLlBillStatusBean reply with code "0" or by onFailed, which stops the
     * polling.
     */
    var confirm = false
    /**
     * Set once a six-digit SMS code is sent, so the next successful BaseBean reply also dismisses
     * smsCodeDialog.
     */
    var isPaySms = false

    override fun getContent(): String {
        return resources.getString(R.string.edit_info)
    }

    override fun initView() {
        super.initView()

        if(Constants.userData.userIdentity.equals("ORDINARY")){
            findViewById<LinearLayout>(R.id.money_l).visibility = View.VISIBLE
            findViewById<TextView>(R.id.unbinding_money).visibility = View.VISIBLE
            findViewById<TextView>(R.id.hint_money).visibility = View.VISIBLE
            // Placeholder label that the FeeBean reply replaces with the real amount.
            findViewById<BLTextView>(R.id.confirm_exit).text = "支付¥00"
            findViewById<TextView>(R.id.unbinding_txt).text = resources.getText(R.string.txt_unbinding)
        } else {
            findViewById<LinearLayout>(R.id.money_l).visibility = View.GONE
            findViewById<TextView>(R.id.unbinding_money).visibility = View.GONE
            findViewById<TextView>(R.id.hint_money).visibility = View.GONE
            findViewById<TextView>(R.id.unbinding_txt).text = resources.getText(R.string.txt_unbinding01)
        }

        findViewById<BLTextView>(R.id.confirm_exit).setOnClickListener{
            // Nothing is sent until the agreement checkbox is ticked.
            if (!findViewById<CheckBox>(R.id.radio).isChecked){
                showMsg("请勾选已同意解绑")
            } else {
                if (Constants.userData.userIdentity.equals("ORDINARY")){
                    // compareTo is used because BigDecimal.equals also compares scale: 0.00 is not
                    // equal to ZERO, but compareTo returns 0 for both.
                    if(paymoney.compareTo(BigDecimal.ZERO)==0){
                        showLoading()
                        val params: MutableMap<String, Any> = HashMap()
                        val clubId = intent.getStringExtra("clubId")
                        // The !! throws if the activity was started without a "clubId" extra. The
                        // same holds wherever clubId is read below.
                        params["clubId"] = clubId!!
                        params["reason"] =  findViewById<EditText>(R.id.edit_reason).text.toString()
                        myPresenter.boosExitLianPay(params)
                    } else {
                        // The amount goes to the pay desk as text, so a fee of 12.50 is sent as
                        // "12.50".
                        mPayOrder(paymoney.toString())
                    }
                } else {
                    showLoading()
                    val params: MutableMap<String, Any> = HashMap()
                    val clubId = intent.getStringExtra("clubId")
                    params["clubId"] = clubId!!
                    params["reason"] =  findViewById<EditText>(R.id.edit_reason).text.toString()
                    myPresenter.exit_member_club(params)
                }
            }
        }

        findViewById<BLTextView>(R.id.i_see).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Serialises clubId, reason and an order type name to JSON and hands them, with the price, to
     * H5DeskActivity.
     */
    private fun mPayOrder(price: String) {
        val params = HashMap<String, Any?>()
        val clubId = intent.getStringExtra("clubId")
        params["clubId"] = clubId!!
        params["reason"] =  findViewById<EditText>(R.id.edit_reason).text.toString()
        params["orderTypeName"] = "解绑俱乐部"

        // Payment goes through the H5 pay desk; its result arrives in onActivityResult
        val intent = Intent(mContext, H5DeskActivity::class.java)
        intent.putExtra("scene", "exit")
        intent.putExtra("type", "exit")
        intent.putExtra("orderData", GsonUtils.beanToJson(params))
        intent.putExtra("orderPrice", price)
        // The request code 0x08 is the value that onActivityResult checks.
        startActivityForResult(intent, 0x08)
    }

    /**
     * Shows the pay dialog with the current fee. The callback's argument is the entered password,
     * which is sent with clubId and reason to exit_club.
     */
    fun showDialog(){
        DialogUtil.showPayDialog(this, paymoney.toString(), ""){
            showLoading()
            val params: MutableMap<String, Any> = HashMap()
            val clubId = intent.getStringExtra("clubId")
            params["clubId"] = clubId!!
            params["reason"] = findViewById<EditText>(R.id.edit_reason).text.toString()
            params["password"] = it
            myPresenter.exit_club(params)
        }
    }

    override fun initData() {
        super.initData()
        // The reply copies the wallet's isPayPassword flag into Constants.
        myPresenter.getWalletDetail()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_unbinding
    }

    /**
     * Runs on first display and again after returning from the pay desk or a payment app. That
     * makes it the point where a submitted order's status is checked and the fee is fetched again.
     */
    override fun onResume() {
        super.onResume()
        if(confirm) myPresenter.getLlBillStatus(orderNo)
        if(Constants.userData.userIdentity.equals("ORDINARY")){
            myPresenter.exit_fee(intent.getStringExtra("clubId"))
        }
    }

    override fun onSuccess(model: T?) {
        // Every reply ends the loading indicator first, whatever its type.
        dismissLoading()
        // Branches are tested in order, so a model that matches an earlier type never reaches a
        // later branch.
        when (model) {
            is WalletDetailBean -> {
                if (model.code.equals("0")){
                    Constants.isPayPassword = model.data.isPayPassword
                }
            }
            is FeeBean -> {
                if (model.code.equals("0")){
                    paymoney = model.data.amount
                    findViewById<TextView>(R.id.unbinding_money).text = "¥${model.data.amount}"
                    findViewById<BLTextView>(R.id.confirm_exit).text = "支付¥${model.data.amount}"
                }
            }
            is BaseBean -> {
                // The server message is shown for every BaseBean reply, whether it succeeded or
                // not.
                Toaster.show(model.msg)
                if (model.code.equals("0")){
                    if (isPaySms){
                        // smsCodeDialog is non-null here only because isPaySms is set from inside
                        // that dialog's listener.
                        smsCodeDialog!!.dismiss()
                    }

                    val clubId = intent.getStringExtra("clubId")
                    ToolUtil.clearHistory(clubId!!, false)
                    setResult(RESULT_OK)
                    finish()
                } else if (model.code.equals("4004")) {
                    val code = model.code
                    showDialog01("你有未完成的订单，不能解绑",code)
                } else if (model.code.equals("4005")) {
                    val code = model.code
                    showDialog01("你有未支付的罚款，不能解绑",code)
                } else if (model.code.equals("4006")) {
                    val code = model.code
                    showDialog01("你有未支付的团费，不能解绑",code)
                } else if (model.code.equals("4007")) {
                    val code = model.code
                    showDialog01("你有未完成的订单，不能解绑",code)
                }
            }
            is SubmitOrderBean -> {
                if (model.code.equals("0")){
                    // Saving the order number and setting confirm makes the next onResume poll its
                    // status.
                    orderNo = model.data.orderNo
                    confirm = true
                    if (paySelect == 1){
                        finish()
                    } else if (paySelect == 2){
                        PayUtils.wechat(mContext, model.data.orderNo)
                    } else if (paySelect == 3) {
                        PayUtils.alipay(mContext, model.data.payload)
                    }
                } else if (model.code.equals("4004")) {
                    val code = model.code
                    showDialog01("你有未完成的订单，不能解绑",code)
                } else if (model.code.equals("4005")) {
                    val code = model.code
                    showDialog01("你有未支付的罚款，不能解绑",code)
                } else if (model.code.equals("4006")) {
                    val code = model.code
                    showDialog01("你有未支付的团费，不能解绑",code)
                } else if (model.code.equals("4007")) {
                    val code = model.code
                    showDialog01("你有未完成的订单，不能解绑",code)
                } else if (model.code == "1009") {
                    Toaster.show("未通过实名认证")
                    EventBus.getDefault().post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                    val intent = Intent()
                    intent.putExtra("type", "authentication")
                    intent.action =
                        "my.android.action.realnameactivity"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)
                } else if (model.code == "3009") {
                    smsCodeDialog = SmsCodeDialog(this)
                    smsCodeDialog!!.setListener {
                        if (it.length == 6){
                            isPaySms = true

                            val params: MutableMap<String, Any> = HashMap()
                            params["token"] = model.data.token
                            params["verifyCode"] = it
                            myPresenter.smsverifySms(params)
                        }
                    }
                    smsCodeDialog!!.show()
                } else {
                    Toaster.show(model.msg)
                }
            }
            is GetLlBillStatusBean -> {
                if (model.code.equals("0")){
                    // Cleared before the status check, so any reply with code "0" ends the
                    // polling, even one whose status is not SUCCESS.
                    confirm = false

                    // A null status is ruled out first. Any status other than SUCCESS only shows
                    // the server message.
                    if (model.data.transactionStatus!=null&& model.data.transactionStatus.equals("SUCCESS")){
                        Toaster.show("退出成功")
                        finish()
                    } else {
                        Toaster.show(model.msg)
                    }
                } else {
                    Toaster.show(model.msg)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        // A failure of any request also clears confirm, so the next onResume does not poll.
        confirm = false
        dismissLoading()
        Toaster.show(msg)
    }

    /**
     * Two-button dialog. The left button dismisses it, and the right button opens the screen for
     * code. A code outside 4004 to 4007 makes the right button do nothing.
     */
    fun showDialog01(title: String, code: String) {
        val dialog = AlertDialog(this, title,
            "",
            "", "取消", "去完成")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                when (code) {
                    "4004" -> {
                        startActivity(Intent(this@UnbindingActivity, MyOrder2Activity::class.java))
                    }
                    "4005" -> {
                        startActivity(Intent(this@UnbindingActivity, MyFineActivity::class.java).apply{
                            // Inside apply, intent still resolves to this activity's launching
                            // intent, because Intent has no such property of its own.
                            val clubId = intent.getStringExtra("clubId")
                            putExtra("clubId", clubId!!)
                        })
                    }
                    "4006" -> {
                        startActivity(Intent(this@UnbindingActivity, MyGroupFeeActivity::class.java).apply{
                            val clubId = intent.getStringExtra("clubId")
                            putExtra("clubId", clubId!!)
                        })
                    }
                    "4007" -> {
                        startActivity(Intent(this@UnbindingActivity, MyOrderActivity::class.java))
                    }
                }
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the pay desk's request with RESULT_OK is handled here. The !! throws if that result
        // came back without data.
        if (requestCode == 0x08 && resultCode == RESULT_OK) {
            // A missing "key" reads as null. Null equals none of the codes, so it takes the
            // success branch.
            val temp = data!!.getStringExtra("key")
            if (temp.equals("4004")) {
                showDialog01("你有未完成的订单，不能解绑",temp.toString())
            } else if (temp.equals("4005")) {
                showDialog01("你有未支付的罚款，不能解绑",temp.toString())
            } else if (temp.equals("4006")) {
                showDialog01("你有未支付的团费，不能解绑",temp.toString())
            } else if (temp.equals("4007")) {
                showDialog01("你有未完成的订单，不能解绑",temp.toString())
            } else {
                Toaster.show("退出成功")

                val clubId = intent.getStringExtra("clubId")
                ToolUtil.clearHistory(clubId!!, false)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
