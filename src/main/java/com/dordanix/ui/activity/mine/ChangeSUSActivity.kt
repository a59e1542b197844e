/*
 * Confirmation screen shown after the phone number is changed. It displays the new number partly
 * masked and offers only one way out: the back button in the title bar is hidden and the hardware
 * back key is consumed. Tapping the single button runs loginOut. loginOut wipes the in-memory
 * session fields and all MMKV storage, starts LoginActivity and finishes every open activity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.dordanix.R
import com.dordanix.ui.activity.login.LoginActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.MmkvSpUtil

class ChangeSUSActivity : BaseTitleActivity() {
    override fun setLayoutId() = R.layout.activity_change_susactivity

    override fun initView() {
        super.initView()
        titleLeft.visibility = View.GONE
        // The stored phone is passed to ToolUtil.replaceWithAsterisk with bounds 3 and 7 before it
        // is built into the success text.
        findViewById<TextView>(R.id.phone_txt).text =
            "手机号${ToolUtil.replaceWithAsterisk(Constants.userData.userPhone, 3, 7)}更换成功"

        // This listener is the only route off the screen, because initView hides the title back
        // button and onKeyDown swallows the back key.
        findViewById<BLTextView>(R.id.i_see).setOnClickListener { loginOut() }
    }

    override fun getContent() = "更换手机号"
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里监听返回键事件，返回true表示拦截事件不再继续传递
            // 如果不拦截，可以调用 super.onKeyDown(keyCode, event) 继续传递事件
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun loginOut() {
        Constants.USER_TOKEN = ""
        Constants.USER_ID = ""
        Constants.userData = null
        // clearAll wipes every MMKV key, including "firstOpen", so the flag is written back on the
        // next line. Swapping these two lines would erase it again.
        MmkvSpUtil.clearAll()
        MmkvSpUtil.encode("firstOpen", "false")
        var bundle = Bundle()
        bundle.putBoolean("logout", true)
        //跳转到登录
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("from", "update-token")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // LoginActivity is started before finishAllActivities closes the existing stack. The
        // "from" extra is set to "update-token".
        ActivityUtils.startActivity(intent)
        ActivityUtils.finishAllActivities()
    }
}
