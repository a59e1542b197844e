/*
 * Decides where the app goes at launch. It makes the status and navigation bars transparent, shows
 * the agreement dialog on first open (when no "firstOpen" value is stored), and otherwise routes
 * at once; the into_app button also routes. Routing in handleData loads the saved user id, token
 * and profile JSON from MMKV into Constants. It then opens MainActivity when UserInfo reports
 * auto-login and LoginActivity otherwise, finishing the splash screen in either case.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.ui.activity.BaseMainActivity
import com.dordanix.ui.activity.MainActivity
import com.dordanix.util.DemoLog
import com.dordanix.view.dialog.AgreementDialog
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil

class SplashActivity<T:Any?>: BaseLightActivity(),BaseView<T> {
    var myPresenter  = MyPresenter<T>(MyApplication.app,this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        intent.extras
        MyApplication.flag = 0
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // The fullscreen and stable layout flags let content draw behind both transparent system
        // bars; this block runs only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = getWindow().decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            getWindow().statusBarColor = Color.TRANSPARENT
            getWindow().navigationBarColor = Color.TRANSPARENT
        }


        // Finishes any main screen held in MyApplication.mainActivity before routing, as the
        // automatic path and the agreement path also do.
        findViewById<BLTextView>(R.id.into_app).setOnClickListener {

            if(MyApplication.mainActivity!=null){
                MyApplication.mainActivity.finish()
            }
            handleData()

        }
        handleAgreement()
    }
    private fun handleAgreement() {
        // Sound and vibration are switched on only on first open; later launches keep whatever
        // values are stored.
        if (TextUtils.isEmpty(MmkvSpUtil.decodeString("firstOpen"))) {
            //默认开启声音和震动
            MmkvSpUtil.encode("SetShock", true)
            MmkvSpUtil.encode("SetVoice", true)
            var dialog = AgreementDialog(this, R.style.CustomDialog)
            dialog.setListener(object : AgreementDialog.BtnListener {
                override fun agree() {
                    //同意
                    dialog.dismiss()
                    // Once "firstOpen" is stored, later launches skip the dialog. In this
                    // activity, initSDK runs only on this agree path.
                    MmkvSpUtil.encode("firstOpen", "false")
                    MyApplication.app.initSDK()
                    if(MyApplication.mainActivity!=null){
                        MyApplication.mainActivity.finish()
                    }
                    handleData()
                }

                override fun no() {
                    //不同意
                    dialog.dismiss()
                    finish()
                    // Declining stores no flag, so the dialog appears again on the next launch.
                    System.exit(0)
                }

                override fun toBase() {
                    //基础模式
                    dialog.dismiss()
                    // Basic mode opens BaseMainActivity without storing "firstOpen" or calling
                    // initSDK, so the dialog returns on the next launch.
                    startActivity(Intent(this@SplashActivity, BaseMainActivity::class.java))
                    finish()
                }
            })
            dialog.show()
        } else {
            MmkvSpUtil.decodeBoolean("SetShock")
            MmkvSpUtil.decodeBoolean("SetVoice")
            if(MyApplication.mainActivity!=null){
                MyApplication.mainActivity.finish()
            }
            handleData()
        }
    }
    override fun onSuccess(model: T?) {

    }

    override fun onFailed(msg: String?) {
        ToastUtils.showShort(msg)
    }

    fun handleData() {
        Constants.USER_ID = MmkvSpUtil.decodeString("user_id")
        Constants.USER_TOKEN = (MmkvSpUtil.decodeString("access_token"))
        var userInfo =  MmkvSpUtil.decodeString("userInfoData")
        // A missing or empty JSON string leaves Constants.userData as it was; otherwise the data
        // field of the parsed UserInfoBean replaces it.
        if(!TextUtils.isEmpty(userInfo)){
            Constants.userData = GsonUtils.jsonToBean(userInfo, UserInfoBean::class.java).data
        }
        // 自动登录
        val userInfo1: UserInfo? = UserInfo.getInstance(TIMAppService.getAppContext())
        // A null UserInfo counts the same as auto-login being off, so the user is sent to
        // LoginActivity.
        if (userInfo1 == null || !userInfo1.isAutoLogin()) {
            startLogin()
        }else{
            startMain()
        }
    }
    private fun startLogin() {
        // 防止快速点击
        if (AntiDoubleClickHelper.isFastClick()) {
            return
        }
        val intent = Intent(this@SplashActivity, LoginActivity::class.java)
        // The launch intent's extras are copied so that LoginActivity receives them.
        intent.putExtras(this.intent)
        startActivity(intent)
        finish()
    }

    private fun startMain() {
        DemoLog.i("splash", "MainActivity")
        val mainIntent = Intent(this@SplashActivity, MainActivity::class.java)
        mainIntent.putExtras(getIntent())
        // "ext" is written again as a String read from the launch intent, on top of the extras
        // copied just before.
        mainIntent.putExtra("ext", getIntent().getStringExtra("ext"))
        startActivity(mainIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
