/*
 * Resets the pay password using an SMS code sent to the phone or to a chosen bank card. On open,
 * it loads account info, and the OpenAccountDetailBean reply stores its code and data in Constants
 * and fills the card label. The get-code text calls findPasswordApply, whose reply supplies a
 * token and starts a 60-second countdown. The confirm button requires a typed code, opens the
 * PayUtils password keypad, and on a "0000" result sends the code, the token, and the keypad's
 * password and randomKey to findPasswordVerify. A BaseBean reply with code "0" then closes the
 * screen. The fields findPasswordToken and bankAccount carry state between these steps.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.dordanix.view.dialog.BankListDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.FindPasswordApplyBean
import com.zallenex.svga.model.LogOffBean
import com.zallenex.svga.model.OpenAccountDetailBean
import com.zallenex.svga.model.PreserveResult
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils

class UpdatePayPWDActivity<T> : BaseTitleActivity(), BaseView<T> {
    /**
     * This activity is passed in as the view, so every request here is answered through onSuccess
     * or onFailed.
     */
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    var code = ""
    /**
     * Stays empty until a successful apply reply, and verify sends whatever it holds at that
     * moment, so without a prior apply the token goes out empty.
     */
    var findPasswordToken = ""
    /**
     * Holds the account picked in the bank dialog; while it is empty, the apply request falls back
     * to the first card from account info.
     */
    var bankAccount = ""
    override fun getContent(): String {
        return intent.getStringExtra("title")!!
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_update_pay_pwdactivity
    }

    override fun initView() {
        super.initView()

        // The masked phone shows until account info replaces the label with the first card's
        // details.
        findViewById<TextView>(R.id.phone)
            .setText(ToolUtil.replaceWithAsterisk(Constants.userData.getUserPhone(), 3, 7))
        titleLeft.setOnClickListener {
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_getcode).setOnClickListener {
            showLoading()
            val map = HashMap<String, Any>()
            // The bank account is sent only when the last account-info response set USER_AUTH to
            // "0" and at least one card exists; it is the picked card, else the first one.
            if (Constants.USER_AUTH == "0" && Constants.openAccount.bankList != null && Constants.openAccount.bankList.size > 0) {
                map.put("bankAccount", if (bankAccount.isEmpty()) Constants.openAccount.bankList[0].account else bankAccount)
            }
            myPresenter.findPasswordApply(map)
        }
        findViewById<BLTextView>(R.id.btn_getcode).setOnClickListener {
            // An empty code box stops here with a toast, before the loading state or the keypad
            // starts.
            if (findViewById<EditText>(R.id.phone_code).text.toString().length == 0) {
                Toaster.show("请输入验证码")
                return@setOnClickListener
            }
            showLoading()
            // Opens the PayUtils keypad in "setting_password" mode, and the type of the returned
            // result decides the next step.
            PayUtils.balance(mContext, "setting_password", "", "", "设置支付密码", object : PayUtils.Callback {
                override fun call(result: PreserveResult?) {
                    result?.let {
                        // These three result types only clear the loading state and send nothing.
                        if ("1111" == result.type || "0001" == result.type || "0002" == result.type) {
                            dismissLoading()
                        } else {
                            dismissLoading()
                            // Only "0000" carries a password to send, so any other type not listed
                            // above is dropped once the spinner closes.
                            if ("0000" == result.type) {
                                val map = HashMap<String, Any>()

                                map.put("verifyCode", findViewById<EditText>(R.id.phone_code).text.toString())
                                map.put("token", findPasswordToken)
                                map.put("password", result.password)
                                map.put("randomKey", result.randomKey)
                                showLoading()
                                myPresenter.findPasswordVerify(map)
                            }
                        }
                    }
                }

            })
        }
        // Works the same as on the old-password screen: the title picks checkSmsCode or logoff
        // once four digits are typed.
        findViewById<CodeEditText>(R.id.code_edt).setMaxLength(this, 4)
        findViewById<CodeEditText>(R.id.code_edt)
            .setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
                override fun onTextFinish(text: CharSequence, mode: Int) {
                    code = text.toString()
                    showLoading()
                    val title = intent.getStringExtra("title")!!
                    if(title == "修改支付密码") {
                        myPresenter.checkSmsCode(text.toString())
                    } else {
                        val map = HashMap<String, Any>()
                        map["code"] = text.toString()
                        myPresenter.logoff(map)
                    }
                }

                override fun onTextChanged() {
                }
            })
        findViewById<LinearLayout>(R.id.ll_phone_bank).setOnClickListener {
            val bankListDialog = BankListDialog(
                this,
                R.style.BottomSheetDialog,
                "使用新卡提现",
                "选择提现银行卡"
            )
            bankListDialog.setListener(object : BankListDialog.ClickListener {
                override fun click(bankCode: String, bankName: String, bankSS: String, name: String) {
                    // The label shows the picked card, and the apply request above sends its account.
                    findViewById<TextView>(R.id.phone).setText(bankName + "(" + bankCode + ")")
                    // The dialog's name argument is what gets kept and sent as the account, not
                    // bankCode.
                    bankAccount = name
                    bankListDialog.dismiss()
                }

            })
            bankListDialog.show()
        }
        // Account info loads on open, and until it answers, USER_AUTH and openAccount keep any
        // values they already held.
        showLoading()
        val map = HashMap<String, Any>()
        myPresenter.userAccountInfo(map)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Reply types are checked in this order, and the first match handles the reply.
        if (model is FindPasswordApplyBean) {
            (model as FindPasswordApplyBean).apply {
                if (code == "0") {
                    downTimer.start()
                    findViewById<TextView>(R.id.tv_getcode).isEnabled = false
                    ToolUtil.showKeyboard(findViewById<CodeEditText>(R.id.code_edt))
                    // The token is saved for the later findPasswordVerify request.
                    findPasswordToken = data.findPasswordToken
                } else {
                    Toaster.show(msg)
                }
            }

        } else if (model is BaseBean) {
            (model as BaseBean).apply {
                // A BaseBean reply shows its message in every case and closes the screen only on
                // code "0".
                Toaster.show(msg)
                if (code == "0") {
                    finish()
                }
            }

        } else if (model is BaseDataBean) {
            (model as BaseDataBean).apply {
                if (code == "0") {
                    startActivityForResult(
                        Intent(
                            this@UpdatePayPWDActivity,
                            SetPayPWDActivity::class.java
                        ).apply {
                            putExtra("type", "update")
                            putExtra("code", this@UpdatePayPWDActivity.code)
                        }, 1001
                    )
                } else
                    Toaster.show(msg)
            }
        } else if (model is LogOffBean) {
            (model as LogOffBean).apply {
                if (code == "0") {
                    Constants.userData.userStatus = "0"
                    Constants.userData.userLogOutTime = data
                    setResult(Activity.RESULT_OK)
                    finish()
                } else
                    Toaster.show(msg)
            }

        } else if (model is OpenAccountDetailBean) {
            (model as OpenAccountDetailBean).apply {
                // USER_AUTH takes the reply code even when it is not "0", so a failed load also
                // stops the bank account from being added to the apply request.
                Constants.USER_AUTH = code
                if (code == "0") {
                    Constants.openAccount = data
                    // With cards present, the label shows the first card's bank and mobile and the
                    // row opens the picker. With no cards, the arrow hides and the row is
                    // disabled.
                    if (data.bankList.size > 0) {
                        findViewById<ImageView>(R.id.img_arrow).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.phone).text = data.bankList[0].bankName + "(" + data.bankList[0].mobile + ")"
                        findViewById<LinearLayout>(R.id.ll_phone_bank).isEnabled = true
                    } else {
                        findViewById<ImageView>(R.id.img_arrow).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_phone_bank).isEnabled = false
                    }
                } else {
                    Toaster.show(msg)
                }
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request 1001 from SetPayPWDActivity closes this screen as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            finish()
        }
    }

    /**
     * Counts down 60 s in 1 s steps on the get-code text, and the division truncates: 30,200 ms
     * left shows 30 followed by the resend suffix.
     */
    private val downTimer = object : CountDownTimer(60 * 1000, 1 * 1000) {
        override fun onTick(l: Long) {
            findViewById<TextView>(R.id.tv_getcode).text = "${l / 1000}s后重新发送"

        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_getcode).isEnabled = true
            findViewById<TextView>(R.id.tv_getcode).text = "重新发送"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from updating the text after the activity is destroyed.
        downTimer.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes an open code panel first and leaves the screen only when the
            // panel is hidden.
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        }
        return false
    }
}
