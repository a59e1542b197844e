/*
 * Holds two gift-report fragments in a ViewPager tied to a TabLayout, with a search icon in the
 * title bar. A page-change listener keeps type in step with the selected page. The search click
 * reads type to decide which search activity to open and which extra to pass.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordanix.R
import com.dordanix.ui.adapter.ReportGiftPagerAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.ui.fragment.mine.ReportGiftCloseTwoFragment
import com.dordanix.ui.fragment.mine.ReportSubGiftTwoFragment

class GiftReportActivity<T> : com.dordanix.ui.base.BaseTitleActivity() {

    /**
     * 0 for the first page and 1 for the second; onPageSelected writes it and the search click
     * reads it.
     */
    var type = 0

    override fun getContent(): String {
        return "礼物报备"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift_report_setting
    }

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)

        // Type 0 opens GiftReportSubSearchActivity with extra "0"; any other value opens
        // GiftReportCloseSearchActivity with "1".
        findViewById<ImageView>(R.id.imgRight).setOnClickListener { view ->
            if (type == 0) {
                var intent = Intent(this, GiftReportSubSearchActivity::class.java)
                intent.putExtra("type", "0")
                this.startActivity(intent)
            } else {
                var intent = Intent(this, GiftReportCloseSearchActivity::class.java)
                intent.putExtra("type", "1")
                this.startActivity(intent)
            }
        }

        initPagerAdapter()
    }

    private fun initPagerAdapter() {
        val viewpager = findViewById<ViewPager>(R.id.view_pagerrsp)
        var framentList = ArrayList<Fragment>()
        framentList.add(ReportSubGiftTwoFragment<Any>())
        framentList.add(ReportGiftCloseTwoFragment())
        // The order of the list sets page positions, so position 1 is ReportGiftCloseTwoFragment,
        // matching type 1.
        viewpager.adapter = ReportGiftPagerAdapter(supportFragmentManager, framentList)
        // Called after the adapter is set, so the tabs are built from its pages.
        findViewById<TabLayout>(R.id.tab_layouttsp).setupWithViewPager(viewpager)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Any position other than 1 maps back to type 0.
            override fun onPageSelected(position: Int) {
                if (position == 1){
                    type = 1
                }else{
                    type = 0
                }
            }

        })
    }
}
