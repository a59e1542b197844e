/*
 * Shows bills on three pages (all, income, expense). Each page is a LianLianBillFragment whose
 * "type" argument is 0, 1 or 2. pageIndex, startDate and the month label follow the visible page:
 * changing pages reads that page's date back from its fragment. Picking a month refreshes only the
 * fragment at pageIndex. Every fragment reports its income and expenditure strings into the same
 * shared header views.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.dordanix.ui.fragment.mine.LianLianBillFragment
import com.dordanix.util.DateUtil
import com.noober.background.view.BLTextView

import java.util.ArrayList
import java.util.Date

class LianLianBillActivity<T> : BasePagerActivit() {

    var list = ArrayList<Fragment>()
    var start_dialog: DatePickDialog?=null
    /**
     * Page titles, indexed the same way as the fragments built in initFragmentList.
     */
    var tab = arrayOf("全部","收入","支出")
    var pagerAdapter: PagerAdapter?=null
    /**
     * The visible page; the month dialog uses it to choose which fragment to refresh.
     */
    var pageIndex = 0
    /**
     * The month the dialog opens on. It follows whichever month the visible page shows.
     */
    var startDate: Date=Date()


    override fun setLayoutId(): Int {
        return R.layout.activity_lian_lian_bill
    }

    override fun getContent(): String {
        return "我的账单"
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener(View.OnClickListener {
            val intent = Intent(this, LianLianBillSearchActivity::class.java)
            startActivity(intent)
        })

        // Must run before the month button can be tapped, because its handler dereferences
        // start_dialog with !!.
        initStartDate()
        findViewById<BLTextView>(R.id.choose_month).setOnClickListener {
            start_dialog!!.setStartDate(startDate)
            start_dialog!!.show()
        }

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (pagerAdapter==null){
                    pagerAdapter=viewPager.adapter!!
                }
                pageIndex=position
                // The cast holds because initFragmentList puts only LianLianBillFragment instances
                // in the list. Reading the date back keeps the label in step with this page's own
                // month.
                val fragment=pagerAdapter!!.instantiateItem(viewPager,pageIndex) as LianLianBillFragment<*>
                val newDate=fragment.getNewData()
                // Matching the current month shows "本月". Otherwise Date.month is zero-based, so a
                // March date (month 2) shows "3".
                if(newDate.equals(DateUtil.StrToDate2(DateUtil.getNowDate02()))){
                    findViewById<BLTextView>(R.id.choose_month).setText("本月")
                }else{
                    findViewById<BLTextView>(R.id.choose_month).setText((newDate.month+1).toString())
                }

                startDate=newDate
            }
        })
        // viewPager must already have its adapter once super.initView returns, or the !! throws.
        pagerAdapter=viewPager.adapter!!
        // Three pages with a limit of 3 keep every fragment alive, so each keeps its chosen month
        // and loaded data.
        viewPager.offscreenPageLimit = 3
    }


    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        // The dialog picks year and month only. Its string is compared with
        // DateUtil.getNowDate02() at 345, so "本月" appears only when the two strings have the same
        // format.
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择查看月份")
        start_dialog!!.setType(DateType.TYPE_YM)
        start_dialog!!.setMessageFormat("yyyy-MM")
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                if (pagerAdapter==null){
                    pagerAdapter=viewPager.adapter!!
                }
                startDate=DateUtil.StrToDate2(date)
                if(date.equals(DateUtil.getNowDate02())){
                    findViewById<BLTextView>(R.id.choose_month).setText("本月")
                }else{
                    findViewById<BLTextView>(R.id.choose_month).setText((startDate.month+1).toString())
                }
                start_dialog!!.dismiss()
                // Only the visible page reloads; the other pages keep their own months until the
                // user selects them.
                val fragment=pagerAdapter!!.instantiateItem(viewPager,pageIndex) as LianLianBillFragment<*>
                fragment.refreshData(startDate)
            }
        })
    }


    override fun initFragmentList() {
       // Rebuilds the list so that positions 0, 1 and 2 line up with tab.
       list=ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
        list.add(getFragment(2))
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter? {
        return object :
            BasePageFragmentAdapter(supportFragmentManager, mContext, list){

            override fun getPagetitle(position: Int): CharSequence? {
                return tab[position]
            }
        }
    }

    private fun getFragment(type: Int): Fragment {
        val fragment=LianLianBillFragment<T>()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.setArguments(bundle)
        // All three fragments write into the same two TextViews, so the header shows whichever
        // fragment reported last.
        fragment.setOnDataChangeListener(object : LianLianBillFragment.OnDataChangeListener{
            override fun onData(income_str: String, expenditure_str: String) {
                findViewById<TextView>(R.id.income).setText(income_str)
                findViewById<TextView>(R.id.expenditure).setText(expenditure_str)
            }

        })
        return fragment
    }
}
