/*
 * Turns youth mode off: the entered code is compared with the value stored under "young". On a
 * match, the stored code is cleared, "isyoung" is set to false, MainActivity opens and this screen
 * finishes. On a mismatch, a toast appears and the screen stays for another try. The layout is
 * shared with the setting screen, so initView relabels it.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.R
import com.dordanix.ui.activity.MainActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.YoungCodeView
import com.zallenex.svga.utils.MmkvSpUtil

/**
 * 输入密码通用  已开启
 */
class YoungSureEdtActivity<T>:BaseTitleActivity() {
    override fun initView() {
        super.initView()
        // Both labels are overwritten because activity_young_setpws is also the layout for the
        // code-setting and confirmation screens.
        findViewById<TextView>(R.id.tv_title_pwd).text="输入密码"
        findViewById<TextView>(R.id.tv_pasd).text = "请输入四位密码"

        findViewById<YoungCodeView>(R.id.young_code_view).requestFocus()               //这是需要给EditText初始化焦点，要不弹不出软键盘
        findViewById<YoungCodeView>(R.id.young_code_view).setInputCompleteListener(object:YoungCodeView.InputCompleteListener{
            override fun inputComplete() {
                // Only an exact string match with the code saved by YoungSurePasdActivity unlocks;
                // any other entry goes to the error branch.
                if (findViewById<YoungCodeView>(R.id.young_code_view).editContent== MmkvSpUtil.decodeString("young")){
                    //清空密码
                    MmkvSpUtil.encode("young","")
                    //修改青少年模式开启状态
                    MmkvSpUtil.encode("isyoung",false)
                    val intent = Intent(mContext, MainActivity::class.java)
                    mContext.startActivity(intent)
                    finish()
                }else{
                    ToastUtils.showShort("密码错误")
                    // Focus is requested again so the keyboard can come back for a retry.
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
        return "输入密码"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_young_setpws
    }
}
