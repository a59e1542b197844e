/*
 * Shows a three-tab bill screen (all, income, expenditure) in a ViewPager, with a month button
 * that opens a year-month picker. Each tab is a BillFragment created with a type argument of 0, 1
 * or 2. When the page changes, the month label and startDate follow the selected fragment's date.
 * A month picked in the dialog is pushed through refreshData to the fragment at pageIndex. Every
 * fragment reports income and expenditure strings through a listener that writes them into the
 * shared header views.
 */
package com.dordanix.ui.activity.mine

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.BillFragment
import com.dordanix.util.DateUtil
import com.noober.background.view.BLTextView
import java.util.Date

/**
 * @Description: 账单
 */
class BillActivity<T> : BasePagerActivit() {

    /**
     * Set from the ViewPager in initView, and filled lazily from it in both callbacks if it is
     * still null.
     */
    var pagerAdapter: PagerAdapter? = null
    /**
     * Index of the page last selected; the month picker reloads only the fragment at this index.
     */
    var pageIndex: Int = 0
    var start_dialog: DatePickDialog? = null
    var list = ArrayList<Fragment>()
    var tab = arrayOf("全部", "收入", "支出")
    /**
     * Month last chosen or shown; it seeds the picker each time the picker opens.
     */
    var startDate: Date = Date()

    override fun getContent(): String {
        return "我的账单"
    }

    override fun initView() {
        super.initView()
        // The dialog must exist before the click handler below uses it.
        initStartDate()
        findViewById<BLTextView>(R.id.choose_month).setOnClickListener {
            start_dialog!!.setStartDate(startDate)
            start_dialog!!.show()
        }

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                if (pagerAdapter == null) pagerAdapter = viewPager.adapter!!
                pageIndex = position
                // Asks the adapter for the fragment at the selected position, so that fragment's
                // own date drives the label.
                val billFragment =
                    pagerAdapter!!.instantiateItem(viewPager, pageIndex) as BillFragment<T>
                val nowDate200208 = billFragment.getNewData()
                // When the fragment's date equals the date parsed from DateUtil's current-date
                // string, the label shows the current-month text; otherwise it shows the month
                // number.
                if (nowDate200208 == DateUtil.StrToDate2(DateUtil.getNowDate02())) {
                    findViewById<BLTextView>(R.id.choose_month).text = "本月"
                } else {
                    // Date.month is zero-based, so a date in March gives 2 + 1 = 3.
                    findViewById<BLTextView>(R.id.choose_month).text =
                        (nowDate200208.month + 1).toString() + ""
                }
                // Keeps the picker in step with the page, so reopening it starts at that page's
                // month.
                startDate = nowDate200208
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        pagerAdapter = viewPager.adapter!!
        // With only three pages, a limit of 3 keeps every page alive, so no page is torn down when
        // swiping between them.
        viewPager.offscreenPageLimit = 3

    }

    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择查看月份")
        start_dialog!!.setType(DateType.TYPE_YM)
        start_dialog!!.setMessageFormat("yyyy-MM")
        // On confirm, the picked string is parsed into startDate and the label is set as on a page
        // change. Only the fragment at pageIndex reloads for that month; the other pages keep
        // their previous month.
        start_dialog!!.setOnSureLisener { date ->
            if (pagerAdapter == null) pagerAdapter = viewPager.adapter!!
            startDate = DateUtil.StrToDate2(date)
            // Unlike the page-change path, this compares the raw strings rather than parsed dates.
            if (date == DateUtil.getNowDate02()) {
                findViewById<BLTextView>(R.id.choose_month).text = "本月"
            } else {
                findViewById<BLTextView>(R.id.choose_month).text =
                    (startDate.month + 1).toString() + ""
            }
            start_dialog!!.dismiss()
            val billFragment =
                pagerAdapter!!.instantiateItem(viewPager, pageIndex) as BillFragment<T>
            billFragment.refreshData(startDate)
        }
    }

    /**
     * Order matters: positions 0, 1 and 2 line up with the tab titles and with each fragment's
     * type argument.
     */
    override fun initFragmentList() {
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
        list.add(getFragment(2))
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence {
                return tab[position]
            }
        }
    }

    private fun getFragment(type: Int): Fragment {
        val billFragment = BillFragment<T>()
        val bundle = Bundle()
        bundle.putInt("type", type)
        billFragment.arguments = bundle
        // All three fragments write to the same two header views, so whichever reports last sets
        // the totals shown.
        billFragment.setOnDataChangeListener(object : BillFragment.OnDataChangeListener {
            override fun onData(income_str: String, expenditure_str: String) {
                findViewById<TextView>(R.id.income).text = income_str
                findViewById<TextView>(R.id.expenditure).text = expenditure_str
            }
        })
        return billFragment
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_bill
    }
}
