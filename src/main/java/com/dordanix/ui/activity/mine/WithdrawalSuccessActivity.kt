/*
 * Shows the withdrawn amount and the account from the "money" and "ali" extras, and closes when
 * its button is tapped.
 */
package com.dordanix.ui.activity.mine

import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import kotlinx.android.synthetic.main.activity_withdrawal_success.*

class WithdrawalSuccessActivity: BaseActivty() {

    override fun setLayoutId(): Int {
        return R.layout.activity_withdrawal_success
    }

    override fun initView() {
        super.initView()
        money.text = intent.getStringExtra("money")
        ali_number.text = intent.getStringExtra("ali")
        btn_wx_login.setOnClickListener {
            finish()
        }
    }


}
