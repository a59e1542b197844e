/*
 * Shows a paged list of rename-card products and lets the user buy one through a purchase panel.
 * Rows load through the presenter into dataList and the adapter. Tapping a row fills the panel and
 * records skuId and the unit price, and the quantity stepper recomputes the shown total. A balance
 * payment first collects the password through PayUtils.balance, and then mPayOrder submits the
 * order. Every presenter reply arrives in onSuccess, which tells replies apart by runtime type and
 * code, and the confirm flag with orderNo makes onResume ask for the bill status after an order is
 * submitted.
 */
package com.dordanix.ui.activity.shopping

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.EditNameCardAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.PayBackBean
import com.zallenex.svga.model.PreserveResult
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

/**
 * 商城改名卡
 */
class EditNameCardActivity<T> : BaseRecyclerActivity(),View.OnClickListener, BaseView<T> {
    /**
     * Created only when an order reply has code 3009, and closed again by the BaseBean branch once
     * verification returns code 0.
     */
    var payDialog: SmsCodeDialog ?= null
    /**
     * Set as soon as an order is submitted and cleared only by a bill-status reply with code 0, so
     * every onResume in between queries the status again.
     */
    var confirm = false
    var toPayPWD = false
    /**
     * Holds the adapter's rows in the same order, so a click position indexes the matching
     * product. It is replaced on refresh and appended on load-more.
     */
    var dataList = ArrayList<SearchBean.DataBean.RowsBean>()
    /**
     * Sends every reply to this activity's onSuccess or onFailed, which is why onSuccess sorts
     * replies by their runtime type.
     */
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.context, this)
    /**
     * Unit price of the selected product, parsed from the string form of saleAmount, and
     * multiplied by the stepper value to give the total.
     */
    private var totalPrice = BigDecimal.ZERO
    var skuId = ""
    var quantity = 1
    /**
     * Read by mPayOrder to choose payType, and by onSuccess to decide what a successful order
     * reply does next.
     */
    var paySelect = 1//支付方式 1=余额，2=微信，3=支付宝
    /**
     * Filled from a code-0 order reply and passed to the bill-status query in onResume.
     */
    var orderNo = ""
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return EditNameCardAdapter(R.layout.edit_name_card_item,this)
    }

    override fun initView() {
        super.initView()
        // The stepper starts at 1 and cannot go below 1.
        findViewById<ImSelectMenberOrderNumberView>(R.id.view_number).setDefaultValue(1)
        findViewById<ImSelectMenberOrderNumberView>(R.id.view_number).setMin(1)
        // The parsed count is stored before the input is checked. An empty or zero entry only
        // shows a warning, and any other entry recomputes the total, e.g. a unit price of 9.90
        // with "3" shows ¥29.70 and the button reads 支付¥29.70.
        findViewById<ImSelectMenberOrderNumberView>(R.id.view_number).setOnValueChangeListener{ numberValue: String? ->
            quantity = ToolUtil.str2Int(numberValue)
            if (numberValue == ""){
                Toaster.show("请输入单数")
            }else if (numberValue == "0"){
                Toaster.show("订单数量不能为0")
            }else{
                findViewById<TextView>(R.id.all_money).text = "¥"+totalPrice.multiply(BigDecimal(numberValue))
                findViewById<BLTextView>(R.id.btn_buy).text = "支付"+findViewById<TextView>(R.id.all_money).text
            }
        }
        findViewById<View>(R.id.other_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_buy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_yue).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_we).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_ali).setOnClickListener(this)
        // With the account switch on, the balance row is shown and its check mark is set;
        // otherwise the row is hidden and the WeChat check mark is shown.
        if (Constants.IS_OPEN_ACCOUNT){
            findViewById<LinearLayout>(R.id.pay_yue).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.yue_select).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.we_select).visibility = View.GONE
            findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.pay_yue).visibility = View.GONE
            findViewById<ImageView>(R.id.yue_select).visibility = View.GONE
            findViewById<ImageView>(R.id.we_select).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        }
    }

    override fun requestData() {
        // Requests 20 rows of page currentPage; onSuccess advances currentPage only when a page
        // returns rows.
        myPresenter.productQuery(currentPage,20,3,"")
    }

    override fun onClick(v: View?) {
        // Closing hides the purchase panel but keeps the selected skuId and price.
        if (v == findViewById<ImageView>(R.id.close_btn) || v == findViewById<View>(R.id.other_view)) {
            findViewById<LinearLayout>(R.id.buy_l).visibility = View.GONE
        }else if (v == findViewById<BLTextView>(R.id.btn_buy)){//支付

            if (paySelect == 0){
                Toaster.show("请选择支付方式")
                return
            }
            // Each balance callback outcome dismisses this loading, and mPayOrder shows it again
            // before it submits.
            showLoading()

            if (paySelect == 1){//余额
                // The amount is the total label's text with the yuan sign removed. Types 1111,
                // 0001 and 0002 end the flow, only 0000 goes on to submit with the returned
                // password and random key, and any other type just dismisses the loading.
                PayUtils.balance(mContext,"pay_password",findViewById<TextView>(R.id.all_money).text.toString().replace("¥",""),"商城改名卡支付","商城改名卡支付") { pBean: PreserveResult ->
                    if (pBean.type == "1111" || pBean.type == "0001" || pBean.type == "0002") {//取消或错误
                        dismissLoading()
                    }else {
                        dismissLoading()
                        if (pBean.type == "0000"){//成功
                            mPayOrder(pBean.password,pBean.randomKey)
                        }
                    }
                }
            }else if (paySelect == 2 || paySelect == 3){
                // WeChat and Alipay submit without credentials; the external payment starts only
                // after the order reply.
                mPayOrder("","")
            }

        }else if (v == findViewById<LinearLayout>(R.id.pay_yue)){
            // Each payment row sets paySelect and shows only its own check mark.
            paySelect = 1
            findViewById<ImageView>(R.id.yue_select).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.we_select).visibility = View.GONE
            findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        }else if (v == findViewById<LinearLayout>(R.id.pay_we)){
            paySelect = 2
            findViewById<ImageView>(R.id.yue_select).visibility = View.GONE
            findViewById<ImageView>(R.id.we_select).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        }else if (v == findViewById<LinearLayout>(R.id.pay_ali)){
            paySelect = 3
            findViewById<ImageView>(R.id.yue_select).visibility = View.GONE
            findViewById<ImageView>(R.id.we_select).visibility = View.GONE
            findViewById<ImageView>(R.id.ali_select).visibility = View.VISIBLE
        }
    }

    private fun mPayOrder(password:String,randomKey:String){
        showLoading()
        val map = HashMap<String, Any>()
        map["skuId"] = skuId
        // Maps 1, 2 and 3 to the balance, WeChat applet and Alipay native pay types, and any other
        // value to an empty string. Password and random key are added only for balance.
        map["payType"] = if (paySelect == 1) "BALANCE_PAYMENT" else if (paySelect == 2) "WECHAT_APPLET" else if (paySelect == 3) "ALIPAY_NATIVE" else ""
        if (paySelect == 1){//余额支付
            map["password"] = password
            map["randomKey"] = randomKey
        }
        myPresenter.submitOrderV2(map)
        // Set right after sending, before any reply, so a resume before the reply queries with
        // whatever orderNo holds at that moment.
        confirm = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only taps on item_view open the panel; price, skuId and every label come from the same
        // dataList row.
        if (view!!.id == R.id.item_view){
            findViewById<LinearLayout>(R.id.buy_l).visibility = View.VISIBLE
            totalPrice = BigDecimal(dataList[position].saleAmount.toString())
            skuId = dataList[position].skuId
            GlideEngine.loadImage(findViewById(R.id.buy_card), dataList[position].logo)
            findViewById<TextView>(R.id.buy_card_name).text = dataList[position].name
            findViewById<TextView>(R.id.buy_card_info).text = dataList[position].remark
            findViewById<TextView>(R.id.buy_card_money).text = dataList[position].saleAmount.toString()

            // Resets the stepper and quantity to 1 so a count chosen for a previous product does
            // not carry over; the total and button then show the single unit price.
            findViewById<ImSelectMenberOrderNumberView>(R.id.view_number).setDefaultValue(1)
            findViewById<ImSelectMenberOrderNumberView>(R.id.view_number).setMin(1)
            quantity = 1
            findViewById<TextView>(R.id.all_money).text = "¥"+dataList[position].saleAmount
            findViewById<BLTextView>(R.id.btn_buy).text = "支付¥"+dataList[position].saleAmount
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_edit_name_card
    }

    override fun getContent(): String {
        return "改名卡"
    }

    override fun onSuccess(model: T) {
        if (model is SearchBean){
            // The refresh spinner stops for any product reply, including a code other than 0.
            refreshLayout.isRefreshing = false
            if (model.code == "0"){
                // A refresh builds a new dataList before filling it, which keeps it aligned with
                // setNewData; load-more appends to both.
                if (refreshState == Constants.RefreshState.STATE_REFRESH){
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                }else{
                    dataList.addAll(model.data.rows)
                    (mAdapter as EditNameCardAdapter).addData(model.data.rows)
                }
                // An empty page ends paging and turns load-more off; a non-empty page moves
                // currentPage on for the next requestData.
                if (model.data.rows.size > 0){
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                    mAdapter!!.setEnableLoadMore(false)
                }
            }
        }else if(model is PayBackBean){
            dismissLoading()
            if (model.code == "0"){
                orderNo = model.data.orderNo
                // A balance order is finished here and opens MyKnapsackActivity. WeChat starts
                // from the order number and Alipay from the payload, and onResume checks the
                // result of either.
                if (paySelect == 1){
                    Toaster.show("购买成功")
                    startActivity(Intent(mContext, MyKnapsackActivity::class.java))
                    finish()
                }else if (paySelect == 2){//微信
                    PayUtils.wechat(mContext, model.data.orderNo)
                }else if (paySelect == 3){
                    PayUtils.alipay(mContext, model.data.payload)
                }
            }else if (model.code=="3002"){
                // The alert's action returns RESULT_OK with virtualProductType 0 to the caller and
                // closes this screen.
                DialogUtil.AlertDialog(this) {
                    val intent = Intent()
                    intent.putExtra("virtualProductType", 0)
                    setResult(RESULT_OK, intent)
                    finish()//返回
                }
            }else if (model.code == "1009"){
                Toaster.show("未通过实名认证")
                // Posts event GO_BACK before opening the real-name screen through its implicit action.
                EventBus.getDefault()
                    .post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            }else if (model.code== "3009"){//连连支付验证码
                // A new dialog is made on each 3009 reply. Only a six-character code is sent, with
                // the token from this same order reply.
                payDialog = SmsCodeDialog(this)
                payDialog!!.setListener { password: String ->
                    if (password.length == 6) {
                        val map = HashMap<String, Any>()
                        map["token"] = model.data.token
                        map["verifyCode"] = password
                        myPresenter.smsverifySms(map)
                    }
                }
                payDialog!!.show()
            }else{
                Toaster.show(model.msg)
            }
        }else if (model is GetLlBillStatusBean) {
            if (model.code == "0"){
                // Any code-0 status reply clears confirm, whether or not the transaction
                // succeeded, so later resumes stop querying; a non-zero code leaves it set.
                confirm = false
                if (model.data.transactionStatus!=null){
                    if (model.data.transactionStatus=="SUCCESS"){
                        Toaster.show("购买成功")
                        startActivity(Intent(mContext, MyKnapsackActivity::class.java))
                        finish()
                    }else{
                        Toaster.show(model.msg)
                    }
                }else{
                    Toaster.show(model.msg)
                }
            }else{
                Toaster.show(model.msg)
            }
        }else if (model is BaseBean){
            // The message is shown for every reply that reaches this branch; on code 0 the SMS
            // dialog is closed and the knapsack opens.
            Toaster.show(model.msg)
            if (model.code == "0"){
                payDialog!!.dismiss()
                startActivity(Intent(mContext, MyKnapsackActivity::class.java))
                finish()
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Every failed request is handled the same way, so both the loading and the refresh
        // spinner are cleared whichever call failed.
        dismissLoading()
        refreshLayout.isRefreshing = false
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume while confirm is set, such as when the user comes back from the
        // WeChat or Alipay payment.
        if (confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
    }

}
