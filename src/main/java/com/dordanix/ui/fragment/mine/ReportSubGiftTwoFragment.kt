/*
 * Hosts four tab pages in a ViewPager, each a ReportGiftSubFragment given its index 0 to 3 as the
 * position argument. initFragmentList must run before initViewPager, because getPagerAdapter hands
 * the adapter whatever list holds at that moment. Tab titles are looked up by that same index.
 */
package com.dordanix.ui.fragment.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordanix.R
import com.dordanix.ui.base.BaseFragment
import com.dordanix.ui.base.BasePageFragmentAdapter

class ReportSubGiftTwoFragment<T> : BaseFragment() {
    var list = ArrayList<Fragment>()
    /**
     * Titles are indexed by page position, so this array must keep the same length and order as
     * list.
     */
    var tab = arrayOf("全部", "待支付", "已完成", "取消")

    override fun setLayoutId(): Int {
        return R.layout.layout_base_pager
    }

    override fun initView() {
        super.initView()

        initFragmentList()
        initViewPager()

        // A limit of 4 keeps all four pages alive once created, so switching tabs does not rebuild
        // them.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 4

    }

    fun initViewPager() {
        val pagerAdapter = getPagerAdapter()
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.vptable).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 4
    }

    fun initFragmentList() {
        // Rebuilt from scratch on each call, so calling initView again does not add duplicate
        // pages.
        list = ArrayList<Fragment>()
        list.add(getFragment(0))
        list.add(getFragment(1))
        list.add(getFragment(2))
        list.add(getFragment(3))
    }

    private fun getFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("position", position)
        val fragment: ReportGiftSubFragment<T> = ReportGiftSubFragment()
        fragment.arguments = bundle
        return fragment
    }

    fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(childFragmentManager, context, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab[position]
            }
        }
    }
}
