/*
 * Runs an SMS-verified flow that either requests or cancels a club break-up, depending on whether
 * the "type" extra equals "dissolve_club". Tapping the code button asks the presenter for an SMS
 * code. A BaseBean reply with code "0" starts a 60 s countdown, disables the button and reveals
 * the code panel. Entering the code sends clubId and code. A BaseDataBean reply with code "0" sets
 * RESULT_OK and finishes, first opening DissolveIngActivity only for a dissolve. Back and the
 * title's left button close the code panel before they leave the screen.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class ApplyDissolveActivity<T> : BaseTitleActivity(), BaseView<T> {

    /**
     * The presenter reports every call back through onSuccess and onFailed below, which tell the
     * replies apart by bean type.
     */
    val myPresenter: MyPresenter<T?> = MyPresenter(MyApplication.app, this)
    override fun getContent(): String {
        return "解散俱乐部"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_apply_dissolve
    }

    override fun initView() {
        super.initView()
        // The masked number is shown here, while the hint below shows the full phone number.
        findViewById<TextView>(R.id.phone).text = ToolUtil.replaceWithAsterisk(Constants.userData.getUserPhone(), 3, 7)
        findViewById<TextView>(R.id.code_hint).text = "验证码已发送至+86 ${Constants.userData.getUserPhone()}"

        titleLeft.setOnClickListener {
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        }

        findViewById<BLTextView>(R.id.btn_code).setOnClickListener {
            showLoading()
            // The "type" extra must be present, because `!!` throws if it is missing. Any value
            // other than "dissolve_club" takes the cancel path.
            if (intent.getStringExtra("type")!!.equals("dissolve_club")) {
                myPresenter.break_up_sms_code(intent.getStringExtra("clubId"))
            } else {
                myPresenter.cancel_break_up_sms_code(intent.getStringExtra("clubId"))
            }
        }


        findViewById<CodeEditText>(R.id.code_edt).setMaxLength(this, 4)
        // Fires once the code length set just above is reached, so each complete entry immediately
        // sends a request.
        findViewById<CodeEditText>(R.id.code_edt).setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
            override fun onTextFinish(text: CharSequence?, length: Int) {
                showLoading()
                val map: MutableMap<String, Any> = HashMap()
                map["clubId"] = intent.getStringExtra("clubId")!!
                map["code"] = text.toString()
                if (intent.getStringExtra("type")!!.equals("dissolve_club")) {
                    myPresenter.club_break_up(map)
                } else {
                    myPresenter.cancel_club_break_up(map)
                }
            }

            override fun onTextChanged() {
            }
        })
    }

    // 60 s resend countdown shown on the code button
    private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            // Integer division of the remaining milliseconds, so 59999 ms shows as "59s".
            findViewById<BLTextView>(R.id.btn_code).text = "${l / 1000}s"
        }

        override fun onFinish() {
            findViewById<BLTextView>(R.id.btn_code).isEnabled = true
            findViewById<BLTextView>(R.id.btn_code).text = "重新发送"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downTimer.cancel()
    }

    override fun onSuccess(model: T) {
        dismissLoading()

        if (model is BaseBean) {
            // Only a successful SMS reply starts the timer and opens the panel, but the toast
            // shows the server message in both cases.
            if ((model as BaseBean).code == "0") {
                downTimer.start()
                // The button stays disabled until onFinish re-enables it, so a resend is blocked
                // for the full 60 s.
                findViewById<BLTextView>(R.id.btn_code).isEnabled = false
                findViewById<LinearLayout>(R.id.code_l).visibility = View.VISIBLE
                ToolUtil.showKeyboard(findViewById<CodeEditText>(R.id.code_edt))
            }
            ToastUtils.showShort((model as BaseBean).msg)
        } else if (model is BaseDataBean) {
            // A BaseDataBean arrives as the reply to the break-up or cancel request.
            if ((model as BaseDataBean).code == "0") {
                if (intent.getStringExtra("type")!!.equals("dissolve_club")) {
                    startActivity(Intent(this, DissolveIngActivity::class.java))
                }
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showMsg((model as BaseDataBean).msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
            } else {
                finish()
            }
        }
        // super is not called, so back is handled only by the branch above, and other keys get no
        // default handling here.
        return false
    }
}
