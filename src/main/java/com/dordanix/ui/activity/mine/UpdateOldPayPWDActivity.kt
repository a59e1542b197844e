/*
 * Runs a two-step SMS check that leads either to setting a new pay password or to closing the
 * account, and the "title" intent extra picks which. Tapping the get-code button asks the
 * presenter for an SMS code. A BaseBean reply with code "0" starts the 60-second countdown and
 * opens the code-entry panel. A full four-digit entry then goes to the presenter's code check or
 * to its log-off call, and onSuccess branches on the reply type: BaseDataBean opens
 * SetPayPWDActivity with the typed code, and LogOffBean updates the stored user and ends the
 * screen with RESULT_OK. The field code carries the typed digits from entry to that launch.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.LogOffBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class UpdateOldPayPWDActivity<T> : BaseTitleActivity(), BaseView<T> {
    /**
     * This activity is passed in as the view, so each request below is answered through onSuccess
     * or onFailed.
     */
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Holds the last four-digit entry so it can be forwarded to SetPayPWDActivity once the check
     * passes.
     */
    var code = ""
    override fun getContent(): String {
        // The title extra is required: it labels the screen and also picks the flow both buttons
        // follow, and a missing extra throws here.
        return intent.getStringExtra("title")!!
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_update_old_pay_pwdactivity
    }

    override fun initView() {
        super.initView()

        // Masks the stored phone with the 3 and 7 bounds, and the code hint below reuses this
        // masked text.
        findViewById<TextView>(R.id.phone)
            .setText(ToolUtil.replaceWithAsterisk(Constants.userData.getUserPhone(), 3, 7))
        titleLeft.setOnClickListener {
            // The title-bar back button first closes an open code panel so the user can request
            // again, and it leaves the screen only when the panel is already hidden.
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        }
        findViewById<BLTextView>(R.id.btn_getcode).setOnClickListener {
            findViewById<TextView>(R.id.code_hint).text =
                "验证码已发送至+86 " + findViewById<TextView>(R.id.phone).text
            showLoading()
            val title = intent.getStringExtra("title")!!
            // The same title string is compared here and on code entry, so both steps follow one
            // flow. Any other title takes the log-off path, which requests its code with an empty
            // map.
            if(title == "修改支付密码") {
                myPresenter.password_sms_code()
            } else {
                val map = HashMap<String, Any>()
                myPresenter.logoff_sms_code(map)
            }
        }
        // Caps entry at four characters, and onTextFinish fires once the box is full.
        findViewById<CodeEditText>(R.id.code_edt).setMaxLength(this, 4)
        findViewById<CodeEditText>(R.id.code_edt)
            .setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
                override fun onTextFinish(text: CharSequence, mode: Int) {
                    // Stored before the request so the BaseDataBean reply can forward it.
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
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean) {
            (model as BaseBean).apply {
                if (code == "0") {
                    if ((model as BaseBean).code == "0") {
                        // A successful send locks the button for the countdown, shows the entry
                        // panel and raises the keyboard on the code box.
                        downTimer.start()
                        findViewById<BLTextView>(R.id.btn_getcode).isEnabled = false
                        findViewById<LinearLayout>(R.id.code_l).visibility = View.VISIBLE
                        ToolUtil.showKeyboard(findViewById<CodeEditText>(R.id.code_edt))
                    }
                    ToolUtil.showCenter(this@UpdateOldPayPWDActivity, msg)
                } else
                    showMsg(msg)
            }
        } else if (model is BaseDataBean) {
            (model as BaseDataBean).apply {
                if (code == "0") {
                    // Request 1001 is matched in onActivityResult, so an OK result from the
                    // password screen also closes this one.
                    startActivityForResult(
                        Intent(
                            this@UpdateOldPayPWDActivity,
                            SetPayPWDActivity::class.java
                        ).apply {
                            putExtra("type", "update")
                            putExtra("code", this@UpdateOldPayPWDActivity.code)
                        }, 1001
                    )
                } else
                    showMsg(msg)
            }
        } else if (model is LogOffBean) {
            (model as LogOffBean).apply {
                if (code == "0") {
                    // Marks the stored user as logged off, keeps the reply's data as the log-out
                    // time, and reports RESULT_OK to the caller.
                    Constants.userData.userStatus = "0"
                    Constants.userData.userLogOutTime = data
                    setResult(Activity.RESULT_OK)
                    finish()
                } else
                    showMsg(msg)
            }

        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            finish()
        }
    }

    /**
     * Counts down 60 s in 1 s steps, and the division truncates: 45,500 ms left shows "45s".
     */
    private val downTimer = object : CountDownTimer(60 * 1000, 1 * 1000) {
        override fun onTick(l: Long) {
            findViewById<BLTextView>(R.id.btn_getcode).text = "${l / 1000}s"

        }

        override fun onFinish() {
            findViewById<BLTextView>(R.id.btn_getcode).isEnabled = true
            findViewById<BLTextView>(R.id.btn_getcode).text = "重新发送"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from touching views after the activity is destroyed.
        downTimer.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key follows the same rule as the title-bar back button.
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
