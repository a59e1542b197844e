/*
 * Shows three ClubOldBillFragment pages, one for each type 0, 1 and 2, under the titles in tab,
 * with a year-month picker that chooses the month the visible page loads. The picker's result and
 * page changes both reach the page through the adapter's instantiateItem at pageIndex. Both then
 * set the choose_month label and startDate, so the label and the next picker preset follow the
 * page in view. Each page reports its income and expenditure strings through a listener into text
 * views that all pages share.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.ClubBillFragment
import com.dordanix.ui.fragment.mine.ClubOldBillFragment
import com.dordanix.util.DateUtil
import com.noober.background.view.BLTextView

import java.util.Date

class ClubOldBillActivity<T> : BasePagerActivit() {

    /**
     * Built once in initStartDate, which initView calls before the click listener is set, so the
     * !! uses on it do not throw.
     */
    var start_dialog: DatePickDialog? = null
    /**
     * Set at the end of initView, and again in either callback if it is still null; the callbacks
     * use it to fetch the page fragments.
     */
    @get:JvmName("getPagerAdapter_2")
    @set:JvmName("setPagerAdapter")
    var viewPagerAdapter: PagerAdapter? = null
    /**
     * Index of the page in view. It starts at 0 to match the first page, and it is the page the
     * month picker refreshes.
     */
    var pageIndex = 0
    var list: ArrayList<Fragment> = ArrayList()
    var tab = arrayOf("全部", "收入", "支出")

    override fun getContent(): String? = "俱乐部账单"

    /**
     * Month used to preset the picker; replaced by each picker choice and by the date of each page
     * that becomes selected.
     */
    var startDate: Date = Date()

    override fun setLayoutId(): Int {
        return R.layout.activity_club_old_bill
    }

    override fun initView() {
        // Must run first: the adapter read with !! at the end of this method must already be
        // attached to viewPager by then.
        super.initView()
        initStartDate()
        findViewById<BLTextView>(R.id.choose_month).setOnClickListener {
            start_dialog!!.setStartDate(startDate)
            start_dialog!!.show()
        }
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(arg0: Int) {
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = viewPager.adapter!!
                }
                pageIndex = arg0
                // The cast holds because initFragmentList adds only ClubOldBillFragment pages.
                val fragment = viewPagerAdapter!!.instantiateItem(viewPager, pageIndex) as ClubOldBillFragment<T>
                val date = fragment.getNewData()
                // When the page's date equals the parsed current month, the label shows a fixed
                // text; otherwise it shows the month number.
                if (date == DateUtil.StrToDate2(DateUtil.getNowDate02())) {
                    findViewById<BLTextView>(R.id.choose_month).setText("本月")
                } else {
                    // java.util.Date.getMonth is zero-based, so a date in March gives 2 and the
                    // label shows 3.
                    findViewById<BLTextView>(R.id.choose_month).setText((date.month + 1).toString())
                }
                startDate = date
            }
        })
        viewPagerAdapter = viewPager.adapter!!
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
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = viewPager.adapter!!
                }
                // The parsed Date is kept for the next preset. The raw string is what is compared
                // with the current month and passed to refreshData.
                startDate = DateUtil.StrToDate2(date)
                if (date == DateUtil.getNowDate02()) {
                    findViewById<BLTextView>(R.id.choose_month).setText("本月")
                } else {
                    findViewById<BLTextView>(R.id.choose_month).setText((startDate.month + 1).toString())
                }
                start_dialog!!.dismiss()
                // Only the page at pageIndex reloads with the chosen month; the other pages are
                // not told of it.
                val fragment = viewPagerAdapter!!.instantiateItem(viewPager, pageIndex) as ClubOldBillFragment<T>
                fragment.refreshData(date)
            }
        })

    }

    override fun initFragmentList() {
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
        list.add(getFragment(2))
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {

        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab[position]
            }
        }
    }

    /**
     * Gives each page its index under "type". Its listener writes the page's totals into the
     * shared income and expenditure views, so whichever page reports last sets them.
     */
    private fun getFragment(type: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("type", type)
        val fragment = ClubOldBillFragment<T>()
        fragment.arguments = bundle
        fragment.setOnDataChangeListener(object : ClubOldBillFragment.OnDataChangeListener {
            override fun onData(income_str: String, expenditure_str: String) {
                findViewById<TextView>(R.id.income).text = income_str
                findViewById<TextView>(R.id.expenditure).text = expenditure_str
            }
        })
        return fragment
    }

}
