/*
 * Hosts the report-order screen: a ViewPager with two fragment pages tied to a TabLayout. Page 0
 * lists submitted reports and page 1 lists withdrawn ones. A page-change listener copies the
 * selected page index into type. The search icon in the title bar reads type to choose which
 * search activity to open and which "type" extra to send.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dordanix.R
import com.dordanix.ui.adapter.ReportPagerAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.ui.fragment.mine.ReportCloseTwoFragment
import com.dordanix.ui.fragment.mine.ReportSubTwoFragment

/**
 * 报备订单界面
 */
class ReportSettingActivity<T> : BaseTitleActivity() {
    /**
     * Mirrors the selected ViewPager page. It starts at 0 because the pager first shows page 0,
     * and it is only updated in onPageSelected.
     */
    var type = 0

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            // A type of 0 opens the submitted-order search with extra "0". Every other page index
            // opens the withdrawn-order search with extra "1".
            if (type == 0) {
                //已报备订单
                var intent = Intent(this, ReportSubSearchActivity::class.java)
                intent.putExtra("type", "0")
                startActivity(intent)
            } else {
                //已撤销订单
                var intent = Intent(this, ReportCloseSearchActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            }
        }
        initPagerAdapter()
    }


    private fun initPagerAdapter() {
        val pager = findViewById<ViewPager>(R.id.view_pagerrsp)
        val fragments: MutableList<Fragment> = ArrayList()
        // The order of this list defines the page indices that type and the search button depend
        // on: index 0 is the submitted list and index 1 is the withdrawn list.
        fragments.add(ReportSubTwoFragment<Any>())
        fragments.add(ReportCloseTwoFragment())
        pager.adapter = ReportPagerAdapter(supportFragmentManager, fragments)
        //绑定TabLayout
        val tabLayout = findViewById<TabLayout>(R.id.tab_layouttsp)
        // Binds the tabs to the pager, so the tabs follow the adapter's pages and tapping a tab
        // switches the page.
        tabLayout.setupWithViewPager(pager)
        // 监听ViewPager的页面切换事件
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 在页面滑动时调用，可以处理滑动事件
            }

            // Called for both swipes and tab taps, so type always matches the visible page when
            // the search icon is pressed.
            override fun onPageSelected(position: Int) {
                // 在页面被选中时调用，可以处理页面切换后的逻辑
                type = position

            }

            override fun onPageScrollStateChanged(state: Int) {
                // 在页面滑动状态改变时调用，可以处理滑动状态改变的逻辑
            }
        })
    }



    override fun setLayoutId(): Int {
        return R.layout.activity_report_setting
    }

    override fun getContent(): String {
        return "报备订单"
    }
}
