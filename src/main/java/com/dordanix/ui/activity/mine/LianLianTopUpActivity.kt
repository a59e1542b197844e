/*
 * Collects an amount and a pay method, submits the recharge, then acts on the reply code. Code 0
 * launches WeChat with the order number or Alipay with the payload and sets confirm; 1009 opens
 * the real-name screen by action; 3009 asks for an SMS code. The fields index, confirm, orderNo
 * and payDialog carry state between the click, the replies and onResume. While confirm is set,
 * each onResume asks for the bill status of orderNo. A code 0 status reply or any failure clears
 * confirm, and only a SUCCESS transaction status closes the screen.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.hjq.toast.Toaster
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.PayUtils
import com.zallenex.svga.view.MoneyEditText

/**
 * 充值: tops up the LianLian wallet balance. The amount is submitted to trade/ll-recharge/submit
 * with WeChat or Alipay as the way to pay; the payment is then handed to PayUtils and its bill
 * status is asked for on the next resume. Opened from the wallet ("title" extra) and from the
 * gift panel (action my.android.action.lianliantopupactivity).
 */
class LianLianTopUpActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    /** 0 = WeChat, 1 = Alipay; also the index into selectIc. */
    var index = 0
    /**
     * Selection ticks are added in index order, WeChat's at 0 and Alipay's at 1; chageImg relies
     * on that order.
     */
    var selectIc: ArrayList<ImageView> = ArrayList()

    /** True while a recharge waits for its payment; each resume then asks for its bill status. */
    var confirm = false
    /**
     * Set from a successful submit reply and used by the bill status query on resume.
     */
    var orderNo = ""
    /**
     * Kept so that a later code 0 reply can close the SMS dialog.
     */
    var payDialog: SmsCodeDialog? = null

    /**
     * A caller's "title" extra replaces the default title.
     */
    override fun getContent(): String {
        return intent.getStringExtra("title") ?: "充值"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_lian_lian_top_up
    }

    override fun initView() {
        super.initView()
        selectIc = ArrayList()
        selectIc.add(findViewById(R.id.we_select))
        selectIc.add(findViewById(R.id.ali_select))
        findViewById<LinearLayout>(R.id.pay_we).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_ali).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_pay).setOnClickListener(this)
        // Run once at start so the WeChat tick shows, since index starts at 0.
        chageImg()
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(R.id.pay_we) -> {
                index = 0
                chageImg()
            }
            findViewById<LinearLayout>(R.id.pay_ali) -> {
                index = 1
                chageImg()
            }
            findViewById<BLTextView>(R.id.btn_pay) -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                val amount = findViewById<MoneyEditText>(R.id.et_money).text.toString()
                if (TextUtils.isEmpty(amount)) {
                    Toaster.show("请输入充值金额")
                    return
                }
                // An amount that parses to zero or less, such as 0, is rejected here.
                if (ToolUtil.str2Float(amount) <= 0f) {
                    Toaster.show("充值金额不能为0")
                    return
                }
                ToolUtil.hintKeyBoard(this)
                val map = HashMap<String, Any>()
                map["amount"] = amount
                // payType follows index: 0 sends WECHAT_APPLET and 1 sends ALIPAY_NATIVE. The same
                // index picks the payment launcher in onSuccess.
                map["payType"] = if (index == 0) "WECHAT_APPLET" else "ALIPAY_NATIVE"
                showLoading()
                myPresenter.submitYue(map)
            }
        }
    }

    fun chageImg() {
        for (view in selectIc) {
            view.visibility = View.GONE
        }
        selectIc[index].visibility = View.VISIBLE
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // The two specific reply types are matched before the generic BaseBean case, because when
        // takes the first branch that fits.
        when (model) {
            is SubmitOrderBean -> {
                if (model.code == "0") {
                    orderNo = model.data.orderNo
                    // Set before the payment app opens, so the resume on return asks for this
                    // order's bill status.
                    confirm = true
                    if (index == 0) {
                        PayUtils.wechat(this, model.data.orderNo)
                    } else {
                        PayUtils.alipay(this, model.data.payload)
                    }
                } else if (model.code == "1009") {
                    // Not real-name verified: the verification screen opens.
                    Toaster.show(model.msg)
                    val intent = Intent()
                    intent.putExtra("type", "authentication")
                    intent.action = "my.android.action.realnameactivity"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)
                } else if (model.code == "3009") {
                    // An SMS code is asked for; its token comes with this reply.
                    payDialog = SmsCodeDialog(this)
                    // A request goes out only once the input is 6 characters long. It carries the
                    // token from the reply that asked for the code.
                    payDialog!!.setListener {
                        if (it.length == 6) {
                            val map = HashMap<String, Any>()
                            map["token"] = model.data.token
                            map["verifyCode"] = it
                            myPresenter.smsverifySms(map)
                        }
                    }
                    payDialog!!.show()
                } else {
                    Toaster.show(model.msg)
                }
            }
            is GetLlBillStatusBean -> {
                if (model.code == "0") {
                    // Cleared on any code 0 status reply, paid or not, so later resumes stop
                    // asking. A non-zero code leaves confirm set, and the next resume asks again.
                    confirm = false
                    if (model.data.transactionStatus != null && model.data.transactionStatus == "SUCCESS") {
                        Toaster.show("充值成功")
                        finish()
                    } else {
                        Toaster.show(model.msg)
                    }
                } else {
                    Toaster.show(model.msg)
                }
            }
            is BaseBean -> {
                Toaster.show(model.msg)
                // Any other reply with code 0 closes the SMS dialog if one was opened.
                if (model.code == "0") {
                    payDialog?.dismiss()
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Any failure, including a failed bill status query, stops further bill status queries on
        // resume.
        confirm = false
        dismissLoading()
        showMsg(msg)
    }

    override fun onResume() {
        super.onResume()
        // Back from the payment app: the recharge's bill status tells whether it was paid.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }
}
