/*
 * Shows the user's wallet balance and leads to the recharge, withdraw, bill and agreement screens.
 * Each onResume shows loading and requests account info through MyPresenter. onSuccess stores the
 * response data in Constants.openAccount and fills the balance fields. onClick later reads that
 * shared state to decide whether withdrawing needs a bank card first. showDialog builds a
 * two-button AlertDialog whose right button's action depends on its type argument.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.OpenAccountDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class LianLianWalletActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Withdrawal note from the last successful account response, passed on to the withdraw screen.
     */
    var withdrawRemark: String = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_lian_lian_wallet
    }

    override fun initView() {
        super.initView()

        findViewById<BLTextView>(R.id.btn_bill).setOnClickListener {
            val intent = Intent(this,BillSelectDetailActivity::class.java)
            startActivity(intent)

        }
        findViewById<BLTextView>(R.id.tv_recharge).setOnClickListener(this)
        findViewById<BLTextView>(R.id.tv_withdraw).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)

        titleContent.text = "我的钱包"
        titleLeft.setOnClickListener {
            finish()
        }
        // Reads Constants.openAccount as it stands when the view is built, before this screen's
        // own onResume request has returned.
        if (Constants.openAccount.isOldWalletHasBalance()) {
            showDialog("您的钱包有没提现的余额是否前往提现", 1)
        }

    }

    override fun getContent(): String {
        return ""
    }

    /**
     * type 1 leads to MyWalletActivity and type 2 to the bank card binding screen, and the right
     * button label is chosen to match the type.
     */
    fun showDialog(str: String, type: Int) {
        var string = if (type == 1) {
            "前往"
        } else {
            "添加储蓄卡"
        }
        val dialog = AlertDialog(this, str, "", "", "取消", string)
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                if (type == 1) {
                    startActivity(Intent(mContext, MyWalletActivity::class.java))
                    dialog.dismiss()
                } else if (type == 2) {
                    val intent =
                        Intent(mContext, LianLianWithdrawBindBankActivity::class.java).putExtra(
                            "title",
                            "添加储蓄卡"
                        )
                    mContext.startActivity(intent)

                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OpenAccountDetailBean) {
            val bean = model
            // USER_AUTH is set from the response code whether or not it is "0"; openAccount and
            // the displayed fields are updated only on "0".
            Constants.USER_AUTH = bean.getCode()
            if (bean.getCode().equals("0")) {
                Constants.openAccount = bean.getData()
                findViewById<TextView>(R.id.tv_balance).text = bean.getData().getAccount().getBalance().toString()
                // tv_available gets a ¥ prefix here, and onClick strips that prefix again when it
                // passes the text on as the withdraw price.
                findViewById<TextView>(R.id.tv_available).text = "¥" + bean.getData().getAccount().getAvailable()
                findViewById<TextView>(R.id.tv_withdraw_jie).text = "¥" + bean.getData().getAccount().getCanWithdraw()
                withdrawRemark = bean.getData().getAccount().getWithdrawRemark()
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Failure hides the loading shown in onResume and shows the message; the displayed fields
        // stay as they were.
        dismissLoading()
        Toaster.show(msg)
    }

    /**
     * The account is fetched again each time the screen resumes, so the shown balances are
     * refreshed after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        val map = HashMap<String, Any>()
        myPresenter.userAccountInfo(map)
    }

    override fun onClick(v: View?) {
        // The when branches compare the clicked view against each view found by id.
        v?.let {
            when (v) {
                findViewById<BLTextView>(R.id.tv_recharge) -> {
                    val intent =
                        Intent(mContext, LianLianTopUpActivity::class.java).putExtra(
                            "title",
                            "充值说明"
                        )
                    mContext.startActivity(intent)
                }
                findViewById<BLTextView>(R.id.tv_withdraw) -> {
                    // With no bank card on the account, a withdraw tap first offers the
                    // card-binding dialog (type 2).
                    if (Constants.openAccount.getBankList().size == 0) {
                        showDialog("使用提现功能需添加一张支持提现的储蓄卡", 2)
                    } else {
                        val intent = Intent(
                            mContext,
                            LianLianWithdrawActivity::class.java
                        )
                        // The price is the available-amount text without the ¥ sign, for example
                        // "¥12.50" becomes "12.50".
                        intent.putExtra(
                            "price",
                            findViewById<TextView>(R.id.tv_available).text.toString().replace("¥", "")
                        )
                        intent.putExtra(
                            "withdrawRemark",
                            withdrawRemark
                        )
                        mContext.startActivity(intent)
                    }
                }
                findViewById<TextView>(R.id.tv_agreement) -> {
                    val intent = Intent(mContext, RegardActivity::class.java)
                    // Opens RegardActivity with a title and the address of the agreement page to
                    // display.
                    intent.putExtra("title", "连连支付协议")
                    intent.putExtra("url", "https://agreement.app.example/protocol/lianpay-agreement.html")
                    mContext.startActivity(intent)

                }

            }
        }
    }
}
