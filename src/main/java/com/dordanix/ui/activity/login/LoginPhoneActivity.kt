/*
 * Phone login screen offering SMS-code and WeChat sign-in, with every request sent through
 * MyPresenter and every reply returned to onSuccess or onFailed. The login button requests a code
 * through login_sms_code. A BaseBean reply with code "0" starts a 60-second countdown, disables
 * the button and shows the code panel. Once four characters are entered, mobile, code and the
 * stored cid go to mobile_sms_code. The WeChat button sends an auth request, and onResume passes
 * any non-empty Constants.CODE to wechat(). LoginBean replies either store the session and open
 * MainActivity, open BindingPhoneActivity for code "1005", or show the message.
 */
package com.dordanix.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.ui.activity.MainActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.util.DemoLog
import com.dordanix.util.ToolUtil
import com.dordanix.view.CodeEditText
import com.noober.background.view.BLTextView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.LoginBean
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.MmkvSpUtil

/**
 * onSuccess sorts replies by runtime type, and because LoginBean is tested first, a reply matching
 * both types takes the login branch.
 */
class LoginPhoneActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * Stays null until registToWX assigns it, which is why the later !! uses there come after the
     * assignment.
     */
    private var api: IWXAPI? = null
    /**
     * The presenter is given this activity as its view, so its replies arrive in onSuccess and
     * onFailed.
     */
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        initCodeEdit()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.appeal).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.login_we).setOnClickListener(this)
        findViewById<EditText>(R.id.phone_edt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Strips spaces as they are typed or pasted. setText fires this watcher again, but the
            // new text has no spaces, so it stops after one pass. Example: typing a space after
            // "138" gives start 3, text "138", and a cursor at min(3, 3) = 3.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val text = s.toString().replace(" ", "")
                    findViewById<EditText>(R.id.phone_edt).setText(text)
                    findViewById<EditText>(R.id.phone_edt).setSelection(minOf(start, text.length))
                }
            }

        })
    }

    fun initCodeEdit() {
        // The code is capped at 4 characters, and onTextFinish below sends the phone number, the
        // entered code and the cid read from MMKV.
        findViewById<CodeEditText>(R.id.code_edt).setMaxLength(this, 4)
        findViewById<CodeEditText>(R.id.code_edt).setOnTextFinishListener(object :
            CodeEditText.OnTextFinishListener {
            override fun onTextChanged() {
            }

            override fun onTextFinish(text: CharSequence, length: Int) {
                val map: HashMap<String, Any> = HashMap()
                map["mobile"] = findViewById<EditText>(R.id.phone_edt).text.toString()
                map["code"] = text.toString()
                map["cid"] = MmkvSpUtil.decodeString("cid")
                // showLoading here is paired with the dismissLoading at the start of onSuccess and
                // onFailed.
                showLoading()
                myPresenter.mobile_sms_code(map)
            }
        })
    }

    /**
     * 倒计时
     */
    private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // l is the remaining time in milliseconds, and integer division floors it, so 59999 shows
        // as "59s".
        override fun onTick(l: Long) {
            findViewById<BLTextView>(R.id.btn_login).text = (l / 1000).toString() + "s"
        }

        override fun onFinish() {
            // Enabling the button again lets the user request another code once the 60 seconds
            // have run out.
            findViewById<BLTextView>(R.id.btn_login).isEnabled = true
            findViewById<BLTextView>(R.id.btn_login).text = "重新发送"
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_login_phone

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.back_btn) -> {
                // The back button and the back key share this rule: an open code panel is hidden
                // and its input cleared, otherwise the screen closes.
                if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
                    findViewById<CodeEditText>(R.id.code_edt).setText("")
                } else {
                    finish()
                }
            }
            findViewById<TextView>(R.id.appeal) -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                startActivity(Intent(this, AppealActivity::class.java))
            }
            findViewById<BLTextView>(R.id.btn_login) -> {
                // The hint is written before the number is validated, but it only becomes visible
                // once a successful code request shows the panel.
                findViewById<TextView>(R.id.code_hint).text = "验证码已发送至+86 ${
                    findViewById<EditText>(R.id.phone_edt).text
                }"
                // Only length is enforced: fewer than 11 characters is rejected, while 11 or more
                // goes on to the request.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone_edt).text.toString()) || findViewById<EditText>(R.id.phone_edt).text.toString().length < 11) {
                    ToolUtil.showCenter(this, resources.getString(R.string.input_phone_hint))
                } else {
                    ToolUtil.hintKeyBoard(this)
                    showLoading()
                    myPresenter.login_sms_code(findViewById<EditText>(R.id.phone_edt).text.toString())
                }
            }
            findViewById<ImageView>(R.id.login_we) -> {
                registToWX()
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is LoginBean) {
            // On success, the id and token are kept in Constants and in MMKV together with
            // token_time, and only then does startMain run.
            if (model.code == "0") {
                Constants.USER_ID = model.data.userId
                Constants.USER_TOKEN = model.data.token
                MmkvSpUtil.encode("user_id", Constants.USER_ID)
                MmkvSpUtil.encode("access_token", Constants.USER_TOKEN)
                Constants.CODE = ""
                UserInfo.getInstance(TIMAppService.getAppContext()).autoLogin = true
                UserInfo.getInstance(TIMAppService.getAppContext()).debugLogin = true
                MmkvSpUtil.encode("token_time", DateUtil.getNowDate())
                startMain()
            } else if (model.code == "1005") {
                // Constants.CODE is passed as openid before it is cleared, and request code 1001
                // is what onActivityResult waits for.
                val intent = Intent(this, BindingPhoneActivity::class.java)
                intent.putExtra("openid", Constants.CODE)
                startActivityForResult(intent,1001)
                Constants.CODE = ""
            } else {
                // Clearing CODE on every LoginBean outcome and in onFailed keeps onResume from
                // resending the same WeChat code.
                Constants.CODE = ""
                showMsg(model.msg)
            }
        } else if (model is BaseBean) {
            dismissLoading()
            if (model.code == "0") {
                // The button stays disabled until the countdown's onFinish. The server message at
                // the end is shown whether or not the code is "0".
                downTimer.start()
                findViewById<BLTextView>(R.id.btn_login).isEnabled = false
                findViewById<LinearLayout>(R.id.code_l).visibility = View.VISIBLE
                ToolUtil.showKeyboard(findViewById(R.id.code_edt))
            }
            ToolUtil.showCenter(this, model.msg)
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        Constants.CODE = ""
        showMsg(msg)
    }

    /**
     * 调起微信授权
     */
    private fun registToWX() {
        // The app is registered before the install check, and RESULT_STATE is set only when an
        // auth request is actually sent.
        val api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true)
        this.api = api
        api.registerApp(Constants.APP_ID)
        if (!this.api!!.isWXAppInstalled) {
            ToastUtils.showLong("您还未安装微信客户端")
            return
        }
        Constants.RESULT_STATE = "WXLogin"
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "diandi_wx_login"
        this.api!!.sendReq(req)
    }

    override fun onResume() {
        super.onResume()
        // This also runs each time the screen becomes visible again after the WeChat request, so
        // any non-empty CODE is sent once with bindMobile false, and the LoginBean reply follows
        // the same branches as SMS login.
        if (!TextUtils.isEmpty(Constants.CODE)) {
            val map: HashMap<String, Any> = HashMap()
            map["wechatCode"] = Constants.CODE
            map["bindMobile"] = false
            showLoading()
            myPresenter.wechat(map)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downTimer?.cancel()
    }

    /**
     * 跳转首页
     */
    private fun startMain() {
        DemoLog.i("splash", "MainActivity")
        val intent = Intent(this, MainActivity::class.java)
        // Every extra from the intent that launched this screen is forwarded to MainActivity, with
        // "ext" also copied explicitly. Push registration happens after MainActivity starts, and
        // RESULT_OK is set before finish.
        val bundle: Intent = getIntent()
        intent.putExtras(bundle)
        intent.putExtra("ext", bundle.getStringExtra("ext"))
        startActivity(intent)
        TIMAppService.getInstance().registerPushManually()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the back button: the first back press only closes an open code panel.
            if (findViewById<LinearLayout>(R.id.code_l).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.code_l).visibility = View.GONE
                findViewById<CodeEditText>(R.id.code_edt).setText("")
            } else {
                finish()
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When BindingPhoneActivity reports RESULT_OK for request 1001, this screen also closes
        // and passes RESULT_OK back to its own caller.
        if(resultCode == Activity.RESULT_OK && requestCode ==1001){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
