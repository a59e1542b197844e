/*
 * Runs the login entry screen: a looping background video plays behind it, and no login route can
 * start until the agreement box is checked. Password and phone login open sub-screens with request
 * code 1001, and an OK result from either closes this screen. WeChat login sends an auth request,
 * and then onResume posts any code found in Constants.CODE to the presenter. Replies come back in
 * onSuccess: a LoginBean stores the user id and token and opens MainActivity, or on code 1005
 * opens phone binding; a UrlBean supplies the video source. Launching with "from" set to
 * "update-token" clears the stored session first.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.ui.activity.MainActivity
import com.dordanix.ui.activity.mine.RegardActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.CheckSimulator
import com.dordanix.util.DateUtil
import com.dordanix.util.DemoLog
import com.dordanix.util.ToolUtil
import com.dordanix.view.player.PlayerView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zallenex.svga.model.LoginBean
import com.zallenex.svga.model.UrlBean
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.MmkvSpUtil
import kotlinx.android.synthetic.main.activity_login.*

import java.util.HashMap

/**
 * The type parameter lets one presenter return different beans; onSuccess tells them apart with is
 * checks.
 */
class LoginActivity<T> : BaseActivty(), View.OnClickListener, BaseView<T>,
    PlayerView.OnPlayListener {
    private var api: IWXAPI? = null

    /**
     * The presenter reports back through this activity's onSuccess and onFailed.
     */
    private val myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun initView() {
        super.initView()

        CheckSimulator.getSimulatorInfo(this)
        if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {

            // "update-token" is the only "from" value handled; any other value is ignored.
            when (intent.getStringExtra("from")) {

                "update-token" -> {

                    // "update-token" (a dead token, from MyRetrofit) clears the stored user info and logs out of IM. It also closes
                    // any MainActivity that is still open before the login screen is shown.
                    var userInfo = UserInfo.getInstance(TIMAppService.getAppContext())
                    userInfo.cleanUserInfo()
                    //执行退出登录
                    ToolUtil.outIM()
                    //关闭MainActivity
                    if (MyApplication.mainActivity != null) {
                        MyApplication.mainActivity.finish()
                    }
                }
            }

        }
        // A false statusBarDarkFont keeps the status bar icons light over the video.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        initAgree()
        mPlayerView.setLifecycleOwner(this)
        // The play listener's onPlayEnd restarts the video, which makes it loop.
        mPlayerView.setOnPlayListener(this)

        btn_login.setOnClickListener(this)
        login_phone.setOnClickListener(this)
        btn_wx_login.setOnClickListener(this)
    }

    /**
     * The agreement check comes before every branch, including the WeChat one.
     */
    override fun onClick(v: View) {
        //判断是否同意协议
        if (!agree.isChecked) {
            showMsg("阅读并同意《用户协议》、《隐私协议》")
            return
        }

        when (v.id) {
            R.id.btn_login -> {
                //防止短时间内多次点击
                if (AntiDoubleClickHelper.isFastClick())
                    return
                // Its result is handled in onActivityResult, where RESULT_OK finishes this screen.
                startActivityForResult(Intent(this, LoginPWDActivity::class.java), 1001)
            }


            R.id.login_phone -> {
                //防止短时间内多次点击
                if (AntiDoubleClickHelper.isFastClick())
                    return
                startActivityForResult(Intent(this, LoginPhoneActivity::class.java), 1001)
            }


            R.id.btn_wx_login -> {
                registToWX()
            }


        }
    }

    /**
     * 微信登录
     */

    private fun registToWX() {
        //微信登录
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true)
        // Registration and the install check go through the same api instance that later sends the
        // request.
        api?.registerApp(Constants.APP_ID)
        //判断是否已安装微信客户端
        if (api!!.isWXAppInstalled) {
            // send oauth request
            Constants.RESULT_STATE = "WXLogin"
            val req = SendAuth.Req()
            // The snsapi_userinfo scope asks for user info access, and the state string is sent
            // along with the request.
            req.scope = "snsapi_userinfo"
            req.state = "dordanix_wx_login"
            api?.sendReq(req)
        } else {
            ToastUtils.showLong("您还未安装微信客户端")
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the background video URL on every resume; the reply comes back as a UrlBean.
        myPresenter.login_background()

        // A non-empty Constants.CODE starts a WeChat login each time this screen resumes. It is
        // cleared once the login returns a result or the request fails, so it is sent only once.
        if (!TextUtils.isEmpty(Constants.CODE)) {
            // The code is sent with bindMobile false.
            val map = HashMap<String, Any>()
            map["wechatCode"] = Constants.CODE
            map["bindMobile"] = false
            showLoading()
            myPresenter.wechat(map)
        }
        // Playback may start here before a source is set; the UrlBean branch sets the source and
        // starts again.
        mPlayerView.start()

    }


    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is LoginBean) {
            //0 成功   1005 绑定手机
            if (model.code == "0") {
                // The id and token go both into Constants for this run and into MMKV, together
                // with the current date as token_time.
                Constants.USER_ID = model.data.userId
                Constants.USER_TOKEN = model.data.token
                MmkvSpUtil.encode("user_id", Constants.USER_ID)
                MmkvSpUtil.encode("access_token", Constants.USER_TOKEN)
                Constants.CODE = ""
                // Both flags are stored on the shared UserInfo instance before MainActivity opens.
                UserInfo.getInstance(TIMAppService.getAppContext()).setAutoLogin(true)
                UserInfo.getInstance(TIMAppService.getAppContext()).setDebugLogin(true)
                MmkvSpUtil.encode("token_time", DateUtil.getNowDate())
                startMain()

            } else if (model.code == "1005") {
                //防止短时间内多次点击
                if (AntiDoubleClickHelper.isFastClick())
                    return
                // Code 1005 needs a bound phone number. The pending WeChat code is passed as
                // "openid" before Constants.CODE is cleared, and clearing it first would send an
                // empty string.
                val intent = Intent(this, BindingPhoneActivity::class.java)
                intent.putExtra("openid", Constants.CODE)
                startActivityForResult(intent, 1001)
                Constants.CODE = ""
            } else {
                // Clearing the code stops the next onResume from posting it again.
                Constants.CODE = ""
                showMsg("登录失败，请稍后重试！！")
                dismissLoading()
            }
        } else if (model is UrlBean) {
            if (model.code == "0") {
                // The returned URL is played through the application's proxy, with gestures
                // disabled.
                mPlayerView.setVideoSource(MyApplication.getProxy(this).getProxyUrl(model.data.url))
                mPlayerView.setNoView()
                mPlayerView.gestureEnabled = false
                mPlayerView.start()
            }


        }


    }

    /**
     * Copies every extra of the launching intent, including "ext", into the MainActivity intent,
     * then registers push and closes login.
     */
    private fun startMain() {
        DemoLog.i("splash", "MainActivity")
        val intent = Intent(this, MainActivity::class.java)

        val intent1 = getIntent()
        intent.putExtras(intent1)
        intent.putExtra("ext", intent1.getStringExtra("ext"))
        startActivity(intent)
        TIMAppService.getInstance().registerPushManually()
        finish()
    }

    override fun onFailed(msg: String) {
        Constants.CODE = ""
        dismissLoading()
        showMsg(msg)

    }

    //同意协议
    private fun initAgree() {
        // The spans use fixed character offsets into R.string.agree_protocol: 7 to 13, 16 to 21,
        // and 23 to the end. The colour runs from 7 to the end.
        val builder = SpannableStringBuilder()
        builder.append(resources.getString(R.string.agree_protocol))

        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWeb("用户协议", "https://docs.example/protocol/user-agreement.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去掉下划线
                ds.isUnderlineText = false
            }

        }

        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWeb("隐私政策", "https://docs.example/protocol/privacy-policy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去掉下划线
                ds.isUnderlineText = false
            }

        }

        val span2 =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWeb("个人信息保护政策", "https://docs.example/protocol/personal-information-protection-policy.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // 去掉下划线
                    ds.isUnderlineText = false
                }

            }

        // 可以理解为字符串开始的位置 注意是从0开始的
        builder.setSpan(span, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // If the string is edited, these offsets must follow it, because an end past
        // builder.length makes setSpan throw.
        builder.setSpan(span1, 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span2, 23, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#AD88FE")),
            7,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agree.text = builder;
        // LinkMovementMethod is needed for ClickableSpan taps to reach their onClick.
        agree.movementMethod = LinkMovementMethod.getInstance();
    }

    private fun openWeb(name: String, url: String) {
        // RegardActivity receives the page through its "title" and "url" extras.
        val intent = Intent(this, RegardActivity::class.java)
        intent.putExtra("title", name)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun setLayoutId() = R.layout.activity_login

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Password, phone and binding screens all use 1001, so any of them returning OK closes
        // login.
        if (resultCode == RESULT_OK && requestCode == 1001)
            finish()

    }

    /**
     * Restarting on end keeps the background video playing in a loop.
     */
    override fun onPlayEnd(view: PlayerView) {
        mPlayerView.start()
    }
}
