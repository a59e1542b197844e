/*
 * Shows a club bill screen with three pager tabs (all, income, expense), each a ClubBillFragment
 * that gets its tab index as the "type" argument. A year-month picker and page swipes both update
 * startDate and the month label. Picking a month tells the visible fragment to reload for that
 * date, while a swipe reads the date back from the newly shown fragment. Fragments push income and
 * expenditure totals through a listener into the header text views. getPagerAdapter hands the
 * adapter the list built in initFragmentList, so that list must be filled first.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.dordanix.R
import com.dordanix.ui.activity.mine.ClubBillSearchActivity
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.ClubBillFragment
import com.dordanix.util.DateUtil
import com.noober.background.view.BLTextView

import java.util.ArrayList
import java.util.Date

class ClubBillActivity<T> : BasePagerActivit() {

    /**
     * Created in initStartDate, which initView calls before wiring the month button, so the !!
     * dereferences in the click handler find a dialog.
     */
    var start_dialog: DatePickDialog? = null

    private var pagerAdapter: PagerAdapter? = null

    override fun getContent(): String {
        return "俱乐部账单"
    }

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            startActivity(Intent(this@ClubBillActivity, ClubBillSearchActivity::class.java))
        }
        initStartDate()

        findViewById<BLTextView>(R.id.choose_month).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Presets the picker to startDate, so it opens on the month last picked or swiped
                // to.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
        })

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                // The adapter is cached on first use; later lookups reuse it.
                if (pagerAdapter == null) {
                    pagerAdapter = viewPager.getAdapter()!!
                }
                pageIndex = position

                // Gets the fragment at the selected position so its own date, not the activity's,
                // drives the label.
                var fragment: ClubBillFragment<*> =
                    pagerAdapter!!.instantiateItem(viewPager as ViewGroup, pageIndex) as ClubBillFragment<*>

                var newData: Date = fragment.getNewData()

                // Both sides are parsed through StrToDate2, so a date equal to the current month
                // shows "本月"; otherwise Date.month is zero-based, so a March date (month 2) shows
                // "3".
                if (newData == DateUtil.StrToDate2(DateUtil.getNowDate02())) {
                    findViewById<BLTextView>(R.id.choose_month).text = "本月"
                } else {
                    findViewById<BLTextView>(R.id.choose_month).text = (newData.month + 1).toString()
                }
                // Keeps startDate in step with the shown page, so the next picker opening starts
                // there.
                startDate = newData
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        pagerAdapter = viewPager.getAdapter()!!
    }

    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        //设置标题
        start_dialog!!.setTitle("选择查看月份")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YM)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM")
        //设置选择回调
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {

                if (pagerAdapter == null) {
                    pagerAdapter = viewPager.getAdapter()!!
                }

                startDate = DateUtil.StrToDate2(date)

                // Compares the picker's string with the current-date string rather than the parsed
                // Date.
                if (date == DateUtil.getNowDate02()) {
                    findViewById<BLTextView>(R.id.choose_month).text = "本月"
                } else {
                    findViewById<BLTextView>(R.id.choose_month).text = (startDate.month + 1).toString()
                }
                start_dialog!!.dismiss()

                // Only the fragment at pageIndex is refreshed; the other tabs keep their own date.
                val fragment: ClubBillFragment<*> =
                    pagerAdapter!!.instantiateItem(viewPager as ViewGroup, pageIndex) as ClubBillFragment<*>
                fragment.refreshData(date)
            }
        })
    }

    /**
     * Order matters: index 0, 1, 2 lines up with the titles in tab and with each fragment's
     * "type".
     */
    var list: ArrayList<Fragment> = ArrayList()
    override fun initFragmentList() {
        list = ArrayList()
        list!!.add(getFragment(0))
        list!!.add(getFragment(1))
        list!!.add(getFragment(2))
    }

    var tab = arrayOf("全部", "收入", "支出")
    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list!!) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab!![position]
            }
        }
    }

    private fun getFragment(type: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("type", type)
        val fragment = ClubBillFragment<T>()
        fragment.arguments = bundle
        fragment.setOnDataChangeListener(object : ClubBillFragment.OnDataChangeListener {
            // Every fragment shares this header, so it shows whichever fragment reported last.
            override fun onData(income_str: String, expenditure_str: String) {
                findViewById<TextView>(R.id.income).text = income_str
                findViewById<TextView>(R.id.expenditure).text = expenditure_str
            }
        })
        return fragment
    }

    /**
     * Stays 0 until onPageSelected first fires, so a month pick before any swipe targets the first
     * tab.
     */
    var pageIndex = 0
    var startDate: Date = Date()

    override fun setLayoutId(): Int {
        return R.layout.activity_club_bill
    }
}
