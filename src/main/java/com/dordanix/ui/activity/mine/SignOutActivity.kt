/*
 * Runs an SMS-verified flow whose purpose is chosen by the "title" extra: it either changes the
 * payment password or logs the account off. Tapping the get-code button asks the presenter for an
 * SMS code. A BaseBean reply with code "0" starts a 60-second resend countdown and reveals the
 * code panel. Entering four digits then calls checkSmsCode or logoff. A BaseDataBean success opens
 * SetPayPWDActivity with the entered code, and a LogOffBean success updates the shared
 * Constants.userData, returns RESULT_OK and closes.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.LogOffBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_sign_out_activity.*
import java.util.HashMap

class SignOutActivity<T> : BaseTitleActivity(), BaseView<T> {

    /**
     * The presenter gets this activity as its BaseView, so request results come back through
     * onSuccess or onFailed below.
     */
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)

    /**
     * Throws if the launching Intent has no "title" extra, and the same extra later picks which
     * request branch runs.
     */
    override fun getContent() = intent.getStringExtra("title")!!

    override fun initView() {
        super.initView()
        phone.text = ToolUtil.replaceWithAsterisk(Constants.userData.userPhone, 3,7)
        titleLeft.setOnClickListener {
            // Works as a two-step back: a visible code panel is hidden first, and the screen
            // finishes only when the panel is already hidden.
            if (code_l.visibility == View.VISIBLE) {
                code_l.visibility = View.GONE
            } else {
                finish()
            }
        }
        btn_getcode.setOnClickListener {
            // The hint is set before the request is sent, so it appears even when the request
            // later fails.
            code_hint.text = "验证码已发送至+86 " + phone.text
            showLoading()
            if (intent.getStringExtra("title")!! == "修改支付密码"){
                myPresenter.password_sms_code()
            }else{
                val hashMap = HashMap<String, Any>()
                myPresenter.logoff_sms_code(hashMap)
            }
        }
        // Limits input to four characters, so onTextFinish fires once four are entered.
        code_edt.setMaxLength(this, 4)
        code_edt.setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
            override fun onTextFinish(text: CharSequence, length: Int) {
                // Kept so a later BaseDataBean success can forward the entered code to
                // SetPayPWDActivity.
                code = text.toString()
                showLoading()
                if (intent.getStringExtra("title")!! == "修改支付密码"){
                    myPresenter.checkSmsCode(text.toString())
                }else{
                    val hashMap = HashMap<String, Any>()
                    hashMap["code"] = text.toString()
                    myPresenter.logoff(hashMap)
                }
            }

            override fun onTextChanged() {}
        })
    }

    var code = ""
    /**
     * Ticks every 1000 ms for 60000 ms, and integer division turns, say, 42500 ms remaining into
     * the label "42s".
     */
    private val downTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            btn_getcode.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            btn_getcode.isEnabled = true
            btn_getcode.text = "重新发送"
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // The class of the reply selects the branch, and each branch checks the code "0" before
        // acting.
        if (model is BaseBean) {
            model.apply {
                if (this.code == "0") {
                    downTimer.start()
                    // The button stays disabled until the timer's onFinish enables it again.
                    btn_getcode.isEnabled = false
                    code_l.visibility = View.VISIBLE
                    ToolUtil.showKeyboard(code_edt)
                }
                // Runs whether or not the code was "0", so the server message is shown in both
                // cases.
                ToolUtil.showCenter(this@SignOutActivity, msg)
            }
        }else if (model is BaseDataBean) {
            model.apply {
                if (this.code == "0") {
                    val intent = Intent(this@SignOutActivity, SetPayPWDActivity::class.java)
                    intent.putExtra("type","update")
                    intent.putExtra("code",this@SignOutActivity.code)
                    // Request code 1001 is matched in onActivityResult, so this screen closes once
                    // the password screen returns RESULT_OK.
                    startActivityForResult(intent,1001)
                }else{
                    showMsg(msg)
                }
            }
        }else if (model is LogOffBean) {
            model.apply {
                if (this.code == "0") {
                    // Writes to the shared Constants.userData so other screens see the new status
                    // and the time taken from data.
                    Constants.userData.userStatus = "0"
                    Constants.userData.userLogOutTime = this.data
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    showMsg(msg)
                }
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK on request 1001 closes the screen, and any other result leaves it open.
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                1001->{
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the ticks from updating btn_getcode after the activity is destroyed.
        downTimer.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Gives the back key the same two-step behaviour as the left title button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (code_l.visibility == View.VISIBLE) {
                code_l.visibility = View.GONE
            } else {
                finish()
            }
        }
        return false
    }

    override fun setLayoutId(): Int = R.layout.activity_sign_out_activity


}
