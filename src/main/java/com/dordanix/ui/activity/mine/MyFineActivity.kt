/*
 * Shows the user's fines on two tabs, unpaid and paid. Each tab is a MyFineFragment that gets a
 * "type" argument of 0 or 1 and the clubId extra of the launching intent. initFragmentList fills
 * list, and getPagerAdapter hands that list to an adapter that titles each page from tab at the
 * same index. When a screen started with request code 1001 returns RESULT_OK, only the unpaid page
 * is refreshed.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.MyFineFragment

/**
 * 我的罚款
 */
class MyFineActivity<T> : BasePagerActivit() {
    var list: ArrayList<Fragment> = arrayListOf()
    var tab = arrayOf("未缴纳", "已缴纳")

    override fun setLayoutId() = R.layout.activity_my_fine

    override fun initFragmentList() {
        // A new list replaces the old one, so repeat calls still give two pages; the adapter only
        // sees what list holds when getPagerAdapter runs.
        list = arrayListOf()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("type", type)
        // If the intent carries no clubId, null is stored.
        bundle.putString("clubId", intent.getStringExtra("clubId"))
        val frag =  MyFineFragment<T>()
        frag.arguments = bundle
        return frag
    }

    override fun getPagerAdapter() = object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
        override fun getPagetitle(position: Int) = tab[position]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only page 0, the unpaid tab, is refreshed; the cast holds because initFragmentList puts
        // a MyFineFragment there.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            (list[0] as MyFineFragment<T>).refresh()
        }
    }

    override fun getContent(): String {
        return "我的罚款"
    }
}
