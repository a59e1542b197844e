/*
 * Collects a six-digit payment password twice through two CodeEditText boxes and submits it
 * through MyPresenter. When the first box is full, its text is stored in pwd and the set_pwd panel
 * is swapped for set_pwd_again. When the second box is full, its text is stored in newpwd and, if
 * the two match, ok_btn is restyled. Tapping ok_btn checks the pair again and picks one of three
 * presenter calls from the launching intent's "type" extra. Results return through onSuccess or
 * onFailed, and back navigation steps from the second panel to the first before leaving.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 设置支付密码
 */
class SetPayPWDActivity<T> : BaseTitleActivity(), BaseView<T> {
    /**
     * Value from the first box, kept while the confirm panel is shown and compared with newpwd
     * both when the second box fills and when ok_btn is tapped.
     */
    var pwd = ""
    var newpwd = ""
    /**
     * Presenter bound to this activity as its BaseView, so replies arrive in onSuccess and
     * onFailed below.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        // Both boxes get the same setup: six characters, the shape_rect_ee5 stroke and password
        // masking.
        findViewById<CodeEditText>(R.id.pwd_edt).setMaxLength(this, 6)
        findViewById<CodeEditText>(R.id.pwd_edt)
            .setStrokeDrawable(resources.getDrawable(R.drawable.shape_rect_ee5));
        findViewById<CodeEditText>(R.id.pwd_edt).setIsPWD(true)


        findViewById<CodeEditText>(R.id.pwd_edt01).setMaxLength(this, 6)
        findViewById<CodeEditText>(R.id.pwd_edt01)
            .setStrokeDrawable(resources.getDrawable(R.drawable.shape_rect_ee5));
        findViewById<CodeEditText>(R.id.pwd_edt01).setIsPWD(true)

        findViewById<CodeEditText>(R.id.pwd_edt)
            .setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
                override fun onTextChanged() {
                }

                // Fires once the box is full, so the confirm panel only appears after a complete
                // first entry.
                override fun onTextFinish(text: CharSequence, length: Int) {
                    pwd = text.toString()
                    findViewById<LinearLayout>(R.id.set_pwd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.set_pwd_again).visibility = View.VISIBLE

                }
            })
        findViewById<CodeEditText>(R.id.pwd_edt01)
            .setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
                // Any edit in the confirm box returns ok_btn to its idle colours, so match styling
                // never outlives the text it was set for.
                override fun onTextChanged() {
                    findViewById<BLTextView>(R.id.ok_btn).setTextColor(resources.getColor(R.color.color_999999))
                    ToolUtil.getShapeDrawable(findViewById(R.id.ok_btn), "#F6F7F9", "#F6F7F9", 25)

                }

                // On a mismatch only a toast shows and the button stays idle; newpwd is still
                // stored, so ok_btn repeats the same check.
                override fun onTextFinish(text: CharSequence, length: Int) {
                    newpwd = text.toString()
                    if (!pwd.equals(newpwd)) {
                        ToastUtils.showShort("两次输入密码不一致")
                        return
                    }
                    findViewById<BLTextView>(R.id.ok_btn).setTextColor(Color.WHITE)
                    ToolUtil.getShapeDrawable(findViewById(R.id.ok_btn), "#AD88FE", "#AA94FC", 25)
                }
            })

        titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // From the confirm panel this restores the first panel, idles ok_btn and clears
                // the first box so both entries are typed again; from the first panel it closes
                // the screen.
                if (findViewById<LinearLayout>(R.id.set_pwd_again).visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.set_pwd).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.set_pwd_again).visibility = View.GONE
                    findViewById<BLTextView>(R.id.ok_btn).setTextColor(resources.getColor(R.color.color_999999))
                    ToolUtil.getShapeDrawable(findViewById(R.id.ok_btn), "#F6F7F9", "#F6F7F9", 25)
                    findViewById<CodeEditText>(R.id.pwd_edt).setText("")
                } else {
                    finish()
                }
            }
        })
        findViewById<BLTextView>(R.id.ok_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checked again here because ok_btn responds to taps whatever its styling.
                if (!pwd.equals(newpwd)) {
                    ToastUtils.showShort("两次输入密码不一致")
                    return
                }
                showLoading()
                var map = HashMap<String, Any>()

                // The intent must carry a "type" extra or this throws. "update" sends payPassword
                // plus the intent's "code" extra (also required), "club" sends password plus
                // userId, and any other value sends payPassword plus userId.
                if (intent.getStringExtra("type")!!.equals("update")) {
                    map["payPassword"] = pwd
                    map["code"] = intent.getStringExtra("code")!!
                    myPresenter.modifyPayPassword(map)
                } else if (intent.getStringExtra("type")!!.equals("club")) {
                    map["password"] = pwd
                    map["userId"] = Constants.USER_ID
                    myPresenter.setClubPayPassword(map)
                } else {
                    map["payPassword"] = pwd
                    map["userId"] = Constants.USER_ID
                    myPresenter.setPayPassword(map)
                }

            }

        })
    }


    /**
     * Mirrors the titleLeft handler for the back key. Returns false for every key, so the event is
     * reported as not consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<LinearLayout>(R.id.set_pwd_again).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.set_pwd).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.set_pwd_again).visibility = View.GONE
                findViewById<BLTextView>(R.id.ok_btn).setTextColor(resources.getColor(R.color.color_999999))
                ToolUtil.getShapeDrawable(findViewById(R.id.ok_btn), "#F6F7F9", "#F6F7F9", 25)
                findViewById<CodeEditText>(R.id.pwd_edt).setText("")
            } else {
                finish()
            }
        }
        return false
    }

    /**
     * Only a BaseBean reply is handled. Code "0" sets Constants.isPayPassword, returns RESULT_OK
     * to the caller and finishes; the server msg is shown in both outcomes.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean) {
            if (model.code.equals("0")) {

                Constants.isPayPassword = true
                setResult(Activity.RESULT_OK)
                finish()
            }
            showMsg(model.msg)
        }
    }

    /**
     * Failure closes the loading view and shows the presenter's message; the entered values stay
     * as they are.
     */
    override fun onFailed(message: String) {
        dismissLoading()
        showMsg(message)
    }

    override fun getContent(): String {
        return "设置密码"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_set_pay_pwdactivity
    }
}
