/*
 * Shows the account security screen and routes each row's tap to its screen: phone change, pay
 * password change and recovery, real-name verification, blacklist, account cancellation and wallet
 * closing. Pay password and wallet actions branch on Constants.USER_AUTH and on the stored open
 * account's lianUserStatus. For a new wallet they collect the password through PayUtils.balance
 * and then send a request through myPresenter. Replies come back to onSuccess or onFailed, which
 * pick a branch by the reply's runtime type. Each request is preceded by showLoading, and the
 * matching dismissLoading happens in those callbacks.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.login.AuditingActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.SelectItemDialog
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.BlackListActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.LianPayCreateBean
import com.zallenex.svga.model.OpenAccountDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils
import kotlinx.android.synthetic.main.activity_account_security.*
import java.util.HashMap

/**
 * 账号安全
 */
class AccountSecurityActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    /**
     * Built with this activity as its view, so every request sent here answers through onSuccess
     * or onFailed below.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        // Only the exact value "0" counts as uncertified; any other value, empty included, shows
        // the certified label. The label text is later read back as the verification state in
        // onClick.
        if (Constants.userData.userIsCertification == "0") { // 未进行实名认证
            real_authentication.text = "去认证"
        } else { // 已完成实名认证
            real_authentication.text = "已认证"
        }
        // Shows the phone through ToolUtil.replaceWithAsterisk with the bounds 3 and 7, so the
        // full number is not displayed.
        phone.text = ToolUtil.replaceWithAsterisk(Constants.userData.userPhone, 3, 7)

        // One listener serves every row; onClick tells them apart by comparing the clicked view
        // against each synthetic view reference.
        change_phone.setOnClickListener(this)
        update_pwd.setOnClickListener(this)
        real_name.setOnClickListener(this)
        black.setOnClickListener(this)
        retrieve_pwd.setOnClickListener(this)
        account_cancellation.setOnClickListener(this)
        account_wallet.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            change_phone -> { // 修改手机号
                startActivity(Intent(this, ChangePhoneNumberActivity::class.java))
            }
            update_pwd -> { // 修改支付密码
                // A tap that AntiDoubleClickHelper reports as too fast returns at once, so a
                // double tap cannot open two screens or send two requests.
                if (AntiDoubleClickHelper.isFastClick()) return
                when {
                    // USER_AUTH holds the code of the last account detail reply, and openAccount
                    // is only replaced when that code is "0". This check therefore guards the
                    // reads of Constants.openAccount below.
                    Constants.USER_AUTH == "0" -> {
                        // With USER_AUTH "0" but a status other than "NORMAL", neither branch runs
                        // and the tap does nothing.
                        if (Constants.openAccount.user.lianUserStatus == "NORMAL") { // 新钱包
                            // The wallet choice dialog is only offered while the old wallet still
                            // has a balance; otherwise the new wallet flow starts directly.
                            if (Constants.openAccount.isOldWalletHasBalance) { //是否有老钱包余额  true:有余额  false:无余额
                                val dialog = SelectItemDialog(
                                    this,
                                    "重要提示！",
                                    "请选择您的钱包类型",
                                    "老钱包",
                                    "新钱包",""
                                )
                                // itemOne is the old wallet and opens the old password screen,
                                // itemTwo is the new wallet and starts the PayUtils flow, and
                                // itemThree matches the dialog's empty third label and does
                                // nothing.
                                dialog.listener = object : SelectItemDialog.BtnListener {
                                    override fun itemOne() {
                                        dialog.dismiss()

                                        val intent = Intent(this@AccountSecurityActivity, UpdateOldPayPWDActivity::class.java)
                                        intent.putExtra("title", "修改支付密码")
                                        startActivity(intent)
                                    }
                                    override fun itemTwo() {
                                        dialog.dismiss()

                                        showLoading()
                                        // The callback's type decides the next step: "1111",
                                        // "0001" and "0002" only close the loading indicator,
                                        // while "0000" sends the change request. Any other type
                                        // also just closes the indicator.
                                        PayUtils.balance(mContext, "change_password", "", "", "修改支付密码", {
                                            if (it.type == "1111" || it.type == "0001" || it.type == "0002") {
                                                dismissLoading()
                                                return@balance
                                            }
                                            dismissLoading()
                                            if (it.type == "0000") {
                                                // Loading is shown again because the indicator is
                                                // closed in onSuccess or onFailed when the password
                                                // change request answers.
                                                showLoading()
                                                val hashMap = HashMap<String, Any>()
                                                hashMap["password"] = it.oldPassword
                                                hashMap["randomKey"] = it.randomKey
                                                hashMap["passwordNew"] = it.password
                                                myPresenter.passwordChange(hashMap)
                                            }
                                        })
                                    }
                                    override fun itemThree() {

                                    }
                                }
                                dialog.show()
                            } else {

                                // Same password change flow as the dialog's new wallet option,
                                // used when there is no old wallet balance to choose from.
                                showLoading()
                                PayUtils.balance(mContext, "change_password", "", "", "修改支付密码", {
                                    if (it.type == "1111" || it.type == "0001" || it.type == "0002") {
                                        dismissLoading()
                                        return@balance
                                    }
                                    dismissLoading()
                                    if (it.type == "0000") {
                                        showLoading()
                                        val hashMap = HashMap<String, Any>()
                                        hashMap["password"] = it.oldPassword
                                        hashMap["randomKey"] = it.randomKey
                                        hashMap["passwordNew"] = it.password
                                        myPresenter.passwordChange(hashMap)
                                    }
                                })
                            }

                        }
                    }
                    else -> { // 老钱包
                        // Any USER_AUTH other than "0", including a failed account lookup, is
                        // treated as the old wallet.
                        val intent = Intent(this, UpdateOldPayPWDActivity::class.java)
                        intent.putExtra("title", "修改支付密码")
                        startActivity(intent)
                    }
                }
            }
            retrieve_pwd -> { // 找回支付密码
                if (AntiDoubleClickHelper.isFastClick()) return
                when {
                    Constants.USER_AUTH == "0" -> {
                        if (Constants.openAccount.user.lianUserStatus == "NORMAL") { // 新钱包
                            if (Constants.openAccount.isOldWalletHasBalance) { //是否有老钱包余额  true:有余额  false:无余额
                                val dialog = SelectItemDialog(
                                    this,
                                    "重要提示！",
                                    "请选择您的钱包类型",
                                    "老钱包",
                                    "新钱包",""
                                )
                                // The old wallet option opens the same screen and title as
                                // changing the password. The new wallet option opens
                                // UpdatePayPWDActivity titled for recovery.
                                dialog.listener = object : SelectItemDialog.BtnListener {
                                    override fun itemOne() {
                                        dialog.dismiss()

                                        val intent = Intent(this@AccountSecurityActivity, UpdateOldPayPWDActivity::class.java)
                                        intent.putExtra("title", "修改支付密码")
                                        startActivity(intent)
                                    }
                                    override fun itemTwo() {
                                        dialog.dismiss()

                                        val intent = Intent(this@AccountSecurityActivity, UpdatePayPWDActivity::class.java)
                                        intent.putExtra("title", "找回支付密码")
                                        startActivity(intent)
                                    }
                                    override fun itemThree() {

                                    }
                                }
                                dialog.show()
                            } else {
                                // No old balance, so the recovery screen opens without asking
                                // which wallet.
                                val intent = Intent(this@AccountSecurityActivity, UpdatePayPWDActivity::class.java)
                                intent.putExtra("title", "找回支付密码")
                                startActivity(intent)
                            }

                        }
                    }
                    else -> { // 老钱包
                        val intent = Intent(this, UpdateOldPayPWDActivity::class.java)
                        intent.putExtra("title", "修改支付密码")
                        startActivity(intent)
                    }
                }
            }
            real_name -> { // 实名认证
                if (AntiDoubleClickHelper.isFastClick()) return
                // The verification state is read from the label text, which initView and
                // onActivityResult set. Those strings must stay identical for this test to work.
                if (real_authentication.text.toString() == "已认证") {
                    val intent = Intent(this, AuditingActivity::class.java)
                    intent.putExtra("auditing", "实名认证")
                    startActivity(intent)
                } else {
                    val intent = Intent(this, RealNameActivity::class.java)
                    intent.putExtra("type", "authentication")
                    // Request code 1001 is what onActivityResult checks before switching the label
                    // to certified.
                    startActivityForResult(intent, 1001)
                }
            }
            black -> { // 黑名单
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, BlackListActivity::class.java)
                // Starts the blacklist screen with FLAG_ACTIVITY_NEW_TASK added to the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            account_cancellation -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                // Status "0" opens the pending cancellation screen and passes the stored logout
                // time as "UpTime"; any other status starts a new cancellation.
                if (Constants.userData.userStatus == "0") { // 注销中
                    val intent = Intent(this, CancellingActivity::class.java)
                    intent.putExtra("UpTime", Constants.userData.userLogOutTime)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this@AccountSecurityActivity, CancellationActivity::class.java))
                }
            }
            account_wallet -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                // Confirmation dialog: the left button ("取消") only closes it, and the right button
                // ("确认") runs the wallet close flow.
                val dialog = AlertDialog(
                    this,
                    "是否确认注销钱包？", "", "", "取消", "确认"
                )
                dialog.setListener(object : AlertDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }
                    override fun RightBtnClick() {
                        dialog.dismiss()
                        // Only a new wallet account, with USER_AUTH "0" and status "NORMAL", can
                        // close its wallet. Every other case hides the wallet row and its divider
                        // line.
                        if (Constants.USER_AUTH == "0") {
                            if (Constants.openAccount.user.lianUserStatus == "NORMAL") { // 新钱包
                                account_wallet_line.visibility = View.VISIBLE
                                account_wallet.visibility = View.VISIBLE
                                showLoading()
                                // Runs in "popup_password" mode, which only needs the current
                                // password. On "0000", the password and randomKey are sent to
                                // closeAccountApply; the other listed types only close the loading
                                // indicator.
                                PayUtils.balance(mContext, "popup_password", "", "", "注销钱包", {
                                    if (it.type == "1111" || it.type == "0001" || it.type == "0002") {
                                        dismissLoading()
                                        return@balance
                                    }
                                    dismissLoading()
                                    if (it.type == "0000") {
                                        showLoading()
                                        val hashMap = HashMap<String, Any>()
                                        hashMap["password"] = it.password
                                        hashMap["randomKey"] = it.randomKey
                                        myPresenter.closeAccountApply(hashMap)
                                    }
                                })
                            } else {
                                account_wallet_line.visibility = View.GONE
                                account_wallet.visibility = View.GONE
                            }
                        } else { // 老钱包
                            account_wallet_line.visibility = View.GONE
                            account_wallet.visibility = View.GONE
                        }
                    }
                })
                dialog.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and request code 1001 are required, so returning from verification
        // without finishing it leaves the label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) { // 实名认证
            real_authentication.text = "已认证"
        }
    }

    /**
     * Loading is always closed first, then the reply's runtime type selects the branch. A reply of
     * none of the three types only closes the indicator.
     */
    override fun onSuccess(model: T) {
        dismissLoading()

        // Password change replies: the server message is always shown, and the screen closes only
        // when code is "0".
        if (model is BaseBean) {
            Toaster.show(model.msg)
            if (model.code == "0") { // 修改成功
                finish()
            }
        } else if (model is LianPayCreateBean) {
            // Code "0" confirms the wallet was closed and asks userAccountInfo, with an empty map,
            // to refresh the account before closing this screen. Any other code, "3010" included,
            // only shows the server message.
            if (model.code == "0") {
                Toaster.show("钱包已注销")
                showLoading()
                val hashMap: HashMap<String, Any> = HashMap()
                myPresenter.userAccountInfo(hashMap)
                finish()
            } else if (model.code == "3010") {
                Toaster.show(model.msg)
            } else {
                Toaster.show(model.msg)
            }
        } else if (model is OpenAccountDetailBean) {
            // USER_AUTH takes the code whatever its value, which sends later wallet actions to the
            // old wallet branch when the lookup was not "0". The stored open account is replaced
            // only on "0".
            Constants.USER_AUTH = model.code
            if (model.code == "0") {
                Constants.openAccount = model.data
                finish()
            }
        }
    }

    /**
     * A failed request closes the loading indicator and shows the failure message, leaving the
     * screen open.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    /**
     * Title text shown by BaseTitleActivity for this screen.
     */
    override fun getContent(): String = "账号与安全"

    override fun setLayoutId(): Int = R.layout.activity_account_security
}
