/*
 * Shows the outcome screen for the verification status passed in by the launching Intent, then
 * sends the user back or on to another screen. initView reads the "status" extra and wires both
 * buttons. It then picks the title, message, icon and second-button label and visibility from five
 * known status values; any other value leaves the layout's defaults in place. The label set there
 * is the state that onClick reads later to choose the next screen. onSuccess and onFailed only end
 * the loading state, and onFailed also toasts the error.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.zallenex.svga.myretrofit.view.BaseView

class LianWalletCheckActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    var mStatus = ""

    override fun getContent() = mStatus

    override fun setLayoutId() = R.layout.activity_lian_wallet_check

    override fun initView() {
        super.initView()

        // The "status" extra must be present, since the !! throws if it is missing; getContent
        // returns this same value.
        mStatus = intent.getStringExtra("status")!!

        titleLeft.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_recharge_again).setOnClickListener(this)
        findViewById<BLTextView>(R.id.tv_recharge).setOnClickListener(this)


        // Both pending states hide the second button, so only tv_recharge, which just closes the
        // screen, remains.
        if (mStatus == "CHECK_PENDING") {   //审核中
            findViewById<TextView>(R.id.tv_status).text = "认证审核中"
            findViewById<TextView>(R.id.tv_content).text = "您的认证信息正在审核中，请耐心等待！"
            findViewById<TextView>(R.id.tv_recharge_again).visibility = View.GONE

            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.sh_icon_examine)

        } else if (mStatus == "WAIT_CHECK") {   //待审核
            findViewById<TextView>(R.id.tv_status).text = "认证待审核"
            findViewById<TextView>(R.id.tv_content).text = "您的认证信息正在等待审核，请耐心等待！"
            findViewById<TextView>(R.id.tv_recharge_again).visibility = View.GONE

            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.sh_icon_examine)

        } else if (mStatus == "PAUSE") { //暂停
            findViewById<TextView>(R.id.tv_status).text = "认证已暂停"
            findViewById<TextView>(R.id.tv_content).text = "您的认证已暂停，为了不影响使用，请前去修改！"
            findViewById<TextView>(R.id.tv_recharge_again).text = "前往修改"
            findViewById<TextView>(R.id.tv_recharge_again).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.sh_icon_lose)

        } else if (mStatus == "CANCEL") { //代表认证已销户
            findViewById<TextView>(R.id.tv_status).text = "认证已销户"
            findViewById<TextView>(R.id.tv_content).text = intent.getStringExtra("remark")!!
            // This re-verify label makes onClick open RealNameActivity with type "authentication".
            findViewById<TextView>(R.id.tv_recharge_again).text = "重新认证"
            findViewById<TextView>(R.id.tv_recharge_again).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.sh_icon_lose)
        } else if (mStatus == "ACTIVATE_PENDING") { //代表已登记获开户失败
            findViewById<TextView>(R.id.tv_status).text = "认证已登记获开户失败"
            findViewById<TextView>(R.id.tv_content).text = intent.getStringExtra("remark")!!
            findViewById<TextView>(R.id.tv_recharge_again).text = "重新认证"
            findViewById<TextView>(R.id.tv_recharge_again).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.sh_icon_lose)
        }

    }


    //请求成功
    override fun onSuccess(model: T) {
        dismissLoading()
    }

    //请求失败
    override fun onFailed(msg: String) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by comparing it with each button looked up by id.
        if (v == findViewById<BLTextView>(R.id.tv_recharge)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_recharge_again)) {
            // The screen finishes first and the next activity is started from mContext. The target
            // is chosen by the button's current text, so renaming a label in initView changes the
            // routing. Text that matches neither label just closes the screen.
            finish()
            if (findViewById<TextView>(R.id.tv_recharge_again).text.toString() == "前往修改") {
                var intent = Intent(mContext, EditRealNameActivity::class.java)
                mContext.startActivity(intent)
            } else if (findViewById<TextView>(R.id.tv_recharge_again).text.toString() == "重新认证") {
                var intent = Intent(mContext, RealNameActivity::class.java)
                intent.putExtra("type", "authentication")
                mContext.startActivity(intent)
            }
        }
    }
}
