/*
 * Shows the youth-mode introduction screen, which has one button whose label comes from the
 * launching intent's "btntitle" extra. Tapping the button picks the next screen by that label: the
 * exact text "开启青少年模式" leads to YoungSettingPasdActivity to create a code, and any other label
 * leads to YoungSureEdtActivity to enter the existing code.
 */
package com.dordanix.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLButton

/**
 * 青少年模式介绍
 */
class YoungIntroActivity<T>:BaseTitleActivity(),View.OnClickListener {
    override fun initView() {
        super.initView()
        findViewById<BLButton>(R.id.open_young_mode).setOnClickListener(this)
        // The caller chooses the flow through this extra, because onClick branches on the button
        // text rather than on any stored state.
        findViewById<BLButton>(R.id.open_young_mode).text = intent.getStringExtra("btntitle")
    }

    override fun initData() {
        super.initData()
    }

    override fun getContent(): String {
        return "青少年模式介绍"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_young_intro
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onClick(v: View?) {
        when(v){
            findViewById<BLButton>(R.id.open_young_mode)->{
                //如果是去开启青少年模式  就去设置密码  否则就去输入密码
                if (findViewById<BLButton>(R.id.open_young_mode).text=="开启青少年模式"){
                    val intent = Intent(mContext, YoungSettingPasdActivity::class.java)
                    mContext.startActivity(intent)
                }else{
                    val intent = Intent(mContext, YoungSureEdtActivity::class.java)
                    mContext.startActivity(intent)
                }

            }
        }
    }

}
