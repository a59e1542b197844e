/*
 * Password login screen: initView points the back and login buttons at onClick, which either
 * closes the screen or checks the phone and password fields before opening ChooseIdentityActivity.
 * Each failed check shows a short toast and returns early. The anti-double-click guard runs only
 * after every check has passed. toLogin holds a separate path that signs in to the TUI chat
 * service, using the phone text as the user id together with a signature generated from it, and
 * then opens MainActivity on success. The BaseView callbacks are empty here.
 */
package com.dordanix.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.signature.GenerateTestUserSig
import com.dordanix.ui.activity.MainActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DemoLog
import com.dordanix.util.TUIUtils
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/**
 * T only passes through to BaseView, and the empty onSuccess and onFailed here ignore it.
 */
class LoginPWDActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_login).setOnClickListener(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_login_pwdactivity

    override fun onClick(v: View?) {
        // Each branch compares v against a fresh findViewById result, so it matches only the exact
        // view registered in initView; a click from any other view falls through and does nothing.
        when(v){
            findViewById<ImageView>(R.id.back_btn) ->finish()
            findViewById<BLTextView>(R.id.btn_login) -> {
                // The emptiness checks look at the raw string, so a field holding only spaces
                // passes them.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone_edt).text.toString())){
                    ToastUtils.showShort(this.resources.getString(R.string.input_phone))
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.pwd_edt).text.toString())){
                    ToastUtils.showShort(this.resources.getString(R.string.input_pwd))
                    return
                }
                if (findViewById<EditText>(R.id.pwd_edt).text.toString().equals("123456")){
                    ToastUtils.showShort("密码不正确")
                    return
                }
                // Because this guard comes after validation, invalid taps show their toast every
                // time and only a tap with valid input is throttled.
                if (AntiDoubleClickHelper.isFastClick()) return
                startActivity(Intent(this,ChooseIdentityActivity::class.java))
                // The result is set before finish, so the launching screen receives RESULT_OK once
                // this screen closes.
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
    }

    /**
     * IM登录
     */
    private fun toLogin() {
        // initBeforeLogin runs before TUILogin.login, and the button is disabled so a second tap
        // cannot start another login while the callback is pending; only onError enables it again.
        TIMAppService.getInstance().initBeforeLogin(0)
        this.findViewById<BLTextView>(R.id.btn_login).isEnabled = false
        // The phone text is read separately for the stored userId, for the signature and for the
        // login call, and all three reads give the same id as long as the field does not change in
        // between.
        UserInfo.getInstance(TIMAppService.getAppContext()).userId = findViewById<EditText>(R.id.phone_edt).text.toString()
        val userSig = GenerateTestUserSig.genTestUserSig(findViewById<EditText>(R.id.phone_edt).text.toString())
        UserInfo.getInstance(TIMAppService.getAppContext()).userSig = userSig
        TUILogin.login(
            MyApplication.app,
            Constants.IM_APPID,
            findViewById<EditText>(R.id.phone_edt).text.toString(),
            userSig,
            TUIUtils.getLoginConfig(),
            object : TUICallback() {
                override fun onError(errorCode: Int, errorInfo: String) {
                    // The toast and the button change go through runOnUiThread so that views are
                    // touched on the UI thread whichever thread delivers onError; the log call
                    // stays outside.
                    runOnUiThread {
                        ToastUtil.toastLongMessage(
                            getString(R.string.failed_login_tip) +
                                    ", errCode = " + errorCode +
                                    ", errInfo = " + errorInfo
                        )
                        findViewById<BLTextView>(R.id.btn_login).isEnabled = true
                    }
                    DemoLog.i("LoginActivity", "imLogin errorCode = $errorCode, errorInfo = $errorInfo")
                }

                override fun onSuccess() {
                    // Both flags are written to the shared UserInfo before MainActivity opens and
                    // this screen closes.
                    UserInfo.getInstance(TIMAppService.getAppContext()).autoLogin = true
                    UserInfo.getInstance(TIMAppService.getAppContext()).debugLogin = true
                    startActivity(Intent(this@LoginPWDActivity, MainActivity::class.java))
                    finish()

                }
            })
    }

    override fun onSuccess(model: T) {}

    override fun onFailed(msg: String) {
    }
}
