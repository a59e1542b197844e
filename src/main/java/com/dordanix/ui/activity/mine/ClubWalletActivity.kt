package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * 俱乐部钱包: the club's wallet balance (club/v1/club-wallet, the club counterpart of the personal
 * wallet detail), read again each time the screen shows; 设置支付密码 sets the club's pay password
 * (SetPayPWDActivity, type "club").
 */
class ClubWalletActivity<T> : BaseTitleActivity(), BaseView<T> {
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun getContent(): String {
        return "俱乐部钱包"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_club_wallet
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.set_pwd).setOnClickListener {
            startActivity(Intent(this, SetPayPWDActivity::class.java).putExtra("type", "club"))
        }
    }

    override fun onResume() {
        super.onResume()
        // The indicator stays until onSuccess or onFailed hides it.
        findViewById<ProgressBar>(R.id.money01_pro).visibility = View.VISIBLE
        myPresenter.getclub_wallet()
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is WalletDetailBean) {
            if (model.code == "0") {
                findViewById<TextView>(R.id.money01).text = model.data.moneyStr
            } else {
                showMsg(model.msg)
            }
            findViewById<ProgressBar>(R.id.money01_pro).visibility = View.GONE
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
        findViewById<ProgressBar>(R.id.money01_pro).visibility = View.GONE
    }
}
