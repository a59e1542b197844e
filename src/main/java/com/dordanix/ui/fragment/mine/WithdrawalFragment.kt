/*
 * Shows the wallet balances, the withdrawal limits and the bound Alipay account, and sends a
 * withdrawal once the typed amount passes local checks. Wallet values arrive through
 * setAlipayNumber and are stored in fields. showData renders those fields, and both
 * setAlipayNumber (when a view exists) and initView call it, so the values appear whether they
 * arrive before or after the view is created. The withdraw button runs toWithdraw's checks, asks
 * for the pay password, records the amount in txMoney and calls alipayWithdrawal. onSuccess then
 * acts on the answer's code.
 */
package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.BindingAliActivity
import com.dordanix.ui.activity.mine.MyWalletActivity
import com.dordanix.ui.activity.mine.WithdrawalSuccessActivity
import com.dordanix.ui.base.BaseFragment
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.BaseDialog
import com.dordanix.view.dialog.ChangeAliPayDialog
import com.dordanix.view.dialog.PayPasswordDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import java.math.BigDecimal

/**
 * 我要提现: the old wallet's withdrawal to the bound Alipay account, the second page of
 * MyWalletActivity. The wallet screen hands over its getWalletDetail answer through
 * setAlipayNumber; the withdrawal itself goes to alipayWithdrawal after the pay password, and a
 * success opens WithdrawalSuccessActivity.
 */
class WithdrawalFragment<T> : BaseFragment(), BaseView<T>, View.OnClickListener {
    /**
     * Sends the withdrawal; its answer comes back to onSuccess or onFailed.
     */
    val myPresenter: MyPresenter<T> = MyPresenter(MyApplication.app, this)

    /**
     * The last wallet values handed over; kept so a view created after the answer still shows
     * them.
     */
    var txAlipay: String? = ""
    var alipayName: String? = ""
    var totalStr: String? = ""
    var allTotalStr: String? = ""
    var handlingFee: String? = ""
    var freezeMoney: String? = ""
    /**
     * Whether the user has a pay password; while it is false, toWithdraw shows
     * DialogUtil.PWDAlertDialog instead of the password dialog.
     */
    var isPayPassword = false
    var singleWithdrawalMin: String? = ""
    var autoWithdrawalThreshold: String? = ""
    var singleWithdrawal: String? = ""
    var dailyWithdrawalCount: String? = ""

    /**
     * Amount of the withdrawal in flight, shown on the success screen.
     */
    var txMoney = ""

