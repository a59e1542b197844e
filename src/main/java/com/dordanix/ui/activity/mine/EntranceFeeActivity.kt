/*
 * Takes the entrance-fee payment for creating a club. initData asks the presenter for the amount,
 * and the response fills in the price and, when the club still awaits initialization, offers a
 * dialog that leads to editing the club info. onClick switches between WeChat (index 0) and Alipay
 * (index 1) and places the order with the matching payType; the order response stores orderNo,
 * sets confirm and hands off to PayUtils. When the user comes back to this screen, onResume
 * queries the bill status while confirm is true. A SUCCESS status opens EditGroupInfoActivity in
 * "creat" mode and closes this screen.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.EditGroupInfoActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.AmountBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.LianPayCreateBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.PayUtils

/**
 * 入会费支付
 */
class EntranceFeeActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    /**
     * Selected payment method: 0 is WeChat and 1 is Alipay, matching the order of the icons in
     * selectIc.
     */
    var index = 0
    /**
     * While true, every onResume queries the bill status of orderNo; it is cleared on success or
     * on any failed request.
     */
    var confirm = false
    val myPresenter: MyPresenter<*>
    var payMoney = "0"
    var selectIc: ArrayList<ImageView> = ArrayList()
    var password = ""
    var orderNo = "" //连连订单号

    init {
        myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }

    override fun initView() {
        super.initView()
        // The add order fixes the mapping: element 0 is the WeChat check icon and element 1 is the
        // Alipay one.
        selectIc = ArrayList()
        selectIc.add(findViewById(R.id.we_select))
        selectIc.add(findViewById(R.id.ali_select))
        findViewById<LinearLayout>(R.id.pay_we).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_ali).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_pay).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.edit_code).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.create_amount()
    }

    /**
     * Each branch compares the clicked view with a fresh findViewById lookup, so the identity
     * check works because each of these ids is found on the same view every time.
     */
    override fun onClick(v: View?) {
        when {
            v == findViewById<LinearLayout>(R.id.pay_we) -> {
                if (index == 0) {
                    return
                }
                index = 0
                chageImg()
            }
            v == findViewById<LinearLayout>(R.id.pay_ali) -> {
                if (index == 1) {
                    return
                }
                index = 1
                chageImg()
            }
            v == findViewById<BLTextView>(R.id.btn_pay) -> {
                showLoading()
                //连连统一下单参数
                val map: MutableMap<String, Any> = HashMap()
                map["payType"] = if (index == 0) "WECHAT_APPLET" else if (index == 1) "ALIPAY_NATIVE" else ""
                myPresenter.lianPayCreate(map)
            }
            v == findViewById<BLLinearLayout>(R.id.edit_code) -> {
                if (AntiDoubleClickHelper.isFastClick()) {//防止重复点击
                    return
                }
                // Request code 1001 is matched in onActivityResult, which closes this screen when
                // the invitation-code screen returns RESULT_OK.
                startActivityForResult(
                    Intent(this, InvitationCodeActivity::class.java),
                    1001
                )
            }
        }
    }

    fun chageImg() {
        for (view in selectIc) {
            view.visibility = View.GONE
        }
        // index must be 0 or 1 here, otherwise get throws.
        selectIc.get(index).visibility = View.VISIBLE
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is AmountBean) {
            if (model.code.equals("0")) {
                payMoney = model.data.amount
                findViewById<BLTextView>(R.id.btn_pay).text = "支付¥" + model.data.amount
                findViewById<TextView>(R.id.money).text = model.data.amount+"元"
                // The fee is still shown, but the dialog lets the user cancel and leave, or go
                // straight to club setup without paying.
                if (model.data.tobeInit) {
                    //待初始化：展示弹窗【您已创建俱乐部，暂未初始化】取消/初始化
                    val alertDialog = AlertDialog(
                        this,
                        "您已创建俱乐部，暂未初始化",
                        "",
                        "",
                        "取消",
                        "初始化"
                    )
                    alertDialog.setListener(object : AlertDialog.BtnListener {
                        override fun LeftBtnClick() {
                            alertDialog.dismiss()
                            finish()
                        }

                        override fun RightBtnClick() {
                            if (AntiDoubleClickHelper.isFastClick()) {
                                return
                            }
                            val intent = Intent(
                                this@EntranceFeeActivity,
                                EditGroupInfoActivity::class.java
                            )
                            // These are the same extras as the successful-payment path, so both
                            // routes open the club editor in the same creation mode with empty
                            // club fields.
                            intent.putExtra("clubid", "")
                            intent.putExtra("from", "creat")
                            intent.putExtra("clubname", "")
                            intent.putExtra("clubimg", "")
                            startActivity(intent)
                            finish()
                        }
                    })
                    alertDialog.show()
                }
            }
        } else if (model is LianPayCreateBean) {
            //连连统一下单返回
            confirm = true
            orderNo = model.data.orderNo
            if (model.code.equals("0")) {
                if (index == 0) {//微信小程序
                    PayUtils.wechat(this, model.data.orderNo)
                } else if (index == 1) {     //支付宝
                    PayUtils.alipay(this, model.data.payload)
                }
            } else {
                ToastUtil.toastShortMessageCenter(model.msg)
            }
        } else if (model is GetLlBillStatusBean) {
            //连连账单状态查询返回
            if (model.code.equals("0")) {
                // Any status other than SUCCESS keeps confirm true, so the query repeats on each
                // later resume until it succeeds or a request fails.
                if (model.data.transactionStatus != null && model.data.transactionStatus == "SUCCESS") {
                    //交易成功
                    confirm = false //修改标示、跳转组织资料编辑
                    val intent = Intent(this, EditGroupInfoActivity::class.java)
                    intent.putExtra("clubid", "")
                    intent.putExtra("from", "creat")
                    intent.putExtra("clubname", "")
                    intent.putExtra("clubimg", "")
                    startActivity(intent)
                    finish()
                } else {//交易失败提示
                    ToastUtil.toastShortMessageCenter(model.msg)
                }
            } else {//交易失败提示
                showMsg(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        // A failed order or status request clears confirm, so returning to the screen no longer
        // triggers a status query.
        confirm = false
        dismissLoading()
        showMsg(msg)
    }

    //回调连连付款
    override fun onResume() {
        super.onResume()
        // On the first resume confirm is still false, so the status query only runs after an order
        // response has set it, typically when the user returns from the payment app.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            finish()
        }
    }

    override fun getContent(): String {
        return "创建俱乐部"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_entrance_fee
    }
}
