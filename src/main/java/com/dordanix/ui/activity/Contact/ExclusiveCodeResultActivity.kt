/*
 * Shows an under-review screen. Its one button returns RESULT_OK with "state" set to "sus" to the
 * launching activity, then closes the screen.
 */
package com.dordanix.ui.activity.Contact

import android.content.Intent
import android.view.View

import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView

class ExclusiveCodeResultActivity : BaseTitleActivity() {
    override fun getContent(): String? {
        return "审核中"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_exclusive_code_result;
    }

    override fun initView() {
        super.initView()
        findViewById<BLTextView>(R.id.i_see).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent= Intent()
                intent.putExtra("state","sus")
                // The result reaches the caller only if the caller started this screen for a
                // result.
                setResult(RESULT_OK,intent)
                finish()
            }

        })
    }

}
