/*
 * Shows the details of one shop order, loaded by the "order_id" intent extra, and lets the user
 * pay for it, cancel it, renew it or copy its item value. initData asks MyPresenter for the order,
 * and the presenter answers through onSuccess or onFailed. In onSuccess the runtime type of the
 * model picks the branch: OrderInfoBean fills the views and stores infoBean, PayBackBean handles a
 * payment reply, and any other BaseBean is treated as a cancel reply. infoBean is the shared state
 * behind every action, and each action reads it with !!, so the order must load before any button
 * is used. After a successful payment or cancel, the activity sets RESULT_OK with the order id and
 * calls initData again to reload the order.
 */
package com.dordanix.ui.activity.shopping

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.DialogUtil
import com.noober.background.view.BLRelativeLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OrderInfoBean
import com.zallenex.svga.model.PayBackBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/**
 * T is the presenter's response type. onSuccess receives it unchecked and picks a branch with `is`
 * checks, tested in the order OrderInfoBean, PayBackBean, BaseBean.
 */
class ShoppingOrderActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {


    /**
     * Stays null until an OrderInfoBean with code "0" arrives. The click handlers and payment
     * branches dereference it with !!, so they throw if they run before that.
     */
    var infoBean: OrderInfoBean.DataBean? = null

    /**
     * All seven views share this activity as their listener. onClick tells them apart by comparing
     * the clicked view with fresh findViewById lookups.
     */
    override fun initView() {
        super.initView()
        findViewById<BLTextView>(R.id.renew).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)
        findViewById<SVGAnimationView>(R.id.image).setOnClickListener(this)
        findViewById<BLRelativeLayout>(R.id.number_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.copy_btn01).setOnClickListener(this)
        findViewById<ImageView>(R.id.copy_btn).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_cancle).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Both onSuccess and onFailed dismiss this loading indicator.
        showLoading()
        // If the extra is missing, getStringExtra passes null to the presenter.
        myPresenter.orderInfo(intent.getStringExtra("order_id"))
    }

    override fun onClick(v: View) {
        if (v == findViewById<BLTextView>(R.id.renew)) {
            // A tap for which isFastClick returns true is dropped before any intent is built.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, HeaderDetailActivity::class.java)
            // This needs a loaded infoBean. The product id is passed as a string under "id", its
            // animation (skuVal) under "val", and the result comes back with request code 1007.
            intent.putExtra("id", infoBean!!.productId.toString())
            intent.putExtra("val", infoBean!!.skuVal)
            startActivityForResult(intent, 1007)
        } else if (v == findViewById<BLTextView>(R.id.btn_cancle)) {
            // The left button only closes the dialog. The right button closes it and asks the
            // presenter to cancel infoBean's order, and the reply comes back through onSuccess.
            val dialogs = AlertDialogs(this,
                    "您确定取消订单吗？",
                    "",
                    "",
                    "再想想",
                    "取消订单")
            dialogs.setListener(object : AlertDialogs.BtnListener {
                override fun LeftBtnClick() {
                    dialogs.dismiss()
                }

                override fun RightBtnClick() {
                    dialogs.dismiss()
                    myPresenter.cancelOrder(infoBean!!.orderId)
                }
            })
            dialogs.show()
        } else if (v == findViewById<BLTextView>(R.id.btn_submit)) {
            showPayDialog()
        } else if (v == findViewById<SVGAnimationView>(R.id.image)) {
            findViewById<SVGAnimationView>(R.id.image).visibility = View.GONE
            findViewById<BLRelativeLayout>(R.id.number_layout).visibility = View.VISIBLE
        } else if (v == findViewById<BLRelativeLayout>(R.id.number_layout)) {
            findViewById<BLRelativeLayout>(R.id.number_layout).visibility = View.GONE
            findViewById<SVGAnimationView>(R.id.image).visibility = View.VISIBLE
        } else if (v == findViewById<ImageView>(R.id.copy_btn01) || v == findViewById<ImageView>(R.id.copy_btn)) {
            // Both copy buttons put the same skuVal on the clipboard as plain text.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", infoBean!!.skuVal)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    fun showPayDialog() {
        // The dialog shows infoBean's amount. Its callback receives the entered password and sends
        // orderId, a fixed GOLD_COIN pay type and the password. pwd!! throws if the dialog hands
        // back null.
        DialogUtil.showPayDialog(this, infoBean!!.amount, "") { pwd ->
            val map: MutableMap<String, Any> = HashMap()
            map["orderId"] = infoBean!!.orderId
            map["payType"] = "GOLD_COIN"
            map["payPwd"] = pwd!!
            myPresenter.payToOrder(map)
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OrderInfoBean) {
            // Any code other than "0" only shows the message and returns, so infoBean and the
            // views keep their earlier state.
            if ("0" == model.code) {
                infoBean = model.data
                findViewById<TextView>(R.id.order_num).text = "订单编号:" + model.data.orderId
            } else {
               showMsg(model.msg)
               return
            }
            // All three buttons are hidden first and the state label is shown; the status branches
            // below then show what each state needs. For example, "toBePaid" shows submit and
            // cancel, and any status not matched below is shown as expired with the renew button.
            findViewById<BLTextView>(R.id.renew).visibility = View.GONE
            findViewById<BLTextView>(R.id.btn_submit).visibility = View.GONE
            findViewById<BLTextView>(R.id.btn_cancle).visibility = View.GONE
            findViewById<TextView>(R.id.order_state).visibility = View.VISIBLE
            if ("toBePaid" == model.data.status) {
                findViewById<TextView>(R.id.order_state).text = "待支付"
                findViewById<BLTextView>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<BLTextView>(R.id.btn_cancle).visibility = View.VISIBLE
            } else if ("Cancel" == model.data.status) {
                findViewById<TextView>(R.id.order_state).text = "已取消"
            } else if ("Complete" == model.data.status) {
                // For type "1", the submit text is changed but the button stays hidden. For other
                // types, the state label is hidden.
                if ("1" == model.data.virtualProductType) {
                    findViewById<TextView>(R.id.order_state).text = "已完成"
                    findViewById<BLTextView>(R.id.btn_submit).text = "立即使用"
                    findViewById<BLTextView>(R.id.btn_submit).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.order_state).visibility = View.GONE
                }
            } else if ("isUsing" == model.data.status) {
                findViewById<TextView>(R.id.order_state).text = "已完成"
            } else {
                findViewById<TextView>(R.id.order_state).text = "已过期"
                findViewById<BLTextView>(R.id.renew).visibility = View.VISIBLE
            }
            // Type "1" loads skuVal as an SVGA animation. Every other type shows skuVal as text in
            // the number views and shows the copy button.
            if ("1" == model.data.virtualProductType) {
                findViewById<TextView>(R.id.order_type).text = "头像框"
                findViewById<SVGAnimationView>(R.id.image).visibility = View.VISIBLE
                SVGALoader.with(this)
                        .from(model.data.skuVal)
                        .into(findViewById<SVGAnimationView>(R.id.image))
            } else {
                findViewById<TextView>(R.id.order_type).text = "靓号"
                findViewById<BLRelativeLayout>(R.id.number_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.number_view).visibility = View.VISIBLE
                findViewById<BLTextView>(R.id.number).visibility = View.VISIBLE
                findViewById<BLTextView>(R.id.number).text = model.data.skuVal
                findViewById<TextView>(R.id.number_name).text = model.data.skuVal
                findViewById<ImageView>(R.id.copy_btn).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.order_title).text = model.data.productTitle
            // createTime is formatted to a date string and then moved forward with timeType and
            // buyTime. The same call at the end of this branch uses duration instead of buyTime.
            findViewById<TextView>(R.id.use_time).text = "有效期至:  " + DateUtil.commonAddMouth(DateUtil.timeStamp3Date(model.data.createTime), model.data.timeType, 0, model.data.buyTime, "yyyy-MM-dd HH:mm:ss")
            findViewById<TextView>(R.id.order_money).text = "¥" + model.data.amount
            findViewById<TextView>(R.id.order_name).text = model.data.productName
            findViewById<TextView>(R.id.order_buy_time).text = model.data.sku
            findViewById<TextView>(R.id.order_price).text = "¥" + model.data.amount
            findViewById<TextView>(R.id.preferential).text = "-¥" + model.data.discountAmount
            findViewById<TextView>(R.id.pay_money).text = "¥" + model.data.payAmount
            findViewById<TextView>(R.id.order_num01).text = model.data.orderId
            findViewById<TextView>(R.id.order_time).text = DateUtil.timeStamp3Date(model.data.createTime)
            findViewById<TextView>(R.id.use_time01).text = DateUtil.commonAddMouth(DateUtil.timeStamp3Date(model.data.createTime), model.data.timeType, 0, model.data.duration, "yyyy-MM-dd HH:mm:ss")
        } else if (model is PayBackBean) {
            // This repeats the dismissLoading already called at the top of onSuccess.
            dismissLoading()
            if ("0" == model.code) {
                // On success, the bought skuVal is written into Constants.userData as the avatar
                // frame for type "1" and as the special code otherwise. The result intent carries
                // the order id, and initData then reloads the order so the views show its new
                // status.
                if ("1" == infoBean!!.virtualProductType) {
                    Constants.userData.userAvatarFrame = infoBean!!.skuVal
                } else {
                    Constants.userData.userSpecialCode = infoBean!!.skuVal
                }
                val intent = Intent()
                intent.putExtra("id", infoBean!!.orderId)
                setResult(Activity.RESULT_OK, intent)

                initData()
            } else if ("3001" == model.code) {
                DialogUtil.PWDAlertDialog(this)
            } else if ("3002" == model.code) {
                DialogUtil.AlertDialog(this, null)
            } else if ("1009" == model.code) {
                DialogUtil.AlertDialog01(this, 0)
            } else {
                ToastUtils.showShort(model.msg)
            }
        } else if (model is BaseBean) {
            // Only code "0" sets the result and reloads, but the message is shown in every case.
            if ("0" == model.code) {
                val intent = Intent()
                intent.putExtra("id", infoBean!!.orderId)
                setResult(Activity.RESULT_OK, intent)
                initData()
            }
            showMsg(model.msg)
        }
    }

    override fun onFailed(msg: String) {
        // A failed request clears the loading indicator and shows the error text, and it leaves
        // infoBean unchanged.
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "订单详情"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_shopping_order
    }

    val backIntent = Intent()

    /**
     * The presenter is created when the activity instance is constructed, with this activity as
     * its view, so it already exists when initData first calls it.
     */
    val myPresenter=MyPresenter<T>(MyApplication.app,this);
}
