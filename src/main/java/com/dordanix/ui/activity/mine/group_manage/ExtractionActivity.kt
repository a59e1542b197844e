/*
 * Shows commission settings per order type for one club. initData reads the required clubId and
 * asks the presenter for the game types. When onSuccess gets an OrderGameListBean with code 0, it
 * stores the types in dataList, builds one ExtractionFragment per type, wires the ViewPager and
 * TabLayout, and fills the flow layout with one shortcut per type. dataList, list and the tabs are
 * built in the same order, so pager page i, tab i and dataList[i] describe the same type. The
 * title-bar action opens SettingExtractionActivity for this club, and the more button and the
 * overlay show and hide the classify panel.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.ui.fragment.mine.ExtractionFragment
import com.dordanix.util.ToolUtil
import com.dordanix.view.PersonalFlowLayout
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/**
 * T is passed to the presenter and to BaseView, so onSuccess receives T and branches on the
 * response's runtime type.
 */
class ExtractionActivity<T> : BaseTitleActivity(), BaseView<T> {
    var list: ArrayList<Fragment> = ArrayList()
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    var dataList: ArrayList<OrderGameListBean.DataDTO> = ArrayList()
    /**
     * clubId stays empty until initData fills it; it is then forwarded to the settings screen and
     * to every fragment.
     */
    var clubId: String = ""

    override fun setLayoutId(): Int = R.layout.activity_extraction

    override fun initView() {
        super.initView()
        val titleRight = findViewById<TextView>(R.id.titleRight)
        val classifyL = findViewById<LinearLayout>(R.id.classify_l)
        titleRight.visibility = View.VISIBLE
        titleRight.text = "设置段位"
        titleRight.setOnClickListener {
            // Accounts whose userStatus is "0" get a dialog and no screen opens.
            if (Constants.userData.userStatus == "0"){
                TextDialog(this, "您的账号注销中！").show()
                return@setOnClickListener
            }
            // isFastClick filters rapid repeat taps so one burst of taps does not launch several
            // settings screens.
            if (!AntiDoubleClickHelper.isFastClick()) {
                var intent = Intent(this, SettingExtractionActivity::class.java)
                intent.putExtra("clubId", clubId)
                startActivity(intent)
            }
        }
        findViewById<ImageView>(R.id.more_btn).setOnClickListener {
            classifyL.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.other_view).setOnClickListener {
            classifyL.visibility = View.GONE
        }
    }

    override fun getContent(): String? = "设置订单抽成"

    override fun initData() {
        super.initData()
        // The !! makes this throw if the launching Intent has no "clubId" extra, so callers must
        // always supply it; the loading indicator stays until onSuccess or onFailed dismisses it.
        clubId = intent.getStringExtra("clubId")!!
        showLoading()
        myPresenter.get_game_type()
    }

    fun initViewPager() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val vptable = findViewById<TabLayout>(R.id.vptable)
        // Each read of pagerAdapter builds a new adapter over the current list, so
        // initFragmentList must run before this line.
        viewPager.adapter = pagerAdapter
        vptable.setupWithViewPager(viewPager)
        // Each default tab view is replaced by the inflated tab_item, which is why the listener
        // below can use v!! safely for these tabs.
        for (i in 0 until vptable.tabCount) {
            val tab = vptable.getTabAt(i)
            if (tab != null) {
                tab.customView = getTabView(i)
            }
        }
        // The listener swaps btn01 between white text on purple when selected and grey text on
        // light grey when unselected.
        vptable.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val v = tab.customView
                val btn01 = v!!.findViewById<TextView>(R.id.btn01)
                if (btn01 != null) {
                    btn01.setTextColor(Color.WHITE)
                    ToolUtil.getShapeDrawable(btn01, "#AD88FE", "#AD88FE", 20)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val v = tab.customView
                val btn01 = v!!.findViewById<TextView>(R.id.btn01)
                if (btn01 != null) {
                    btn01.setTextColor(resources.getColor(R.color.color_999999))
                    ToolUtil.getShapeDrawable(btn01, "#F7F7F7", "#F7F7F7", 20)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewPager.currentItem = 0
    }

    fun initFragmentList() {
        // list is rebuilt from scratch, so a repeated successful response does not append
        // duplicate pages; each fragment gets clubId and its type's orderTypeId.
        list = ArrayList()
        dataList.forEach {
            val bundle = Bundle()
            bundle.putString("clubId", clubId)
            bundle.putString("orderTypeId", it.orderTypeId)
            val tkFrgMent = ExtractionFragment<Any>()
            tkFrgMent.arguments = bundle
            list.add(tkFrgMent)
        }
    }

    val pagerAdapter: BasePageFragmentAdapter
        get() = object : BasePageFragmentAdapter(supportFragmentManager, this, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return dataList[position].orderTypeName
            }
        }

    private fun getTabView(currentPosition: Int): View {
        val v = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
        val btn01 = v.findViewById<TextView>(R.id.btn01)
        btn01.text = dataList[currentPosition].orderTypeName
        ToolUtil.getShapeDrawable(btn01,
                "#F7F7F7", "#F7F7F7", 20)
        // Tab 0 is styled as selected here because the selection listener is attached after
        // setupWithViewPager and does not run for the initial selection.
        if (currentPosition == 0) {
            btn01.setTextColor(Color.WHITE)
            ToolUtil.getShapeDrawable(btn01, "#AD88FE", "#AD88FE", 20)
        }
        return v
    }

    override fun onSuccess(t: T) {
        dismissLoading()
        // A BaseDataBean with code "0" closes the screen, and its message is shown in every case.
        if (t is BaseDataBean) {
            if (t.code == "0") {
                finish()
            }
            showMsg(t.msg)
        } else if (t is OrderGameListBean) {
            if (t.code == 0) {
                dataList = ArrayList()
                dataList.addAll(t.data)
                initFragmentList()
                initViewPager()
                val mfl = findViewById<PersonalFlowLayout>(R.id.mfl)
                val vptable = findViewById<TabLayout>(R.id.vptable)
                val classifyL = findViewById<LinearLayout>(R.id.classify_l)
                // The flow layout is cleared first, so repeated responses do not stack duplicate
                // shortcuts; every child shares one wrap-content MarginLayoutParams instance.
                mfl.removeAllViews()
                val margin = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                dataList.forEach { dto ->
                    val child = LayoutInflater.from(this).inflate(R.layout.channel_item03, null)
                    val txt = child.findViewById<TextView>(R.id.txt)
                    txt.text = dto.orderTypeName
                    txt.setOnClickListener {
                        // Selection is posted to the tab layout's queue, and indexOf uses the
                        // first matching entry; for example, tapping the third shortcut gives
                        // index 2, selects the third tab, the pager follows it, and the panel
                        // closes.
                        vptable.post {
                            val tab = vptable.getTabAt(dataList.indexOf(dto))
                            tab!!.select()
                            classifyL.visibility = View.GONE
                        }
                    }
                    mfl.addView(child, margin)
                }
            }
        }
    }

    /**
     * On failure only the loading indicator is cleared and the message shown; no pages are built.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }
}
