/*
 * Shows the countdown for a pending club dissolution and its outcome. initView works out the
 * milliseconds left from the breakUpTime extra, or uses a default. With under a second left it
 * shows the finished state at once; otherwise it starts a one-second CountDownTimer whose ticks
 * fill the day, hour, minute and second views and whose finish shows the same finished state. The
 * cancel button opens ApplyDissolveActivity with request code 1001, and a RESULT_OK reply stops
 * the timer and switches the page to the cancelled state. The timer is kept in downTimer so that
 * this reply and onDestroy can cancel it.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.TimeDialog
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_dissolve_ing.*

class DissolveIngActivity:BaseTitleActivity(), View.OnClickListener {
    private var downTimer: CountDownTimer? = null
    // Milliseconds left until dissolution, used as the CountDownTimer's length.
    var time = 0
    override fun initView() {
        super.initView()
        titleRight.visibility = View.VISIBLE
        titleRight.text = "联系客服"
        titleRight.setTextColor(resources.getColor(R.color.color_333333))
        if (!TextUtils.isEmpty(intent.getStringExtra("breakUpTime"))) {
            // The extra is multiplied by 1000 and the current clock in milliseconds is subtracted
            // to get the time left.
            time = (intent.getStringExtra("breakUpTime")!!.toInt() * 1000 - System.currentTimeMillis()
                .toInt())
        } else {
            // Without the extra the countdown runs the full 259200000 ms, which is 72 hours.
            time = 259200000
        }
        // Less than one second left counts as already dissolved, so the final state is shown
        // directly and no timer is started.
        if (time < 1000) {
            img.setImageResource(R.mipmap.sh_icon_success)
            action_title.text = "解散成功"
            action_info.text = "您已成功解散俱乐部"
            day.text = "0"
            hour.text = "0"
            minute.text = "0"
            second.text = "0"
            btn_cancel.visibility = View.GONE
            TimeDialog(this).show()
        } else {

            initdownTimer()
            downTimer!!.start()
        }
        titleRight.setOnClickListener(this)
        btn_see.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v==titleRight){
            val intent = Intent(this, TUIC2CChatActivity::class.java)
            intent.putExtra("chatType", 1)
            intent.putExtra("chatId", "service")
            // NEW_TASK is set because the start goes through the application context rather than
            // this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.context.startActivity(intent)
        }else if (v == btn_see){
            finish()
        } else if (v == btn_cancel) {//取消解散
            val intent = Intent(this, ApplyDissolveActivity::class.java)
            intent.putExtra("type","cancel_dissolve")
            // The club id comes from the first entry of joinClubList, so that list must be
            // non-empty when cancelling.
            intent.putExtra("clubId", Constants.userData.joinClubList[0].clubId)
            // onActivityResult checks for 1001 before it applies the cancelled state.
            startActivityForResult(intent,1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==RESULT_OK&&requestCode==1001){
            // Stopping the timer keeps onFinish from later replacing the cancelled state with the
            // dissolved one.
            downTimer?.cancel()
            img.setImageResource(R.mipmap.sh_icon_success)
            action_title.text = "取消成功"
            action_info.text = "您已取消解散俱乐部"
            time_l.visibility = View.GONE
            remind_l.visibility = View.GONE
            btn_cancel.visibility = View.GONE
        }
    }

    fun initdownTimer() {
        // Any earlier timer is cancelled before a new one is built, so two timers never update the
        // views at once.
        downTimer?.cancel()
        downTimer = object : CountDownTimer(time.toLong(), 1000) {
            override fun onTick(mss: Long) {

                //毫秒ms
                val day: Long = mss / (1000 * 60 * 60 * 24)
                // Each unit is the remainder below the next larger unit divided by its own size.
                // For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                val hour: Long = mss % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
                val minute = mss % (1000 * 60 * 60) / (1000 * 60)
                val second = mss % (1000 * 60) / 1000
                this@DissolveIngActivity.day.text = day.toString()
                this@DissolveIngActivity.hour.text = hour.toString()
                this@DissolveIngActivity.minute.text = minute.toString()
                this@DissolveIngActivity.second.text = second.toString()
            }

            override fun onFinish() {
                downTimer!!.cancel()

                img.setImageResource(R.mipmap.sh_icon_success)
                action_title.text = "解散成功"
                action_info.text = "您已成功解散俱乐部"
                day.text = "0"
                hour.text = "0"
                minute.text = "0"
                second.text = "0"
                btn_cancel.visibility = View.GONE
                TimeDialog(this@DissolveIngActivity).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks from writing to the views of a destroyed activity.
        if (downTimer != null) {
            downTimer?.cancel()
        }
    }


    override fun getContent(): String = "解散俱乐部"

    override fun setLayoutId(): Int {
        return R.layout.activity_dissolve_ing
    }

}
