/*
 * Shows the settings screen with the app version and cache size, plus entries that open other
 * screens, check for updates, clear the cache or log out. A single onClick handles every
 * registered view by comparing it with each view looked up by id. The update check runs through
 * MyPresenter, whose reply reaches onSuccess, where compareVersion chooses between an update
 * dialog and a no-update dialog. Logout goes through TUILogin first, and only when that succeeds
 * is the stored session cleared and the app restarted at SplashActivity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.ui.activity.login.SplashActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DataCleanManagerUtils
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.CheckVersionDialog
import com.dordanix.view.dialog.UpdateVersionDialog
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.model.VersionBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.MmkvSpUtil

class SettingActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    /**
     * Presenter bound to this activity as its BaseView, so the version reply lands in onSuccess or
     * onFailed.
     */
    var myPresenter= MyPresenter<Any>(MyApplication.app,this)
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.version).setText("当前版本 v"+ToolUtil.getVersion(this))
        // The cancellation label holds the cache size text and is refreshed after a clear.
        findViewById<TextView>(R.id.cancellation).setText(DataCleanManagerUtils.getTotalCacheSize(this))
        findViewById<LinearLayout>(R.id.check_version).setOnClickListener(this)
        findViewById<TextView>(R.id.push_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.yinsi).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.account_cancellation).setOnClickListener(this)
        findViewById<TextView>(R.id.login_out).setOnClickListener(this)
        findViewById<TextView>(R.id.login_cut).setOnClickListener(this)
        findViewById<TextView>(R.id.account_security).setOnClickListener(this)

    }

    override fun getContent(): String {
        return "系统设置"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * The navigation branches skip a click that AntiDoubleClickHelper reports as a fast repeat, so
     * a double tap opens one screen; the dialog and version branches have no such guard.
     */
    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.account_security)) {
            if (AntiDoubleClickHelper.isFastClick()){
                return
            }
            startActivity(Intent(this,AccountSecurityActivity::class.java))
        } else if (v ==findViewById<LinearLayout>(R.id.check_version)) {
            // The loading view stays up until onSuccess or onFailed calls dismissLoading.
            showLoading()
            myPresenter.jddAppVersion()
        } else if (v == findViewById<TextView>(R.id.push_setting)) {
            if (AntiDoubleClickHelper.isFastClick()){
                return
            }
            startActivity(Intent(this,MessageSettingActivity::class.java))
        } else if (v == findViewById<TextView>(R.id.yinsi)) {
            if (AntiDoubleClickHelper.isFastClick()){
                return
            }
            startActivity(Intent(mContext, RegardActivity::class.java).apply {
                putExtra("title","隐私政策")
                putExtra("url","https://agreement.example/protocol/privacy-policy.html")
            })
        }
        else if (v == findViewById<LinearLayout>(R.id.account_cancellation)) {

            // This entry clears the cache after confirmation, then reads the size again so the
            // label shows the cleared state.
            var dialog=AlertDialogs(this,"是否清除所有缓存","","","取消","确认")
            dialog.setListener(object :AlertDialogs.BtnListener{
                override fun LeftBtnClick() {
                    dialog.dismiss()
                }

                override fun RightBtnClick() {
                    DataCleanManagerUtils.clearAllCache(this@SettingActivity)
                    dialog.dismiss()
                    findViewById<TextView>(R.id.cancellation).setText(DataCleanManagerUtils.getTotalCacheSize(this@SettingActivity))
                }
            })
            dialog.show()

        } else if (v == findViewById<TextView>(R.id.login_out)) {
            var dialog= AlertDialog(this,"是否确认退出账号？","","","取消","确认")
            dialog.setListener(object : AlertDialog.BtnListener {
                override fun LeftBtnClick() {

                    dialog.dismiss()
                }

                override fun RightBtnClick() {
                    // loginOut is asynchronous; the dialog closes right away while logout finishes
                    // in its callback.
                    loginOut()
                    dialog.dismiss()
                }
            })
            dialog.show()

            } else if (v ==findViewById<TextView>(R.id.login_cut)) {
            if (AntiDoubleClickHelper.isFastClick()){
                return
            }
            startActivity(Intent(this, SwitchAccountsActivity::class.java))
        }
    }

    fun loginOut(){
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {
                // Session globals and all MMKV entries are wiped, then firstOpen is written back
                // as "false" after clearAll so it survives the wipe.
                Constants.USER_TOKEN=""
                Constants.USER_ID=""
                Constants.userData=null
                MmkvSpUtil.clearAll()
                MmkvSpUtil.encode("firstOpen","false")

                UserInfo.getInstance(TIMAppService.getAppContext()).cleanUserInfo()
                val loginSucc = Bundle()
                loginSucc.putBoolean("logout",true)
                // Starts SplashActivity, then finishes the registered main activity, if any, and
                // this screen, so back navigation cannot return to logged-in screens.
                startActivity(Intent(this@SettingActivity, SplashActivity::class.java))
                if (MyApplication.mainActivity !=null){
                    MyApplication.mainActivity.finish()
                }
                finish()
            }
            // On failure nothing is cleared and the session stays active.
            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtil.toastLongMessage("logout fail: $errorCode=$errorMsg")
            }
        })
    }

    /**
     * Only a VersionBean reply is handled. An installed version lower than model.version opens
     * UpdateVersionDialog; an equal or higher one shows CheckVersionDialog.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is VersionBean){
            if (compareVersion(ToolUtil.getVersion(this), model.version) < 0){
                UpdateVersionDialog(this,model).show()
            }
            else{
                CheckVersionDialog(this, R.style.CustomDialog).show()
            }
        }
    }

    /**
     * Compares dot-separated versions segment by segment as integers. Each trimmed segment keeps
     * only its leading digits, and missing or non-numeric segments count as 0. For example,
     * "1.10.2" against "1.9" compares 10 with 9 and is positive; "1.0" against "1" returns 0;
     * "2.0b" reads as 2.0; a null reads as "" and so as 0.
     */
    private fun compareVersion(a: String?, b: String?): Int {
        val x = (a ?: "").split(".")
        val y = (b ?: "").split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            // The first differing segment decides, and callers use only the sign of the result.
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    /**
     * Closes the loading view and toasts the presenter's message; no dialog opens.
     */
    override fun onFailed(message: String) {
        dismissLoading()
        Toaster.show(message)
    }
}
