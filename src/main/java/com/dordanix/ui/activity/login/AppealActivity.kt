/*
 * Shows the account appeal menu. Tapping an entry opens NumberAppealActivity, passing the tapped
 * entry's label as the "title" extra, and then closes this menu.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.view.View
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import kotlinx.android.synthetic.main.activity_appeal.*

class AppealActivity : BaseTitleActivity(), View.OnClickListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_appeal
    }

    override fun initView() {
        super.initView()
        being_sealed.setOnClickListener(this)
        not_login.setOnClickListener(this)
        complaint_notice.setOnClickListener(this)
    }

    override fun getContent(): String {
        return "账号申诉"
    }

    override fun onClick(v: View?) {
        // Taps that follow too quickly after an earlier one are dropped.
        if (AntiDoubleClickHelper.isFastClick()) {
            return
        }
        val intent = Intent(this, NumberAppealActivity::class.java)
        // Only not_login and being_sealed add a "title" extra; complaint_notice opens the same
        // screen without one.
        if (v === not_login) {
            intent.putExtra("title", not_login.text.toString())
        } else if (v === being_sealed) {
            intent.putExtra("title", being_sealed.text.toString())
        } else if (v === complaint_notice) {
        }
        startActivity(intent)
        // Closing the menu removes it from the back stack, so leaving the appeal screen does not
        // return here.
        finish()
    }
}