    override fun setLayoutId(): Int {
        return R.layout.withdrawal_fragment
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<LinearLayout>(R.id.binding_ali).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.update_ali).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.all_withdrawal).setOnClickListener(this)
        requireView().findViewById<BLTextView>(R.id.btn_withdrew).setOnClickListener(this)
        // Renders any values that setAlipayNumber stored before the view existed.
        showData()
    }

    /**
     * Called by MyWalletActivity with each successful getWalletDetail answer.
     */
    fun setAlipayNumber(
        txAlipay: String?, alipayName: String?, totalStr: String?, allTotalStr: String?,
        handlingFee: String?, freezeMoney: String?, isPayPassword: Boolean,
        singleWithdrawalMin: String?, autoWithdrawalThreshold: String?, singleWithdrawal: String?,
        dailyWithdrawalCount: String?
    ) {
        this.txAlipay = txAlipay
        this.alipayName = alipayName
        this.totalStr = totalStr
        this.allTotalStr = allTotalStr
        this.handlingFee = handlingFee
        this.freezeMoney = freezeMoney
        this.isPayPassword = isPayPassword
        this.singleWithdrawalMin = singleWithdrawalMin
        this.autoWithdrawalThreshold = autoWithdrawalThreshold
        this.singleWithdrawal = singleWithdrawal
        this.dailyWithdrawalCount = dailyWithdrawalCount
        // Before the view is created, or after it is destroyed, the values are only stored,
        // because showData uses requireView.
        if (view != null) {
            showData()
        }
    }

    private fun showData() {
        val root = requireView()
        // No bound account: only the binding row shows; otherwise the account and its change
        // button.
        if (TextUtils.isEmpty(txAlipay)) {
            root.findViewById<LinearLayout>(R.id.binding_ali).visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.ali_line).visibility = View.GONE
        } else {
            root.findViewById<LinearLayout>(R.id.binding_ali).visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.ali_line).visibility = View.VISIBLE
            // With a name the row reads "name  account", with two spaces between them; without a
            // name it shows just the account.
            root.findViewById<TextView>(R.id.ali_number).text =
                if (TextUtils.isEmpty(alipayName)) txAlipay else "$alipayName  $txAlipay"
        }
        // Empty or null amounts show as "0.00"; any other text is shown exactly as received.
        root.findViewById<TextView>(R.id.can_withdrawal).text = show(totalStr)
        root.findViewById<TextView>(R.id.all_tx_money).text = show(allTotalStr)
        root.findViewById<TextView>(R.id.freezeMoney).text = show(freezeMoney)
        root.findViewById<TextView>(R.id.feilv).text = "手续费：" + show(handlingFee)
        // The limits of withdrawalConfig, each line only when the wallet sent it.
        val remind = StringBuilder()
        if (!TextUtils.isEmpty(singleWithdrawalMin)) {
            remind.append("最小提现额度：").append(singleWithdrawalMin).append("元\n")
        }
        if (!TextUtils.isEmpty(singleWithdrawal)) {
            remind.append("单次限额：").append(singleWithdrawal).append("元\n")
        }
        if (!TextUtils.isEmpty(dailyWithdrawalCount)) {
            remind.append("每日提现次数：").append(dailyWithdrawalCount).append("次\n")
        }
        if (!TextUtils.isEmpty(autoWithdrawalThreshold)) {
            remind.append("自动提现额度：").append(autoWithdrawalThreshold).append("元\n")
        }
        // The trim drops the trailing newline; when no limit was sent, the text is empty.
        root.findViewById<TextView>(R.id.tx_remind).text = remind.toString().trim()
    }

    private fun show(value: String?): String = if (TextUtils.isEmpty(value)) "0.00" else value!!

    /**
     * The amount as a number, or null when the text is empty or not a number.
     */
    private fun amount(value: String?): BigDecimal? {
        if (TextUtils.isEmpty(value)) return null
        // The text is trimmed first, so " 12.5 " gives 12.5, while "abc" gives null.
        return try {
            BigDecimal(value!!.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps on any of the four buttons are ignored.
        if (AntiDoubleClickHelper.isFastClick()) return
        when (v!!.id) {
            R.id.binding_ali -> {
                // A first binding; back on the wallet screen its onResume reloads the wallet.
                startActivity(Intent(activity, BindingAliActivity::class.java))
            }
            R.id.update_ali -> {
                ChangeAliPayDialog(activity, txAlipay, alipayName).show()
            }
            R.id.all_withdrawal -> {
                // Copies the withdrawable amount text as received; toWithdraw still checks it on
                // submit.
                requireView().findViewById<EditText>(R.id.tx_money).setText(totalStr)
            }
            R.id.btn_withdrew -> toWithdraw()
        }
    }

    /**
     * The checks run in order: account bound, positive number, within the withdrawable amount, at
     * least the minimum, then at most the single limit. For example, with totalStr "100.00",
     * minimum "10" and single limit "50", an input of "5" fails the minimum, "60" fails the single
     * limit, "120" fails the withdrawable check first, and "30" passes.
     */
    private fun toWithdraw() {
        if (TextUtils.isEmpty(txAlipay)) {
            ToastUtils.showShort("请先绑定支付宝账号")
            return
        }
        val input = requireView().findViewById<EditText>(R.id.tx_money).text.toString().trim()
        val money = amount(input)
        // Rejects empty or non-numeric text as well as "0" and negative amounts.
        if (money == null || money.signum() <= 0) {
            ToastUtils.showShort("请输入提现金额")
            return
        }
        // A missing or non-numeric balance counts as zero, so any positive amount is refused.
        val canWithdraw = amount(totalStr) ?: BigDecimal.ZERO
        if (money > canWithdraw) {
            ToastUtils.showShort("超出可提现金额")
            return
        }
        val min = amount(singleWithdrawalMin)
        if (min != null && money < min) {
            ToastUtils.showShort("单次提现不能低于" + singleWithdrawalMin + "元")
            return
        }
        val max = amount(singleWithdrawal)
        // A missing, zero or negative single limit sets no cap; a missing minimum likewise sets no
        // floor.
        if (max != null && max.signum() > 0 && money > max) {
            ToastUtils.showShort("单次提现不能超过" + singleWithdrawal + "元")
            return
        }
        if (!isPayPassword) {
            DialogUtil.PWDAlertDialog(activity)
            return
        }
        // Hides the keyboard before the password dialog opens.
        ToolUtil.hintKeyBoard(activity)
        PayPasswordDialog.Builder(activity).setTitle("请输入支付密码").setMoney(input).setIsWithdrawal(true)
            .setListener(object : PayPasswordDialog.OnListener {
                override fun onCompleted(dialog: BaseDialog?, password: String?) {
                    dialog!!.dismiss()
                    val map = HashMap<String, Any>()
                    // Sends the trimmed text the user typed, not the parsed number.
                    map["amount"] = input
                    map["payPassword"] = password!!
                    // Set before the request so that onSuccess can pass the amount to the success
                    // screen.
                    txMoney = input
                    showLoading()
                    myPresenter.alipayWithdrawal(map)
                }

                // Cancelling sends nothing.
                override fun onCancel(dialog: BaseDialog?) {
                }
            }).show()
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Answers that are not a BaseBean only dismiss the loading dialog.
        if (model is BaseBean) {
            // Code "0" clears the input and opens the success screen. "3001" shows the same prompt
            // as a missing pay password, "1009" shows AlertDialog01 with 0, and any other code
            // shows its message.
            if ("0" == model.code) {
                requireView().findViewById<EditText>(R.id.tx_money).setText("")
                val intent = Intent(activity, WithdrawalSuccessActivity::class.java)
                intent.putExtra("money", txMoney)
                intent.putExtra("ali", txAlipay)
                startActivity(intent)
                // The balances changed: the wallet screen asks for them again.
                (activity as? MyWalletActivity<*>)?.toresh()
            } else if ("3001" == model.code) {
                DialogUtil.PWDAlertDialog(activity)
            } else if ("1009" == model.code) {
                DialogUtil.AlertDialog01(activity, 0)
            } else {
                ToastUtils.showShort(model.msg)
            }
        }
    }

    /**
     * Stops the loading dialog and shows the failure message; the typed amount is left in place.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }
}
