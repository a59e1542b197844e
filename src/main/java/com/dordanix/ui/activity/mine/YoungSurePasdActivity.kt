/*
 * Confirms a new youth-mode code: the second entry must equal the "youngPwd" extra sent by
 * YoungSettingPasdActivity. On a match, the code is stored under "young", "isyoung" is set to
 * true, YoungExitActivity opens and this screen finishes. On a mismatch, a toast appears and the
 * user retries here without going back.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.YoungCodeView
import com.zallenex.svga.utils.MmkvSpUtil

/**
 * 确认密码通用
 */
class YoungSurePasdActivity<T>:BaseTitleActivity() {
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title_pwd).text="确认密码"
        findViewById<TextView>(R.id.tv_pasd).text = "请再次输入四位密码"

        findViewById<YoungCodeView>(R.id.young_code_view).requestFocus()               //这是需要给EditText初始化焦点，要不弹不出软键盘
        findViewById<YoungCodeView>(R.id.young_code_view).setInputCompleteListener(object:YoungCodeView.InputCompleteListener{
            override fun inputComplete() {
                // If the intent has no "youngPwd" extra, getStringExtra gives null, and a non-null
                // entry never equals null.
                if (findViewById<YoungCodeView>(R.id.young_code_view).editContent==intent.getStringExtra("youngPwd")){
                    // The saved value is what YoungSureEdtActivity later compares against to
                    // switch youth mode off.
                    MmkvSpUtil.encode("young",findViewById<YoungCodeView>(R.id.young_code_view).editContent)
                    //修改开启状态
                    MmkvSpUtil.encode("isyoung",true)
                    val intent = Intent(mContext, YoungExitActivity::class.java)
                    mContext.startActivity(intent)
                    // Only this confirmation screen is closed; YoungSettingPasdActivity did not
                    // finish itself, so it stays below in the back stack.
                    finish()
                }else{
                    ToastUtils.showShort("两次密码不一致")
                    findViewById<YoungCodeView>(R.id.young_code_view).requestFocus()
                }

            }

            override fun invalidContent() {
                //密码不合法
            } })
    }

    override fun initData() {
        super.initData()
    }

    override fun getContent(): String {
        return "确认密码"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_young_setpws
    }
}
