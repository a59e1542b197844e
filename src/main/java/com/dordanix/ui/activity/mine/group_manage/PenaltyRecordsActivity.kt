/*
 * Shows a two-tab pager of PenaltyRecordsFragment instances. Each fragment receives its tab index
 * as "type", and the tab array gives the title for each position. Unlike the payment reminder
 * pager, no club id is passed to the fragments.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.os.Bundle
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.PenaltyRecordsFragment

class PenaltyRecordsActivity<T> : BasePagerActivit() {

    var list: ArrayList<PenaltyRecordsFragment<T>> = ArrayList()
    var tab = arrayOf("未缴纳",  "已缴纳")

    override fun initFragmentList() {
        // A new list is made first, so calling this again rebuilds two fragments instead of adding
        // to the old ones.
        list = ArrayList()

        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type: Int): PenaltyRecordsFragment<T> {
        val fragment = PenaltyRecordsFragment<T>()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle

        return fragment
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {

                // The position matches the "type" given to that fragment, so each title and
                // fragment stay paired.
                return tab[position]
            }
        }
    }

    override fun getContent(): String {
        return "成员罚款"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_penalty_records
    }
}
