/*
 * Pays a pending amount given in the launching intent, either through an Alipay order or from the
 * wallet balance after a password is entered. initView reads the amount, wires the three payment
 * rows and the pay button, and requests the wallet detail; that reply stores whether a pay
 * password exists and shows the balance. The pay button branches on index and then on the intent's
 * "type" extra to choose the presenter call. All replies return through onSuccess, where a PayBean
 * starts the Alipay client and a successful BaseBean closes the screen with RESULT_OK.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alipay.sdk.app.EnvUtils
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DialogUtil
import com.dordanix.util.PayHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PayBean
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_pending_payment_page.*

class PendingPaymentPageActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {

    // Check icons in the order pay_we, pay_ali, pay_gold, so index 0, 1 and 2 each address one
    // row; chageImg relies on this order.
    var selectIc: ArrayList<ImageView> = ArrayList()
    // Starts at 2, the pay_gold row, but chageImg is not called at start, so the icons first show
    // as the layout sets them.
    var index = 2

    // The presenter gets this activity as its view, so every request ends in onSuccess or
    // onFailed.
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    var payMoney: String = ""
    override fun initView() {
        super.initView()

        // Throws if the "money" extra is missing; the value is shown here and passed to the
        // password dialog.
        payMoney = intent.getStringExtra("money")!!
        money.text = payMoney

        selectIc = ArrayList()
        selectIc.add(we_select)
        selectIc.add(ali_select)
        selectIc.add(gold_select)

        back_ic.setOnClickListener(this)
        pay_we.setOnClickListener(this)
        pay_ali.setOnClickListener(this)
        pay_gold.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        // The loading indicator stays up until onSuccess or onFailed dismisses it.
        showLoading()
        myPresenter.getWalletDetail()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_pending_payment_page
    }

    override fun onClick(v: View?) {
        when (v) {
            back_ic -> {
                finish()
            }
            pay_we -> {
                // Tapping the row that is already chosen returns early without redrawing the
                // icons.
                if (index == 0) {
                    return
                }
                index = 0
                chageImg()
            }
            pay_ali -> {
                if (index == 1) {
                    return
                }
                index = 1
                chageImg()
            }
            pay_gold -> {
                if (index == 2) {
                    return
                }
                index = 2


                chageImg()
            }
            btn_pay -> {
                if (index == 0) {
                    // Index 0 only shows a toast and sends no request.
                    ToastUtils.showShort("功能暂未开放，敬请期待！！！")
                    return
                } else if (index == 1) {

                    showLoading()
                    // Each supported type adds its own ids from the intent; any other type sends
                    // no Alipay request.
                    if (intent.getStringExtra("type")!! == "group_num") {

                        var params = HashMap<String, Any>()
                        params.put("clubId", intent.getStringExtra("clubId")!!)
                        params.put("groupNumber", intent.getStringExtra("num")!!)

                        showLoading()
                        myPresenter.club_group_alipay(params)
                    } else if (intent.getStringExtra("type")!! == "fine") {
                        var params = HashMap<String, Any>()
                        params.put("logId", intent.getStringExtra("logId")!!)
                        showLoading()
                        myPresenter.group_fine_alipay(params)
                    } else if (intent.getStringExtra("type")!! == "group_fee") {
                        var params = HashMap<String, Any>()
                        params.put("logId", intent.getStringExtra("logId")!!)
                        showLoading()
                        myPresenter.club_member_group_fee_log_ali(params)
                    }
                    return
                }

                // The flag is a shared static set by the wallet reply; when it is false, a prompt
                // is shown instead of the password dialog.
                if (!Constants.isPayPassword) {
                    DialogUtil.PWDAlertDialog(this)
                    return
                }

                inputPWD()
            }
        }
    }

    fun inputPWD() {

        // The callback receives the entered password, and each branch adds its ids to the same map
        // before calling the matching endpoint.
        DialogUtil.showPayDialog(this, payMoney.toString(), "") {
            val params = HashMap<String, Any>()
            params.put("password", it!!)

            if (intent.getStringExtra("type")!! == "group_num") {
                params.put("clubId", intent.getStringExtra("clubId")!!)
                params.put("groupNumber", intent.getStringExtra("num")!!)

                showLoading()
                myPresenter.club_group_pay(params)
            } else if (intent.getStringExtra("type")!! == "fine") {

                showLoading()
                // A non-empty logId pays one record; an empty logId sends a batch payment with
                // only the password.
                if (!TextUtils.isEmpty(intent.getStringExtra("logId")!!)) {
                    params.put("logId", intent.getStringExtra("logId")!!)
                    myPresenter.pay(params)
                } else {
                    myPresenter.batch_pay(params)
                }
            } else if (intent.getStringExtra("type")!! == "financial_manage") {
                // This branch runs the other way round: an empty id pays in batch by clubId, and a
                // non-empty id pays that one record.
                if (TextUtils.isEmpty(intent.getStringExtra("id")!!)) {
                    params.put("clubId", intent.getStringExtra("clubId")!!)
                    myPresenter.managefee_batch_pay(params)
                } else {
                    params.put("id", intent.getStringExtra("id")!!)
                    myPresenter.managefee_pay(params)
                }
            } else if (intent.getStringExtra("type")!! == "group_fee") {
                if (!TextUtils.isEmpty(intent.getStringExtra("logId")!!)) {
                    params.put("logId", intent.getStringExtra("logId")!!)
                    myPresenter.group_fee_pay(params)
                } else {
                    myPresenter.group_fee_batch_pay(params)
                }
            }

        }
    }


    // Hides every icon, then shows the one at index; for example, index 1 leaves only ali_select
    // visible.
    fun chageImg() {
        for (i in selectIc) {
            i.visibility = View.GONE
        }
        selectIc[index].visibility = View.VISIBLE
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Branches are tried in order, so a model that matches PayBean never reaches the BaseBean
        // branch.
        when (model) {
            is WalletDetailBean -> {
                if (model.code.equals("0")) {
                    // Stored for the next press of the pay button.
                    Constants.isPayPassword = model.data.isPayPassword
                    balance.text = "余额: " + model.data.moneyStr
                } else {
                    showMsg(model.msg)
                }

            }

            is PayBean -> {
                dismissLoading()
                if (model.code.equals("0")) {
                    // The Alipay client is started only while the Alipay row's icon is visible,
                    // which is the index 1 path.
                    if (ali_select.visibility == View.VISIBLE) {
                        // Alipay SDK is switched to its sandbox environment
                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                        PayHelper.toAliPay(this, loadingDialog, model.data.responseBody)
                    }

                } else {
                    ToastUtils.showShort(model.msg)
                }
            }
            is BaseBean -> {
                // Code "0" marks success; the caller gets RESULT_OK before the screen closes.
                if (model.code.equals("0")) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showMsg(model.msg)
                }
            }

        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }


}
