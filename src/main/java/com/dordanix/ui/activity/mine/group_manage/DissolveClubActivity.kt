/*
 * Confirms that a club is to be dissolved and offers a customer-service chat from the title bar.
 * The dissolve button opens ApplyDissolveActivity with the club id and waits for its result. This
 * screen closes once that activity returns RESULT_OK.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper

class DissolveClubActivity : BaseTitleActivity(),View.OnClickListener {
    override fun getContent(): String {
        return "解散俱乐部"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_dissolve_club
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "联系客服"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<TextView>(R.id.club_name).text =intent.getStringExtra("clubName")+"俱乐部"
        findViewById<BLTextView>(R.id.btn_dissolve).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Opens a one-to-one chat with the service account.
        if (v === findViewById<TextView>(R.id.titleRight)) {
            val mIntent = Intent(this, TUIC2CChatActivity::class.java)
            mIntent.putExtra("chatType", 1)
            mIntent.putExtra("chatId", "service")
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The chat is started from the application context rather than this activity, which is
            // why FLAG_ACTIVITY_NEW_TASK is added.
            MyApplication.context.startActivity(mIntent)
        } else if (v === findViewById<BLTextView>(R.id.btn_dissolve)) {
            // Ignores rapid repeat taps so the apply screen is not opened twice.
            if (AntiDoubleClickHelper.isFastClick()) {
                return;
            }
            val intent = Intent(this, ApplyDissolveActivity::class.java)
            intent.putExtra("type", "dissolve_club")
            intent.putExtra("clubId",this.intent.getStringExtra("clubId"))
            // Request code 1001 must match the check in onActivityResult.
            startActivityForResult(intent,1001)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            finish()
        }
    }
}
