/*
 * Screen for requesting a withdrawal of balance to a linked bank card. On start it fills the
 * balance text from intent extras, shows the first card in Constants.openAccount.bankList (or a
 * prompt to pick one), and clamps what is typed into the amount field. Submitting asks
 * PayUtils.balance for a password, then sends the amount, the password data and the chosen account
 * through myPresenter.applyTx. Results come back through onSuccess or onFailed. An ApplyTxBean
 * with code "3009" opens an SMS code dialog whose six-character entry goes to validationSms, and a
 * BaseBean with code "0" from that call closes the dialog and the screen.
 */
package com.dordanix.ui.activity.mine

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.BankListDialog
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.model.ApplyTxBean
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils

/**
 * 提现
 */
class LianLianWithdrawActivity<T> constructor() : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    /**
     * Created only when applyTx answers with code "3009"; the BaseBean branch of onSuccess
     * dismisses it.
     */
    var payDialog: SmsCodeDialog? = null
    val myPresenter: MyPresenter<*>
    /**
     * Account number of the selected card, sent as linkedAccountNo; it stays empty when the bank
     * list is empty and no card has been picked.
     */
    var account: String = ""

    init {
        // The activity passes itself as the BaseView, so presenter results arrive in onSuccess and
        // onFailed.
        myPresenter = MyPresenter<Any>(MyApplication.app as Context, this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_lian_lian_withdraw
    }

    override fun getContent(): String? {
        return "提现"
    }

    override fun initView() {
        super.initView()
        titleLeft.setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_bank).setOnClickListener(this)
        findViewById<BLTextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_balance_all).setOnClickListener(this)
        // The caller must supply the "withdrawRemark" and "price" extras, because the !! throws if
        // either is absent.
        findViewById<TextView>(R.id.tv_balance_remark).text = intent.getStringExtra("withdrawRemark")!!
        findViewById<TextView>(R.id.tv_balance_price).text = "可提现金额（可用-待结算）" + intent.getStringExtra("price")!! + "元，"
        // The shortcut that fills in the whole balance is shown only when a price was passed.
        if (intent.getStringExtra("price").isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_balance_all).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_balance_all).visibility = View.VISIBLE
        }
        if (Constants.openAccount.bankList.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_item).visibility = View.GONE
            findViewById<TextView>(R.id.tv_select_bank).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_item).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_select_bank).visibility = View.GONE
            // Preselects the first stored card; its logo is loaded by bank code and the title
            // shows the last four digits of the account.
            val owner = "https://static.lianlianpay.com/bank_logo/" + Constants.openAccount.bankList[0].bankCode + ".png"
            Glide.with(mContext).load(owner).into(findViewById<ImageView>(R.id.iv_icon))
            findViewById<TextView>(R.id.tv_title).text = Constants.openAccount.bankList[0].bankName + "  储蓄卡(" + Constants.openAccount.bankList[0].account.substring(Constants.openAccount.bankList[0].account.length - 4) + ")"
            account = Constants.openAccount.bankList[0].account
        }
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // 得到一个字符串
                val string = s.toString()
                // 截取筛选过的字符串
                val finalString = string.trim { it <= ' ' }
                // 小数点后最多保留两位
                if (finalString.contains(".")) {
                    // Takes the digits after the first decimal point.
                    val temp = finalString.substring(finalString.indexOf(".") + 1)
                    if (temp.length > 2) {
                        // Drops the last character, so "12.345" becomes "12.34"; setText calls
                        // afterTextChanged again, and that pass clears the check.
                        findViewById<EditText>(R.id.et_money).setText(finalString.substring(0, finalString.length - 1))
                        findViewById<EditText>(R.id.et_money).setSelection(findViewById<EditText>(R.id.et_money)!!.text.length)
                        return
                    }
                }
                // If the price is not a number, no upper limit is enforced.
                val maxIncome = intent.getStringExtra("price")!!.toDoubleOrNull() ?: return
                // With price "100", typing "150" replaces the field with "100.0", which is
                // Double.toString output.
                if (finalString.toDoubleOrNull() != null && finalString.toDouble() > maxIncome) {
                    Toaster.show("提现金额不能大于可提现金额")
                    findViewById<EditText>(R.id.et_money).setText(maxIncome.toString())
                    findViewById<EditText>(R.id.et_money).setSelection(findViewById<EditText>(R.id.et_money)!!.text.length)
                }
            }
        })
    }

    /**
     * Dispatches on the runtime type, because both applyTx and validationSms results arrive here.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is ApplyTxBean) {
            Toaster.show(model.msg)
            if (model.code == "0") {
                finish()
            } else if (model.code == "3009") {
                payDialog = SmsCodeDialog(this)
                payDialog!!.setListener {
                    // The code is sent only once exactly six characters are entered.
                    if (it.length == 6) {
                        val data = HashMap<String, Any>()
                        // The token, order number and amount come from the applyTx response, which
                        // links the SMS check to that request.
                        data["token"] = model.data.withdrawalToken
                        data["verifyCode"] = it
                        data["orderNo"] = model.data.txNo
                        data["amount"] = model.data.totalAmt
                        myPresenter.validationSms(data)
                    }
                }
                payDialog!!.show()
            }
        } else if (model is BaseBean) {
            ToastUtil.toastShortMessageCenter(model.msg)
            if (model.code == "0") {
                payDialog!!.dismiss()
                finish()
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with each looked-up view; the first match picks the action.
        when (v) {
            findViewById<LinearLayout>(R.id.ll_bank) -> {
                val mBankListDialog = BankListDialog(this, R.style.BottomSheetDialog, "使用新卡提现", "选择提现银行卡")
                // The picked card replaces the preselected one, showing its logo, its name and the
                // last four digits, and storing its account for the next submit.
                mBankListDialog.setListener { _, itemBankName, itemBankCode, itemAccount ->
                    findViewById<LinearLayout>(R.id.ll_item).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_select_bank).visibility = View.GONE
                    val owner = "https://static.lianlianpay.com/bank_logo/" + itemBankCode + ".png"
                    Glide.with(mContext).load(owner).into(findViewById<ImageView>(R.id.iv_icon))
                    findViewById<TextView>(R.id.tv_title).text = itemBankName + "  储蓄卡(" + itemAccount.substring(itemAccount.length - 4) + ")"
                    account = itemAccount
                    mBankListDialog.dismiss()
                }
                mBankListDialog.show()
            }
            findViewById<BLTextView>(R.id.tv_submit) -> {
                // Only an empty field is rejected here; the amount limit was already applied while
                // typing.
                if (findViewById<EditText>(R.id.et_money).text.toString() == "") {
                    Toaster.show("请输入提现金额")
                    return
                }
                PayUtils.balance(mContext, "pay_password", findViewById<EditText>(R.id.et_money)!!.text.toString(), "提现申请", "提现申请") {
                    // For these result types, and for any type other than "0000", the spinner is
                    // hidden and nothing is sent.
                    if ("1111" == it.type || "0001" == it.type || "0002" == it.type) {
                        dismissLoading()
                    } else if ("0000" == it.type) {
                        dismissLoading()
                        // The spinner is hidden and then shown again, so it stays up while applyTx
                        // runs.
                        showLoading()
                        val orderInfo: HashMap<String, Any> = HashMap()
                        orderInfo["totalAmt"] = findViewById<EditText>(R.id.et_money)!!.text.toString()
                        val payerInfo: HashMap<String, Any> = HashMap()
                        payerInfo["password"] = it.password
                        payerInfo["randomKey"] = it.randomKey
                        // The request nests the amount under orderInfo and the password fields
                        // under payerInfo, beside the card account.
                        val data: HashMap<String, Any> = HashMap()
                        data["orderInfo"] = orderInfo
                        data["payerInfo"] = payerInfo
                        data["linkedAccountNo"] = account
                        myPresenter.applyTx(data)
                    } else {
                        dismissLoading()
                    }
                }
            }
            findViewById<TextView>(R.id.tv_balance_all) -> {
                // Fills in the full available amount, and the selection moves the cursor to the
                // end of the text.
                findViewById<EditText>(R.id.et_money)!!.setText(intent.getStringExtra("price")!!)
                val s = findViewById<EditText>(R.id.et_money)!!.text
                if (s is Spannable) {
                    Selection.setSelection(s, s.length)
                }
            }
        }
    }
}
