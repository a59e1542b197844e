/*
 * Screen for the technical assessment fee. It shows one of three panels by the user's
 * userTechStatus, loads the price and description, and starts payment. initData asks the presenter
 * for the price, and onSuccess stores it in payMoney and fills the labels; after that the pay
 * button opens H5DeskActivity with request code 7. onSuccess also handles order submit replies,
 * the SMS verify reply and bill status replies. confirm and orderNo link a submitted order to
 * onResume, which queries its bill status while confirm is true.
 */
package com.dordanix.ui.fragment.mine

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.model.TechExamineInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class TechnologyActivity<T> : BaseTitleActivity(), BaseView<T> {

    var payDialog: SmsCodeDialog? = null
    /**
     * Stays null until the price reply arrives. A tap before then requests the price again.
     */
    var payMoney: BigDecimal? = null
    private var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var paySelect = 1
    var orderNo = ""
    var confirm = false
    override fun getContent(): String {
        return "技术考核"
    }
    override fun setLayoutId(): Int {
        return  R.layout.activity_technology
    }

    override fun initView() {
        super.initView()
        // "0" shows the first panel and "1" the second with a fixed logo. Any other value shows
        // the third panel and hides the pay button.
        if (Constants.userData.userTechStatus == "0") {
            findViewById<LinearLayout>(R.id.one_page).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.two_page).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.three_page).visibility = View.GONE
            findViewById<BLTextView>(R.id.to_pay).visibility = View.VISIBLE
        } else if(Constants.userData.userTechStatus == "1") {
            GlideEngine.loadRoundUserIcon(findViewById<ImageView>(R.id.user_head), R.mipmap.activate_logo)
            findViewById<LinearLayout>(R.id.one_page).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.two_page).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.three_page).visibility = View.GONE
            findViewById<BLTextView>(R.id.to_pay).visibility = View.VISIBLE
        } else{
            findViewById<LinearLayout>(R.id.one_page).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.two_page).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.three_page).visibility = View.VISIBLE
            findViewById<BLTextView>(R.id.to_pay).visibility = View.GONE
        }
        findViewById<BLTextView>(R.id.to_pay).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (payMoney == null) {
                    myPresenter.getTechExaminePrice()
                    return
                }
                // The order data is a one-key map serialised to JSON for the web payment page, and
                // the price is passed as its string form.
                val map: MutableMap<String, Any> = HashMap()
                map["orderTypeName"] = "技术考核"

                val intent = Intent(mContext, H5DeskActivity::class.java)
                intent.putExtra("scene", "tech-cert")
                intent.putExtra("type", "tech-cert")
                intent.putExtra("orderData", GsonUtils.beanToJson(map))
                intent.putExtra("orderPrice", payMoney.toString())
                // Request code 7 must match the check in onActivityResult.
                startActivityForResult(intent, 7)
            }
        })
    }
    override fun initData() {
        super.initData()
        myPresenter.getTechExaminePrice()
    }

    override fun onSuccess(model: T) {
        dismissLoading()
         if (model is TechExamineInfoBean) {
            val bean = model
            // From here on payMoney is non-null, so the pay button opens the payment page instead
            // of requesting the price.
            payMoney = bean.data.price
            findViewById<TextView>(R.id.assessment_amount).setText("¥$payMoney")
            findViewById<BLTextView>(R.id.to_pay).setText("立即支付¥$payMoney")
             findViewById<TextView>(R.id.content_info).setText(
                 Html.fromHtml(bean.data.content)
             )
        } else if (model is BaseBean) {
            val bean = model
            ToastUtil.toastShortMessageCenter(bean.msg)
            // Code "0" closes the SMS dialog opened for a "3009" reply and ends the screen.
            if (bean.code == "0") {
                payDialog!!.dismiss()
                finish()
            }
        } else if (model is SubmitOrderBean) {
            val bean = model
            if (bean.code == "0") {
                orderNo = bean.data.orderNo
                // With confirm set, the next onResume queries the bill status of orderNo, which
                // covers the return from the WeChat or Alipay app.
                confirm = true

                // Value 1 finishes at once; 2 and 3 hand the order to the matching PayUtils call.
                when (paySelect) {
                    1 -> {
                        Toaster.show("支付成功")
                        finish()
                    }

                    2 -> PayUtils.wechat(mContext, bean.data.orderNo)
                    3 -> PayUtils.alipay(mContext, bean.data.payload)
                }
            } else if (bean?.code == "1009") {
                Toaster.show("未通过实名认证")
                // Posts EventMessage(8, 1), then opens the real-name screen through an implicit
                // intent action.
                EventBus.getDefault().post(
                    EventMessage<Any>(
                        8, 1
                    )
                )
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            } else if (bean?.code == "3009") {
                payDialog = SmsCodeDialog(this)
                // Submit the SMS code once all six digits are entered
                payDialog!!.setListener { paypassword ->
                    if (paypassword.length == 6) {
                        val map: MutableMap<String, Any> = HashMap()
                        // The token from this "3009" reply is sent back together with the entered
                        // code.
                        map["token"] = model.data.token
                        map["verifyCode"] = paypassword
                        myPresenter.smsverifySms(map)
                    }
                }
                payDialog!!.show()
            } else {
                Toaster.show(bean?.msg)
            }
        } else if (model is GetLlBillStatusBean) {
            val bean = model
            if (bean.code == "0") {
                // Any successful status reply clears confirm so onResume stops querying. Only
                // transactionStatus "SUCCESS" closes the screen; otherwise the server message is
                // shown.
                confirm = false
                if (bean.data.transactionStatus!=null&&bean.data.transactionStatus== "SUCCESS") {
                    Toaster.show("支付成功")
                    finish()
                }
                else Toaster.show(bean.msg)
            } else Toaster.show(bean?.msg)
        }
    }

    override fun onFailed(msg: String?) {
        // Clearing confirm here stops onResume from querying the bill status again after a failed
        // request.
        confirm = false
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while confirm is true, such as when an external payment app hands
        // control back.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7) {
            // Any other result code leaves the screen open so the user can pay again.
            if (resultCode == Activity.RESULT_OK) {
                Toaster.show("支付成功")
                finish()
            }
        }
    }
}
