/*
 * Shows one page per order game type for a club. initData reads clubId and requests the game
 * types. When they arrive, onSuccess replaces dataList, builds one SettingExtractionFragment per
 * type carrying clubId and orderTypeId, then connects the ViewPager and TabLayout with custom tab
 * views. initFragmentList must run before initViewPager, because the adapter takes the list as it
 * stands and reads titles from dataList by position. A tab listener switches each tab between a
 * purple, white-text look and a grey one.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.ui.fragment.mine.SettingExtractionFragment
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

class SettingExtractionActivity<T:Any> : BaseTitleActivity(), BaseView<T> {


    /**
     * Index i of list is the fragment for dataList[i]; tab titles and tab views rely on this
     * pairing.
     */
    var list = ArrayList<Fragment>()
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    var dataList = ArrayList<OrderGameListBean.DataDTO>()
    var clubId: String = ""

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        // The !! throws if the "clubId" extra is missing.
        clubId = intent.getStringExtra("clubId")!!
        showLoading()
        myPresenter.get_game_type()
    }

    fun initViewPager() {
        val pagerAdapter: BasePageFragmentAdapter = getPagerAdapter()
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
        // attached after this call.
        findViewById<TabLayout>(R.id.vptable).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        val tabCount = findViewById<TabLayout>(R.id.vptable).tabCount
        for (i in 0 until tabCount) {
            val tab = findViewById<TabLayout>(R.id.vptable).getTabAt(i)
            if (tab != null) {
                tab.customView = getTabView(i)
            }
        }
        // The listener is added after tab 0 exists, so the first tab's selected look is set in
        // getTabView instead.
        findViewById<TabLayout>(R.id.vptable).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab got a custom view in the loop above, which this !! relies on.
                val customView = tab.customView!!
                val btn01 = customView.findViewById<TextView>(R.id.btn01)
                if (btn01 != null) {
                    //选中
                    btn01.setTextColor(-0x1)
                    ToolUtil.getShapeDrawable(btn01, "#AD88FE", "#AD88FE", 20)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView!!
                val btn01 = customView.findViewById<TextView>(R.id.btn01)
                if (btn01 != null) {
                    //未选中
                    btn01.setTextColor(resources.getColor(R.color.color_999999))
                    ToolUtil.getShapeDrawable(btn01, "#F7F7F7", "#F7F7F7", 20)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0

    }

    fun initFragmentList() {
        // A new list on each call means a repeated reply replaces the fragments instead of adding
        // to them.
        list = ArrayList()
        for (dataDTO in dataList) {
            val bundle = Bundle()
            bundle.putString("clubId", clubId)
            bundle.putString("orderTypeId", dataDTO.orderTypeId)
            val fragment = SettingExtractionFragment<Any>()
            fragment.arguments = bundle
            list.add(fragment)
        }
    }

    fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(getSupportFragmentManager(), this@SettingExtractionActivity, list) {
            override fun getPagetitle(position: Int): CharSequence {
                return dataList[position].orderTypeName!!
            }
        }
    }

    private fun getTabView(currentPosition: Int): View {
        // Inflating with a null parent ignores the root's layout params; TabLayout sizes the view.
        val view = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
        val btn01 = view.findViewById<TextView>(R.id.btn01)
        btn01.text = dataList[currentPosition].orderTypeName
        // Every tab starts grey, and only position 0 is then restyled as selected.
        ToolUtil.getShapeDrawable(btn01, "#F7F7F7", "#F7F7F7", 20)
        if (currentPosition == 0) {
            //选中
            btn01.setTextColor(-0x1)
            ToolUtil.getShapeDrawable(btn01, "#AD88FE", "#AD88FE", 20)
        }
        return view
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // A BaseDataBean closes the screen on code "0" and shows its message either way.
        if (model is BaseDataBean) {
            if (model.code == "0") {
                finish()
            }
            showMsg(model.msg!!)
        } else if (model is OrderGameListBean) {
            // Here code is compared as a number, while other replies compare it as the string "0".
            if (model.code == 0) {
                dataList = ArrayList()
                dataList.addAll(model.data!!)
                initFragmentList()
                initViewPager()
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "设置段位"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_setting_extraction
    }


}
