/*
 * Shows the user's group fees on two tabs, unpaid and paid. Each tab is a GroupFeeFragment that
 * gets a "type" argument of 0 or 1 and the clubId extra of the launching intent. initFragmentList
 * fills list, and getPagerAdapter passes it to an adapter that titles each page from tab at the
 * same index. When a screen started with request code 1001 returns RESULT_OK, both pages reload
 * their data.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.GroupFeeFragment

class MyGroupFeeActivity<T>: BasePagerActivit(){

    /**
     * Typed as GroupFeeFragment so onActivityResult can call toRefreshData without a cast.
     */
    var list: ArrayList<GroupFeeFragment<T>> = arrayListOf()
    var tab = arrayOf("未缴纳", "已缴纳")


    override fun setLayoutId() = R.layout.activity_my_group_fee

    override fun initFragmentList() {
        // A new list each call keeps the page count at two; the adapter captures whatever list
        // holds when getPagerAdapter is called.
        list = arrayListOf()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type: Int): GroupFeeFragment<T> {
        val bundle = Bundle()
        bundle.putInt("type", type)
        // If the intent carries no clubId, null is stored.
        bundle.putString("clubId",intent.getStringExtra("clubId"))
        val frag = GroupFeeFragment<T>()
        frag.arguments = bundle
        return frag
    }

    override fun getPagerAdapter() = object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
        override fun getPagetitle(position: Int) = tab[position]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Refreshes both pages, unlike the fines screen, which refreshes only the first.
            list?.map {
                it.toRefreshData()
            }
        }
    }

    override fun getContent(): String {
        return "我的团费"
    }

}
