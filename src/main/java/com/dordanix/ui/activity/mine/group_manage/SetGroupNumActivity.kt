/*
 * Lets the user buy more groups for a club. On start it fetches the club's current group count and
 * the price of one group. The stepper buttons change how many to add, and pay opens either a
 * pending-payment page or an H5 checkout priced at price × count. Every presenter reply comes back
 * through onSuccess, which branches on the model's runtime type. A successful order submission
 * sets confirm and orderNo, so onResume polls the bill status after the user returns from an
 * outside payment app; a status reply or any failure clears confirm.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.PendingPaymentPageActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.model.TaskInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils
import org.greenrobot.eventbus.EventBus

//新增群
class SetGroupNumActivity<T : Any> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    /**
     * Number of groups to add, kept at 1 or more by the reduce button; requests send num + oldNum
     * as the new total.
     */
    var num = 1
    var groupPrice = 0.0
    /**
     * Payment route: 1 is balance, 2 WeChat, 3 Alipay; any other value sends an empty payType and
     * no password fields.
     */
    var paySelect = 0
    /**
     * Existing group count from club_group_info; with oldNum 3 and num 2, groupNumber is sent as
     * "5".
     */
    var oldNum = 0
    val myPresenter = MyPresenter<T>(
        MyApplication.app, this
    )
    /**
     * While true, each onResume polls the bill status for orderNo.
     */
    var confirm = false
    var orderNo: String = ""
    var payDialog: SmsCodeDialog? = null


    override fun initView() {
        super.initView()
        findViewById<BLTextView>(R.id.btn_pay).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_reduce).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_add).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        showLoading()
        // The !! throws if the "clubid" extra is missing; the reply is handled in the TaskInfoBean
        // branch of onSuccess.
        myPresenter.club_group_info(intent.getStringExtra("clubid")!!)
    }

    /**
     * Builds the group-purchase order; password and randomKey go along only for balance payment,
     * and the reply arrives as a SubmitOrderBean.
     */
    private fun mPayOrder(password: String, randomKey: String) {
        showLoading()
        val map = HashMap<String, Any>()
        map["clubId"] = intent.getStringExtra("clubid")!!
        map["groupNumber"] = "" + (num + oldNum)
        map["payType"] = if (paySelect == 1) {
            "BALANCE_PAYMENT"
        } else if (paySelect == 2) {
            "WECHAT_APPLET"
        } else if (paySelect == 3) {
            "ALIPAY_NATIVE"
        } else {
            ""
        }
        if (paySelect == 1) {
            map["password"] = password
            map["randomKey"] = randomKey
        }
        myPresenter.clubGroupLianPay(map)
    }

    override fun onClick(v: View?) {
        when (v) {
            // when compares v against looked-up views, which works because findViewById returns
            // the same view instance each time.
            findViewById<BLTextView>(R.id.btn_pay) -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                // Without an H5 pay page set, the pending-payment page takes the payment (request 1001).
                if (Constants.PAY_H5.isEmpty()) {
                    startActivityForResult(Intent(mContext, PendingPaymentPageActivity::class.java).putExtra("money", "" + groupPrice * num)
                        .putExtra("type", "group_num").putExtra("clubId", intent.getStringExtra("clubid")).putExtra("num", "" + (num + oldNum)), 1001)
                    return
                }
                val map1 = HashMap<String, Any>()
                map1["clubId"] = intent.getStringExtra("clubid")!!
                map1["groupNumber"] = "" + (num + oldNum)
                map1["orderTypeName"] = "购买群"

                // From here on, intent in this branch means the new Intent and shadows the
                // Activity's intent, so map1 reads clubid before this line.
                val intent = Intent(mContext, H5DeskActivity::class.java)
                intent.putExtra(
                    "scene",
                    "club-group"
                )
                intent.putExtra("type", "club-group")
                intent.putExtra(
                    "orderData",
                    GsonUtils.beanToJson(map1)
                )
                // The charge covers only the added groups, e.g. a price of 10.0 with num 2 gives
                // "20.0".
                intent.putExtra(
                    "orderPrice",
                    (groupPrice * num).toString()
                )
                // Request code 8 is matched in onActivityResult.
                startActivityForResult(intent, 8)
            }
            findViewById<BLTextView>(R.id.btn_reduce) -> {
                if (num <= 1) {
                    ToastUtils.showShort("群数量不能小于1")
                    return
                }
                num--
                findViewById<TextView>(R.id.number).text = "" + num
            }
            findViewById<BLTextView>(R.id.btn_add) -> {
                // No upper limit is applied here.
                num++
                findViewById<TextView>(R.id.number).text = "" + num
            }
        }
    }


    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is TaskInfoBean) {
            val bean = model as TaskInfoBean
            if (bean.code == "0") {
                // The !! throws if the server leaves these fields out.
                oldNum = bean.data.groupNumber!!
                groupPrice = bean.data.groupPrice!!
                findViewById<TextView>(R.id.info).text =
                    "群数量只能增加，不能减少，请谨慎选择当前新增一个群的价格：¥$groupPrice"
            }
        } else if (model is SubmitOrderBean) {
            val bean = model as SubmitOrderBean
            if (bean.code == "0") {
                // orderNo is kept so onResume can poll its status after an outside payment app
                // returns.
                orderNo = bean.data.orderNo
                confirm = true
                // Balance payment is complete once the order succeeds, so the screen closes;
                // WeChat and Alipay hand off to another app, and the result is checked on resume.
                if (paySelect == 1) {
                    Toaster.show("支付成功")
                    finish()
                } else if (paySelect == 2) {
                    PayUtils.wechat(
                        mContext,
                        bean.data.orderNo
                    )
                } else if (paySelect == 3) {
                    PayUtils.alipay(
                        mContext,
                        bean.data.payload
                    )
                }
            } else if (bean.code == "1009") {
                // Code 1009 posts GO_BACK and opens the real-name screen through an implicit
                // action, not a class reference.
                Toaster.show("未通过实名认证")
                EventBus.getDefault().post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory("android.intent.category.DEFAULT")
                startActivity(intent)
            } else if (bean.code == "3009") {
                // Code 3009 asks for an SMS code; only a 6-character code is sent, together with
                // this order's token, and the reply comes back in the BaseBean branch.
                payDialog = SmsCodeDialog(this)
                payDialog!!.setListener { smsCode ->
                    if (smsCode.length == 6) {
                        val map = HashMap<String, Any>()
                        map["token"] = (model as SubmitOrderBean).data.token
                        map["verifyCode"] = smsCode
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
                // Clearing confirm stops later resumes from polling again.
                confirm = false
                if (bean.data.transactionStatus != null && bean.data.transactionStatus == "SUCCESS") {
                    Toaster.show("支付成功")
                    finish()
                } else {
                    Toaster.show(bean.msg)
                }
            } else {
                Toaster.show(bean.msg)
            }
        } else if (model is BaseBean) {
            val bean = model as BaseBean
            Toaster.show(bean.msg)
            if (bean.code == "0") {
                // Relies on payDialog having been created in the 3009 branch before this reply.
                payDialog!!.dismiss()
                finish()
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Clearing confirm keeps onResume from polling an order that failed.
        confirm = false
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either payment page finishing with RESULT_OK closes this screen; other results leave it
        // open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish()
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            Toaster.show("购买成功")
            finish()
        }
    }

    override fun getContent(): String {
        return "群数量管理"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_set_group_num
    }
}
