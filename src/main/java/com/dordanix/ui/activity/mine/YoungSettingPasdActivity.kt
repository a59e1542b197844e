/*
 * First step of turning youth mode on: the user types a code into YoungCodeView, and when input
 * completes the code is sent on as the "youngPwd" extra to YoungSurePasdActivity for confirmation.
 * Nothing is stored here, since saving waits until the second entry matches.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.YoungCodeView

/**
 * 设置密码通用
 */
class YoungSettingPasdActivity<T>:BaseTitleActivity() {
    override fun initView() {
        super.initView()

        findViewById<YoungCodeView>(R.id.young_code_view).requestFocus()               //这是需要给EditText初始化焦点，要不弹不出软键盘
        findViewById<YoungCodeView>(R.id.young_code_view).setInputCompleteListener(object:YoungCodeView.InputCompleteListener{
            override fun inputComplete() {
                val intent = Intent(mContext, YoungSurePasdActivity::class.java)
                // The code is read at the moment input completes and passed on unchanged, and the
                // confirmation screen compares its own entry against this value.
                intent.putExtra("youngPwd",findViewById<YoungCodeView>(R.id.young_code_view).editContent)
                mContext.startActivity(intent)
            }

            override fun invalidContent() {
                //密码不合法
            } })
    }

    override fun initData() {
        super.initData()
    }

    override fun getContent(): String {
        return "设置密码"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_young_setpws
    }
}
