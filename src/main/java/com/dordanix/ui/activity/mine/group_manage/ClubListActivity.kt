/*
 * Hosts two fragment pages in a pager, ClubListFragment and ClubGiftListFragment, each titled from
 * tab by its position.
 */
package com.dordanix.ui.activity.mine.group_manage

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.ClubGiftListFragment
import com.dordanix.ui.fragment.mine.ClubListFragment

/**
 * 俱乐部清单
 *
 */
class ClubListActivity<T> : BasePagerActivit() {
   var list: ArrayList<Fragment> = arrayListOf()

    var tab = arrayOf("接单流水", "礼物流水")

    override fun setLayoutId(): Int =
        R.layout.activity_club_list

    override fun initView() {
        super.initView()
        // With only two pages, a limit of 2 keeps both fragments alive when switching between
        // tabs.
        viewPager.offscreenPageLimit = 2
    }

    // 初始化fragment
    override fun initFragmentList() {
        // Replaces list entirely; positions 0 and 1 must line up with tab so each page gets its
        // matching title.
        list = ArrayList()
        list.add(ClubListFragment<Any>())
        list.add(ClubGiftListFragment<Any>())
    }

    // 获取viewpager的adapter
    override fun getPagerAdapter(): BasePageFragmentAdapter {
        // The adapter receives list as it is at this point, so initFragmentList must already have
        // filled it.
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab.get(position)
            }


        }
    }

    override fun getContent(): String {
        return "俱乐部清单"
    }
}
