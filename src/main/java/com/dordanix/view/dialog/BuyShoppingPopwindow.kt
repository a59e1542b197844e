/*
 * Bottom-sheet purchase flow for one product row. The constructor fills the summary from the row
 * and either prices it directly or asks the presenter for its SKU list, which then fills the same
 * views. onClick tracks the chosen payment method in paySelect. Balance payment first collects a
 * password through PayUtils.balance, while the other methods submit the order straight away. Every
 * network result returns through onSuccess, which branches on the model's runtime type and on the
 * response code. skuId, paySelect and the price text in pay_money are the shared state that ties
 * the selection, display and order together.
 */
package com.dordanix.view.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.toast.Toaster
import com.dordanix.R
import com.dordanix.util.DateUtil
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PayBackBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.model.SkuInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.CustomLoadingDialog
import com.zallenex.svga.utils.PayUtils

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * T is the model type the presenter delivers to onSuccess, which inspects it with `is` checks
 * rather than relying on T.
 */
class BuyShoppingPopwindow<T>(
    val mContext: Context,
    val view: View,
    val title: String,
    val expireTime: Int,
    val bean: SearchBean.DataBean.RowsBean,
    val listener: onToPayListener
) :
    PopupWindow(), View.OnClickListener, BaseView<T> {

    /**
     * Holds only the most recently created loading dialog, which is the only one dismissLoading
     * can stop.
     */
    var customLoadingView: CustomLoadingDialog? = null
    /**
     * Passing this as the BaseView makes every request's result come back through onSuccess or
     * onFailed below.
     */
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(mContext, this)
    /**
     * Stays null until a successful SKU response, so buy_num clicks do nothing before then.
     */
    var productPopupWindow: ProductSpecificationsPopwindow? = null//规格选择
    /**
     * Sent as skuId when ordering. It comes from bean.skuId in the fixed-title branch, otherwise
     * from the first SKU or the user's later pick.
     */
    var skuId = "" //商品Id
    var payDialog: SmsCodeDialog? = null //短信验证弹窗
    /**
     * Mapped to the payType string in mPayOrder, and read again in onSuccess to choose how to
     * finish payment.
     */
    var paySelect = 1 //1余额，2微信，3支付宝
    var orderNo = ""//订单号
    var activity: Activity? = null
    var confirm = false

    init {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.buy_topview, LinearLayout(mContext), false)
        // The context must be an Activity or construction throws ClassCastException; activity is
        // later used for setResult and startActivity.
        activity = mContext as Activity
        // For this exact title the row is priced directly from bean with no network request: the
        // value is shown as text instead of an animation, the spec row is hidden and the validity
        // is fixed.
        if (title == "购买靓号") {
            contentView.findViewById<SVGAnimationView>(R.id.image).visibility = View.GONE
            contentView.findViewById<BLTextView>(R.id.number).visibility = View.VISIBLE
            contentView.findViewById<ProgressBar>(R.id.sku_pro).visibility = View.GONE
            contentView.findViewById<BLTextView>(R.id.number).setText(bean.`val`)
            skuId = bean.skuId
            contentView.findViewById<LinearLayout>(R.id.guige).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.pricce).setText(bean.saleAmount.toString())
            // TextUtils.isEmpty is true for both null and "", so either hides the old-price row.
            if (TextUtils.isEmpty(bean.markerAmount)){
                contentView.findViewById<RelativeLayout>(R.id.old_l2).visibility = View.GONE
            }else{
                contentView.findViewById<RelativeLayout>(R.id.old_l2).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.old_money).setText("¥"+bean.markerAmount)
            }
            // Balance payment later reads this text back and strips the ¥, so it must hold only
            // the symbol and the amount, e.g. "¥9.9" becomes "9.9".
            contentView.findViewById<TextView>(R.id.pay_money).setText("¥"+bean.saleAmount)
            contentView.findViewById<BLTextView>(R.id.to_pay).setText("支付¥"+bean.saleAmount)
            contentView.findViewById<TextView>(R.id.time).setText("永久")
        } else {
            contentView.findViewById<SVGAnimationView>(R.id.image).visibility = View.VISIBLE
            contentView.findViewById<BLTextView>(R.id.number).visibility = View.GONE
            // In this branch bean.val is treated as an SVGA source loaded into the image view.
            SVGALoader.with(mContext).from(bean.`val`).into(contentView.findViewById(R.id.image))
            contentView.findViewById<LinearLayout>(R.id.guige).visibility = View.VISIBLE
            // The answer arrives in onSuccess as a SkuInfoBean (or in onFailed), and both of those
            // hide the sku_pro progress bar.
            myPresenter.getSkuInfos(bean.productId.toString());
        }
        contentView.findViewById<TextView>(R.id.title_view).setText(title)
        contentView.findViewById<TextView>(R.id.number_title).setText(bean.title)
        contentView.findViewById<TextView>(R.id.number_info).setText(bean.name)
        // Each of these clicks is handled by onClick, matched on view id.
        contentView.findViewById<TextView>(R.id.buy_num).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener(this)
        contentView.findViewById<View>(R.id.other_view).setOnClickListener(this)
        contentView.findViewById<BLTextView>(R.id.to_pay).setOnClickListener(this)
        contentView.findViewById<LinearLayout>(R.id.pay_yue).setOnClickListener(this)
        contentView.findViewById<LinearLayout>(R.id.pay_we).setOnClickListener(this)
        contentView.findViewById<LinearLayout>(R.id.pay_ali).setOnClickListener(this)
        // 设置PopupWindow的宽
        width = ScreenUtils.getScreenWidth()
        // 设置PopupWindow的高
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        // 设置点击外部取消
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        // This transparent drawable replaces the BitmapDrawable set above, so it is the background
        // in effect.
        setBackgroundDrawable(ColorDrawable(0x00000000))

        // The flag decides whether balance payment is offered. When it is, balance is preselected;
        // otherwise its row is hidden and WeChat (2) is preselected.
        if (Constants.IS_OPEN_ACCOUNT){
            paySelect = 1
            contentView.findViewById<LinearLayout>(R.id.pay_yue).visibility = View.VISIBLE
            contentView.findViewById<ImageView>(R.id.yue_select).visibility = View.VISIBLE
            contentView.findViewById<ImageView>(R.id.we_select).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        }else{
            paySelect = 2
            contentView.findViewById<LinearLayout>(R.id.pay_yue).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.yue_select).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.we_select).visibility = View.VISIBLE
            contentView.findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // The `!!` throws if a null view is delivered.
        when (view!!.id) {
            R.id.close -> dismiss()
            // Toggles the spec picker, but is a no-op for the fixed title or before SKU info has
            // loaded.
            R.id.buy_num -> {
                if (title=="购买靓号"){
                    return
                }
                if (productPopupWindow == null) return
                if (productPopupWindow!!.isShowing) {
                    productPopupWindow!!.dismiss()
                } else {
                    //弹出
                    productPopupWindow?.showAtLocation(this.view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            R.id.other_view -> {
                dismiss()
            }
            // The three options behave like radio buttons: each branch leaves exactly one select
            // mark visible.
            R.id.pay_yue -> {
                //余额支付
                paySelect = 1
                contentView.findViewById<ImageView>(R.id.yue_select).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.we_select).visibility = View.GONE
                contentView.findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
            }
            R.id.pay_we -> {
                paySelect = 2
                contentView.findViewById<ImageView>(R.id.yue_select).visibility = View.GONE
                contentView.findViewById<ImageView>(R.id.we_select).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
            }
            R.id.pay_ali -> {
                paySelect = 3
                contentView.findViewById<ImageView>(R.id.yue_select).visibility = View.GONE
                contentView.findViewById<ImageView>(R.id.we_select).visibility = View.GONE
                contentView.findViewById<ImageView>(R.id.ali_select).visibility = View.VISIBLE
            }
            R.id.to_pay -> {
                if (paySelect==0){
                    Toaster.show("请选择支付方式")
                    return
                }
                if (paySelect==1){
                    // The callback dismisses loading for every result type, but only "0000" goes
                    // on to submit the order with the returned password and randomKey; any other
                    // type just stops.
                    showLoading()
                    // The amount comes from the displayed price, so it follows whichever SKU is
                    // currently selected.
                    PayUtils.balance(mContext, "pay_password",contentView.findViewById<TextView>(R.id.pay_money).text.toString().replace("¥",""), "商城支付订单", "商城支付订单") { types ->
                        if (types.type=="1111"||types.type=="0001"||types.type=="0002"){
                            dismissLoading();
                        }else{
                            dismissLoading();
                            if (types.type=="0000"){
                                mPayOrder(types.password,types.randomKey)
                            }
                        }
                    }
                }else  if (paySelect==2||paySelect==3){
                    // WeChat and Alipay submit without credentials; mPayOrder leaves password and
                    // randomKey out of the map for these.
                    mPayOrder("","")
                }
            }
        }
    }

    //支付下单
    private fun mPayOrder(password:String,randomKey: String) {
        // Creates a fresh loading dialog, since the balance callback already dismissed the
        // previous one.
        showLoading()
        val map = HashMap<String, Any>()
        map["skuId"] = skuId
        // e.g. paySelect 3 gives "ALIPAY_NATIVE"; values outside 1 to 3 give "".
        map["payType"] = if (paySelect==1) "BALANCE_PAYMENT" else if (paySelect==2) "WECHAT_APPLET" else if (paySelect==3) "ALIPAY_NATIVE" else ""
        if (paySelect == 1) {
            map["password"] = password
            map["randomKey"] = randomKey
        }
        // The response arrives in onSuccess as a PayBackBean.
        myPresenter.submitOrderV2(map)
        confirm = true
    }

    /**
     * Types are tested in order SkuInfoBean, PayBackBean, BaseBean, so a model matching an earlier
     * check never reaches a later branch.
     */
    override fun onSuccess(model: T) {
        dismissLoading();
        if (model is SkuInfoBean) {
            val bean = model as SkuInfoBean
            if (bean.code.equals("0")) {
                // The first SKU is preselected (isSelect lets the picker mark it) and drives skuId
                // and all price fields until the user picks another.
                if (bean.data.size > 0) {
                    bean.data[0].isSelect = true
                    skuId = bean.data[0].id
                    contentView.findViewById<TextView>(R.id.buy_num).setText(bean.data[0].sku)
                    contentView.findViewById<TextView>(R.id.pricce)
                        .setText(bean.data[0].saleAmount.toString())
                    if (TextUtils.isEmpty(bean.data[0].markerAmount)){
                        contentView.findViewById<RelativeLayout>(R.id.old_l2).visibility = View.GONE
                    }else{
                        contentView.findViewById<RelativeLayout>(R.id.old_l2).visibility = View.VISIBLE
                        contentView.findViewById<TextView>(R.id.old_money).setText("¥"+bean.data[0].markerAmount)
                    }
                    contentView.findViewById<TextView>(R.id.pay_money).setText("¥"+bean.data[0].saleAmount)
                    contentView.findViewById<BLTextView>(R.id.to_pay).setText("支付¥"+bean.data[0].saleAmount)
                    // Expiry is computed from today, the row's unit, expireTime and the SKU's
                    // duration, then formatted as yyyy-MM-dd.
                    contentView.findViewById<TextView>(R.id.time).setText(
                        DateUtil.commonAddMouth(
                            DateUtil.getNowDate01(),
                            this.bean.unit,
                            expireTime,
                            bean.data[0].duration,
                            "yyyy-MM-dd"
                        )
                    )
                }
                // The picker is built from the same list even when it is empty; its callback
                // repeats the first-SKU fill for the chosen position.
                productPopupWindow = ProductSpecificationsPopwindow(mContext,bean.data,
                    object : ProductSpecificationsPopwindow.OnSelectListener {
                        override fun toSelect(position: Int) {
                            // position indexes the same data list handed to the picker, so it must
                            // stay within that list.
                            skuId = model.data[position].id
                            contentView.findViewById<TextView>(R.id.buy_num).setText(model.data[position].sku)
                            contentView.findViewById<TextView>(R.id.pricce).setText(model.data[position].saleAmount.toString())
                            if (TextUtils.isEmpty(model.data[position].markerAmount)){
                                contentView.findViewById<RelativeLayout>(R.id.old_l2).visibility = View.GONE
                            }else{
                                contentView.findViewById<RelativeLayout>(R.id.old_l2).visibility = View.VISIBLE
                                contentView.findViewById<TextView>(R.id.old_money).setText("¥"+model.data[position].markerAmount)
                            }
                            contentView.findViewById<TextView>(R.id.pay_money).setText("¥"+model.data[position].saleAmount)
                            contentView.findViewById<BLTextView>(R.id.to_pay).setText("支付¥"+model.data[position].saleAmount)
                            contentView.findViewById<TextView>(R.id.time).setText(
                                DateUtil.commonAddMouth(
                                    DateUtil.getNowDate01(),
                                    this@BuyShoppingPopwindow.bean.unit,
                                    expireTime,
                                    model.data[position].duration,
                                    "yyyy-MM-dd"
                                )
                            )
                        }
                    })
                ToolUtil.fitPopupWindowOverStatusBar(productPopupWindow, true)
            } else {
                // A non-"0" code for the SKU request closes the whole purchase window, not just
                // the picker.
                ToastUtils.showShort(bean.msg)
                dismiss()
            }
            contentView.findViewById<ProgressBar>(R.id.sku_pro).visibility = View.GONE
        } else if (model is PayBackBean) {
            dismissLoading();
            val bean = model as PayBackBean
            if (bean.code.equals("0")) {
                // Balance payment is already complete, so it only shows the message; WeChat is
                // started with orderNo and Alipay with payload.
                orderNo = bean.data.orderNo
                if (paySelect==1){
                    Toaster.show(bean.msg)
                }else if (paySelect==2){
                    PayUtils.wechat(mContext, bean.data.orderNo);
                }else if (paySelect==3){
                    PayUtils.alipay(mContext, bean.data.payload);
                }
                if (listener!=null) {
                    // The listener receives orderNo and true, and the window closes as soon as
                    // external payment is launched, without waiting for its outcome.
                    listener.toPay(bean.data.orderNo,true)
                    dismiss()
                }
            } else if (bean.code.equals("1")) {
                // Returns RESULT_OK with virtualProductType=1 to the host activity and closes this
                // window; the activity itself is not finished here.
                Toaster.show(bean.msg)
                val intent = Intent()
                intent.putExtra("virtualProductType", 1)
                activity!!.setResult(Activity.RESULT_OK, intent)
                dismiss()
            } else if (bean.code == "3002") {
                Toaster.show(bean.msg)
                // Same result and dismissal as code "1", but only after the user acts on the
                // alert.
                DialogUtil.AlertDialog(mContext) {
                    val intent = Intent()
                    intent.putExtra("virtualProductType", 1)
                    activity!!.setResult(Activity.RESULT_OK, intent)
                    dismiss()
                }
            } else if (bean.code == "1009") {
                Toaster.show("未通过实名认证")
                // Posts GO_BACK, then opens a screen by implicit action; this window stays open.
                EventBus.getDefault()
                    .post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory("android.intent.category.DEFAULT")
                activity!!.startActivity(intent)
            } else if (bean.code.equals("3009")) {
                // Input is ignored until it is exactly 6 characters, then sent with the order's
                // token. The answer comes back as a BaseBean.
                payDialog = SmsCodeDialog(activity!!)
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
                Toaster.show(bean.msg)
            }
        } else if (model is BaseBean) {
            // On "0" both the SMS dialog and this window close; payDialog is assigned only in the
            // "3009" branch above.
            val bean = model as BaseBean
            Toaster.show(bean.msg)
            if (bean.code.equals("0")) {
                payDialog!!.dismiss()
                dismiss()
            }
        }
    }

    /**
     * Handles failure of any request (SKU list, order or SMS), so it resets every progress
     * indicator and clears confirm.
     */
    override fun onFailed(msg: String?) {
        confirm = false
        dismissLoading();
        contentView.findViewById<ProgressBar>(R.id.sku_pro).visibility = View.GONE
        ToastUtils.showShort(msg)
    }

    /**
     * Implemented by the caller to learn the order number once an order is created.
     */
    interface onToPayListener{
        fun toPay(orderNo: String,confirm: Boolean)
    }

    /**
     * Each call builds a new dialog and overwrites the field with it.
     */
    protected fun showLoading() {
        customLoadingView = CustomLoadingDialog(mContext)
        customLoadingView!!.start()
        customLoadingView!!.show()
    }

    /**
     * Does nothing if showLoading has never run.
     */
    protected fun dismissLoading() {
        if (customLoadingView != null) {
            customLoadingView!!.stop()
            customLoadingView!!.dismiss()
        }
    }

}
