/*
 * Shows an account that is pending cancellation, counts down to when it completes and lets the
 * user withdraw it. initView turns the "UpTime" extra into remaining milliseconds. It then either
 * draws the finished state at once or builds and starts downTimer, whose onTick fills the day,
 * hour, minute and second fields and whose onFinish draws that same finished state. Withdrawal
 * goes through a confirm dialog to myPresenter.cancelLogOut, and onSuccess resets the cached user
 * status before closing. onDestroy cancels the timer so no tick reaches a destroyed activity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.TimeDialog
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class CancellingActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    override fun getContent(): String? {
        return "注销账号"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_cancelling
    }

    private var downTimer: CountDownTimer? = null
    /**
     * Remaining milliseconds; must be set before initdownTimer, which reads it once when building
     * the timer.
     */
    var time: Int = 0

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).setText("联系客服")
        findViewById<TextView>(R.id.titleRight).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.phone_txt).setText(Constants.userData.userPhone + "账号注销中")

        // "UpTime" is given in seconds
        if (intent.getIntExtra("UpTime", 0) > 0) {
            // Epoch seconds become milliseconds minus now. Example: an UpTime 3600 seconds ahead
            // gives about 3,600,000 ms; an UpTime already past gives a negative value and the
            // finished branch below.
            time = (intent.getIntExtra("UpTime", 0) * 1000L - System.currentTimeMillis()).toInt()
        } else {
            // 7 days in milliseconds
            time = 604800000
        }
        // Less than one second left counts as finished, so no timer is started and the same state
        // onFinish draws is shown directly.
        if (time < 1000) {
            findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.sh_icon_success)
            findViewById<TextView>(R.id.phone_txt)
                .setText(Constants.userData.userPhone + "注销成功")
            findViewById<TextView>(R.id.action_info)!!.text = "您已成功注销账号"
            findViewById<TextView>(R.id.day).text = "0"
            findViewById<TextView>(R.id.hour).text = "0"
            findViewById<TextView>(R.id.minute).text = "0"
            findViewById<TextView>(R.id.second).text = "0"
            findViewById<BLTextView>(R.id.btn_cancel).visibility = View.GONE
            TimeDialog(this).show()
        } else {
            initdownTimer()
            downTimer!!.start()
        }
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_cancel).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Both views share this listener and are told apart by comparing v with a fresh
        // findViewById lookup.
        if (v == findViewById<TextView>(R.id.titleRight)) {
            val intent = Intent(this@CancellingActivity, TUIC2CChatActivity::class.java)
            intent.putExtra("chatType", 1)
            intent.putExtra("chatId", "service")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.context.startActivity(intent)
        } else if (v == findViewById<BLTextView>(R.id.btn_cancel)) {
            val dialogs = AlertDialogs(
                this@CancellingActivity,
                "您确认取消注销账号？", "", "", "取消", "确认"
            )
            dialogs.setListener(object : AlertDialogs.BtnListener {
                override fun LeftBtnClick() {
                    dialogs.dismiss()
                }

                override fun RightBtnClick() {
                    dialogs.dismiss()
                    showLoading()
                    // The reply arrives in onSuccess as a BaseDataBean.
                    myPresenter.cancelLogOut()
                }
            })
            dialogs.show()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseDataBean) {
            val bean = model
            // Withdrawal counts as done only when code is "0" and data is the string "true". The
            // cached status is then set to "1" and userLogOutTime cleared before closing, while
            // the msg toast below appears in every case.
            if (bean.code == "0" && bean.data == "true") {
                Constants.userData.setUserStatus("1")
                Constants.userData.userLogOutTime = 0
                finish()
            }
            ToastUtils.showShort(bean.msg)
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }

    /**
     * Cancels any earlier timer so two never tick together, then builds a new one from time with
     * one-second ticks; the caller must still call start.
     */
    fun initdownTimer() {
        if (downTimer != null) {
            downTimer!!.cancel()
        }
        downTimer = object : CountDownTimer(time.toLong(), 1000) {
            override fun onTick(mss: Long) {
                // Example: 90,061,000 ms left gives 1 day, the remaining 3,661,000 ms gives 1
                // hour, then 1 minute and 1 second.
                val days: Long = mss / (1000 * 60 * 60 * 24)
                val hours: Long = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                val minutes: Long = (mss % (1000 * 60 * 60)) / (1000 * 60)
                val second = mss % (1000 * 60) / 1000
                findViewById<TextView>(R.id.day).text = days.toString()
                findViewById<TextView>(R.id.hour).text = hours.toString()
                findViewById<TextView>(R.id.minute).text = minutes.toString()
                findViewById<TextView>(R.id.second).text = second.toString()
            }

            override fun onFinish() {
                downTimer!!.cancel()
                findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.sh_icon_success)
                findViewById<TextView>(R.id.phone_txt)
                    .setText(Constants.userData.userPhone + "注销成功")
                findViewById<TextView>(R.id.action_info)!!.text = "您已成功注销账号"
                findViewById<TextView>(R.id.day).text = "0"
                findViewById<TextView>(R.id.hour).text = "0"
                findViewById<TextView>(R.id.minute).text = "0"
                findViewById<TextView>(R.id.second).text = "0"
                findViewById<BLTextView>(R.id.btn_cancel).visibility = View.GONE
                TimeDialog(this@CancellingActivity).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (downTimer != null) {
            downTimer!!.cancel()
        }
    }
}
