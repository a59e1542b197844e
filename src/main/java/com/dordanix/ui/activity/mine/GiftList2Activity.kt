/*
 * Shows gifts received and sent in two GiftFragment tabs, with a year-month picker that filters
 * the visible tab. Each tab keeps its own date. Picking a month refreshes only the fragment at
 * pageIndex, and switching tabs reads that tab's date back through getNewData to update the month
 * label and startDate. pagerAdapter caches the ViewPager's adapter, which initView stores after
 * attaching the listeners, and both callbacks fetch it again if it is still null.
 */
package com.dordanix.ui.activity.mine

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.GiftFragment
import com.dordanix.util.DateUtil
import com.noober.background.view.BLTextView

import java.util.Date

class GiftList2Activity<T> : BasePagerActivit() {

    var list = ArrayList<Fragment>()
    var tab = arrayOf("收到的礼物" ,"送出的礼物")
    /**
     * Preset into the picker each time it opens, and kept in step with the picked month or the
     * selected tab's date.
     */
    var startDate = Date() //默认是本月
    var start_dialog: DatePickDialog? = null

    override fun initView() {
        super.initView()
        initStartDate()

        findViewById<BLTextView>(R.id.choose_month).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
        })

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if(pagerAdapter == null){
                    pagerAdapter = viewPager.adapter!!
                }
                pageIndex = position
                // The fragment at this page is fetched so that its own chosen date, not the last
                // picked one, drives the label.
                val giftFragment = pagerAdapter!!.instantiateItem(viewPager, pageIndex) as GiftFragment<*>
                val newData = giftFragment.getNewData()
                if(newData == DateUtil.StrToDate2(DateUtil.getNowDate02())){
                    findViewById<BLTextView>(R.id.choose_month).text = "本月"
                }else{
                    // Date.month is zero-based, so March gives 2 and the label shows "3".
                    findViewById<BLTextView>(R.id.choose_month).text =(newData.month+1).toString()
                }
                startDate = newData
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        pagerAdapter = viewPager.adapter!!
        // Keeps up to two pages on each side alive, so both tabs stay in memory.
        viewPager.offscreenPageLimit = 2
    }

    var pageIndex = 0
    /**
     * The getter is renamed on the JVM because the property's default getter would clash with the
     * getPagerAdapter() override below.
     */
    @get:JvmName("getPagerAdapter_2")
    var  pagerAdapter : PagerAdapter?= null

    private fun initStartDate(){
        start_dialog = DatePickDialog(mContext)
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择查看月份")
        start_dialog!!.setType(DateType.TYPE_YM)
        start_dialog!!.setMessageFormat("yyyy-MM")
        start_dialog!!.setOnSureLisener(object: OnSureLisener {
            override fun onSure(date: String) {
                if(pagerAdapter == null){
                    pagerAdapter = viewPager.adapter!!
                }
                // The picker returns text in yyyy-MM form. That text is compared with getNowDate02
                // to choose the "本月" label and is passed unchanged to refreshData.
                startDate = DateUtil.StrToDate2(date)!!
                if(date == DateUtil.getNowDate02()){
                    findViewById<BLTextView>(R.id.choose_month).text = "本月"
                }else{
                    findViewById<BLTextView>(R.id.choose_month).text =(startDate.month+1).toString()
                }
                start_dialog!!.dismiss()
                val giftFragment = pagerAdapter!!.instantiateItem(viewPager, pageIndex) as GiftFragment<*>
                giftFragment.refreshData(date)
            }
        })
    }

    override fun initFragmentList() {
        list = ArrayList()

        // Indices 0 and 1 become each fragment's type argument, in the same order as the tab
        // titles.
        for(i in 0..1){
            list.add(getFragment(i))
        }
    }

    override fun getContent(): String {
        return "礼物清单"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift_list2
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager,mContext,list){
            override fun getPagetitle(position: Int): CharSequence {
                return tab[position]
            }

        }
    }

    private  fun  getFragment(type:Int):Fragment{
        val fragment = GiftFragment<T>()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

}
