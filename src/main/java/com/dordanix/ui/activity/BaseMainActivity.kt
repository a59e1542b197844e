/*
 * Shows a start screen with two panels, switched by a radio group, and four clickable areas that
 * all open the same consent dialog. Agreeing stores "firstOpen" as "false", calls
 * MyApplication.app.initSDK(), then opens LoginActivity and closes this screen. Declining closes
 * the screen and ends the process. The dialog's toBase callback does nothing.
 */
package com.dordanix.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.login.LoginActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.view.dialog.RemindDialog
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.MmkvSpUtil

class BaseMainActivity : BaseActivty(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_base_main;
    }

    override fun initView() {
        super.initView()
        findViewById<RadioGroup>(R.id.rg_main).setOnCheckedChangeListener(this)
        findViewById<LinearLayout>(R.id.main01).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.main02).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.view01).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.view02).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The four views compared here are every view given this listener in initView, so any
        // click that reaches onClick opens a new dialog.
        if (v == findViewById<LinearLayout>(R.id.view02) || v == findViewById<LinearLayout>(R.id.view01)
            || v == findViewById<LinearLayout>(R.id.main01) || v == findViewById<LinearLayout>(R.id.main02)
        ) {
            val dialog = RemindDialog(this, R.style.CustomDialog);
            dialog.setListener(object : RemindDialog.BtnListener {
                override fun toBase() {
                }

                override fun agree() {
                    dialog.dismiss()
                    // The flag is saved and the SDK is initialized before the fast-click check. A
                    // second quick tap still repeats these two steps and skips only the
                    // navigation.
                    MmkvSpUtil.encode("firstOpen", "false")
                    MyApplication.app.initSDK()
                    if (AntiDoubleClickHelper.isFastClick()) return
                    startActivity(Intent(this@BaseMainActivity, LoginActivity::class.java))
                    finish()
                }

                override fun no() {
                    dialog.dismiss()
                    finish()
                    // Calling finish alone would only close this activity, so System.exit(0) also
                    // stops the whole process.
                    System.exit(0)
                }

            })
            dialog.show()
        }


    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Only radio1 and radio2 are handled. For any other checked id, both panels keep their
        // current visibility.
        when (checkedId) {
            R.id.radio1 -> {
                findViewById<LinearLayout>(R.id.main01).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.main02).setVisibility(View.GONE)
            }
            R.id.radio2 -> {
                findViewById<LinearLayout>(R.id.main01).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.main02).setVisibility(View.VISIBLE)
            }
        }
    }

}
