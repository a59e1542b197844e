/*
 * Shows a two-tab pager of PaymentReminderFragment instances, one per tab, each told its tab index
 * as "type" and the club id. The fragments are built in initFragmentList and handed to the pager
 * adapter in getPagerAdapter, which takes each tab's title from tab by position.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.os.Bundle
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.PaymentReminderFragment

class PaymentReminderActivity<T> : BasePagerActivit() {

    var list: ArrayList<PaymentReminderFragment<T>> = ArrayList()
    var tab = arrayOf("团费",  "罚款")

    override fun initFragmentList() {
        // A new list is made first, so calling this again rebuilds two fragments instead of adding
        // more.
        list = ArrayList()

        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type: Int): PaymentReminderFragment<T> {
        val fragment = PaymentReminderFragment<T>()
        val bundle = Bundle()
        bundle.putInt("type", type)
        // Reads the lowercase "clubid" extra and passes it on under "clubId", so the value is null
        // if the extra is absent.
        bundle.putString("clubId",intent.getStringExtra("clubid"))
        fragment.arguments = bundle

        return fragment
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {

                // The position is also the fragment's "type", so tab[0] labels type 0 and tab[1]
                // labels type 1.
                return tab[position]
            }
        }
    }

    override fun getContent(): String {
        return "催款缴纳"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_payment_reminder
    }
}
