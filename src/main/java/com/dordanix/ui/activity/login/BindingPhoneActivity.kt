/*
 * Binds a phone number to a login made with the "openid" extra, and then signs the user in.
 * Tapping get_code checks the number and asks `myPresenter` for an SMS code. A BaseBean reply
 * starts the 60-second `downTimer` and reveals the code panel. When the code entry finishes, the
 * code, phone and openid are posted through `myPresenter.wechat`. A LoginBean reply stores the
 * user id and token in Constants and MMKV. handleData then runs the IM login, and on success
 * startMain opens MainActivity and finishes with RESULT_OK. The title arrow and the back key first
 * collapse the code panel, and only close the screen when the panel is already hidden.
 */
package com.dordanix.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.signature.GenerateTestUserSig
import com.dordanix.ui.activity.MainActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.DemoLog
import com.dordanix.util.TUIUtils
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.LoginBean
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.MmkvSpUtil

import java.util.HashMap

class BindingPhoneActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    var openid: String = ""

    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    override fun setLayoutId(): Int {
        return R.layout.activity_binding_phone
    }


    override fun getContent(): String {
        return resources.getString(R.string.app_name)
    }

    override fun initView() {
        super.initView()
        val intent = intent
        // The `!!` makes initView throw if the caller did not supply "openid".
        openid = intent.getStringExtra("openid")!!
        findViewById<BLTextView>(R.id.get_code).setOnClickListener(this)
        titleLeft.setOnClickListener(this)
        findViewById<CodeEditText>(R.id.code_edt).requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findViewById<CodeEditText>(R.id.code_edt), InputMethodManager.SHOW_IMPLICIT)
        findViewById<CodeEditText>(R.id.code_edt).setMaxLength(this, 4)
        // The phone field is read again at submit time, so a number edited after the code was sent
        // is posted with the old code.
        findViewById<CodeEditText>(R.id.code_edt).setOnTextFinishListener(
            object : CodeEditText.OnTextFinishListener {
                override fun onTextFinish(text: CharSequence, length: Int) {
                    val map = HashMap<String, Any>()
                    // The openid extra is sent under the "wechatCode" key.
                    map["wechatCode"] = openid
                    map["mobile"] = findViewById<EditText>(R.id.phone_edt).text.toString()
                    map["bindMobile"] = true
                    map["code"] = text.toString()
                    showLoading()
                    myPresenter.wechat(map)
                }

                override fun onTextChanged() {
                }

            })

    }

    override fun onClick(v: View) {
        if (v == titleLeft) {
            // Back steps out of the code panel first and only closes the screen when the panel is
            // already hidden.
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        } else if (v == findViewById<BLTextView>(R.id.get_code)) {
            // Only inputs shorter than 11 characters are rejected, e.g. a 10-character entry;
            // longer or non-digit text passes this check.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone_edt).text.toString()) || findViewById<EditText>(
                    R.id.phone_edt
                ).text.toString().length < 11
            ) {
                showMsg(resources.getString(R.string.input_phone_hint))
            } else {
                // The hint is set before the request returns, but the panel showing it becomes
                // visible only on a successful reply.
                findViewById<TextView>(R.id.code_hint).text =
                    "验证码已发送至+86 " + findViewById<EditText>(R.id.phone_edt).text
                ToolUtil.hintKeyBoard(this)
                showLoading()
                myPresenter.bind_sms_code(findViewById<EditText>(R.id.phone_edt).text.toString())
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // LoginBean is tested first; any other BaseBean is treated as the SMS-code reply.
        if (model is LoginBean) {
            if (model.code.equals("0")) {
                // `data!!` throws if a "0" reply carries no data.
                Constants.USER_ID = (model.data!!.userId)
                Constants.USER_TOKEN = model.data!!.token
                // The credentials are stored before the IM login, so they stay saved even when
                // that login fails.
                MmkvSpUtil.encode("user_id", Constants.USER_ID)
                MmkvSpUtil.encode("access_token", Constants.USER_TOKEN)
                handleData(Constants.USER_ID)
            } else {
                dismissLoading()
                showMsg(model.msg)
            }
        } else if (model is BaseBean) {
            dismissLoading()
            if (model.code.equals("0")) {
                // The countdown starts and the button is disabled only when code is "0"; the
                // message is toasted in both cases.
                downTimer.start()
                findViewById<BLTextView>(R.id.get_code).isEnabled = false
                findViewById<LinearLayout>(R.id.code_l).visibility = View.VISIBLE
                ToolUtil.showKeyboard(findViewById<CodeEditText>(R.id.code_edt))
            }
            ToastUtils.showShort(model.msg)
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }

    /**
     * This runs for 60 seconds with one tick per second; integer division truncates, e.g. 42,700
     * ms left shows "42s".
     */
    private val downTimer: CountDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<BLTextView>(R.id.get_code).text = "" + millisUntilFinished / 1000 + "s"
        }

        override fun onFinish() {
            // The button is disabled only by a successful code reply, so this is what lets the
            // user request a new code.
            findViewById<BLTextView>(R.id.get_code).isEnabled = true
            findViewById<BLTextView>(R.id.get_code).text = "重新发送"
        }
    }

    private fun handleData(user_id: String) {
        TIMAppService.getInstance().initBeforeLogin(0)
        UserInfo.getInstance(TIMAppService.getAppContext()).userId = user_id
        // The signature is generated on the device from the user id alone.
        val userSig = GenerateTestUserSig.genTestUserSig(
            user_id
        )
        UserInfo.getInstance(TIMAppService.getAppContext()).userSig = userSig
        TUILogin.login(
            MyApplication.app,
            Constants.IM_APPID,
            UserInfo.getInstance(
                TIMAppService.getAppContext()
            ).userId,
            UserInfo.getInstance(
                TIMAppService.getAppContext()
            ).userSig,
            TUIUtils.getLoginConfig(),
            object : TUICallback() {
                override fun onError(errorCode: Int, errorInfo: String) {
                    // The toast is posted to the UI thread; the user stays on this screen and can
                    // enter the code again.
                    runOnUiThread {
                        ToastUtil.toastLongMessage(
                            getString(R.string.failed_login_tip) + ", errCode = " + errorCode
                                    + ", errInfo = " + errorInfo
                        )
                    }
                    DemoLog.i("splash", "imLogin errorCode = $errorCode, errorInfo = $errorInfo")
                }

                override fun onSuccess() {
                    UserInfo.getInstance(TIMAppService.getAppContext()).setAutoLogin(true)
                    UserInfo.getInstance(TIMAppService.getAppContext()).setDebugLogin(true)
                    // Records when the login finished, next to the stored token.
                    MmkvSpUtil.encode("token_time", DateUtil.getNowDate())
                    startMain()
                }
            })
    }

    private fun startMain() {
        DemoLog.i("splash", "MainActivity")
        val intent = Intent(this, MainActivity::class.java)
        val param = this.intent
        // All incoming extras, including openid, are forwarded to MainActivity.
        intent.putExtras(param)
        intent.putExtra("ext", param.getStringExtra("ext"))
        startActivity(intent)
        TIMAppService.getInstance().registerPushManually()
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (downTimer != null) {
            // Cancelling stops the ticks from updating views after the activity is destroyed.
            downTimer.cancel()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key repeats the title arrow's two-step behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        }
        return false
    }
}
