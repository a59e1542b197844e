/*
 * Shows two FinancialManageFragment pages for the club from the launching Intent, type 0 and type
 * 1, each titled by the tab entry at the same index. onActivityResult refreshes both pages when
 * request 1001 returns RESULT_OK.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.FinancialManageFragment

class FinancialManageActivity<T> : BasePagerActivit() {
    var list: ArrayList<FinancialManageFragment<T>> = ArrayList()
    var tab = arrayOf("未缴纳", "已缴纳")

    override fun setLayoutId(): Int = R.layout.activity_financial_manage

    override fun getContent(): String? = "财务管理"

    override fun initFragmentList() {
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    /**
     * Each fragment receives its type and the clubId extra in its arguments; the clubId is null if
     * the extra is missing.
     */
    private fun getFragment(type: Int): FinancialManageFragment<T> {
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("clubId", intent.getStringExtra("clubId"))
        val finFragment = FinancialManageFragment<T>()
        finFragment.arguments = bundle
        return finFragment
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab[position]
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1001 with RESULT_OK refreshes, and it refreshes every fragment in
            // list, not just the visible one.
            if (requestCode == 1001) {
                list.forEach {
                    it.refresh()
                }
            }
        }
    }
}
