/*
 * Builds a club-finding page with three child fragments in a ViewPager tied to a TabLayout.
 * initView first fills list and then builds the pager, because the adapter is created from
 * whatever list holds at that moment. Each tab gets a custom view: the title comes from tab and
 * the subtitle from tab_info, both at the same index. A selection listener switches a tab to the
 * highlighted style and swaps the select_bg image by position, and the unselect path restores the
 * plain style with the subtitle and underline hidden. getTabView applies the highlighted style to
 * position 0 up front.
 */
package com.dordanix.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordanix.R
import com.dordanix.ui.base.BaseFragment
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.home.HomeFragment01
import com.dordanix.ui.fragment.home.HomeFragment02
import com.dordanix.ui.fragment.home.HomeFragment03
import com.zallenex.svga.view.NeonTextView

/**
 * 首页-找俱乐部 fragment
 */
class HomeClubFragment<T> : BaseFragment() {


    /**
     * Page order here must match the order of tab and tab_info, because the adapter and getTabView
     * both index by position.
     */
    var list: ArrayList<Fragment> = ArrayList()

    /**
     * 标题
     */
    val tab = arrayOf("我是老板", "我是大神", "创建俱乐部")

    /**
     * 副标题
     */
    val tab_info = arrayOf("绑定大神", "加入俱乐部", "组建专业团队")


    override fun setLayoutId(): Int {
        return R.layout.home_club_fragment
    }

    /**
     * The order matters: initViewPager passes list to the adapter, so calling it first would give
     * the pager an empty list.
     */
    override fun initView() {
        super.initView()
        //初始化ViewPager
        initFragmentList()
        initViewPager()
    }

    fun initViewPager() {
        val pagerAdapter = getPagerAdapter()
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never destroys
        // a page.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        // setupWithViewPager creates the tabs from the pager, so custom views can be attached only
        // after this call.
        requireView().findViewById<TabLayout>(R.id.vptable).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        val tabCount =
            requireView().findViewById<TabLayout>(R.id.vptable).tabCount
        // 自定义tab布局
        for (i in 0 until tabCount) {
            val tab =
                requireView().findViewById<TabLayout>(R.id.vptable).getTabAt(i)
            // getTabView reads tab and tab_info at index i, so more than three pages would throw
            // ArrayIndexOutOfBoundsException.
            tab?.customView = getTabView(i)
        }
        // 设置tab切换监听，当切换到对应的tab时，tab的样式
        requireView().findViewById<TabLayout>(R.id.vptable).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The !! relies on every tab having been given a custom view in the loop above. A
                // tab without one would throw here.
                val view =
                    tab.customView!!.findViewById<NeonTextView>(R.id.title)
                val view2 =
                    tab.customView!!.findViewById<TextView>(R.id.info_txt)
                val view3 =
                    tab.customView!!.findViewById<View>(com.hjq.shape.R.id.line)
                if (view != null && view is TextView) {
                    view.setStrokeModeColors(
                        intArrayOf(
                            Color.parseColor("#5084FA"),
                            Color.parseColor("#AD88FE")
                        )
                    )
                    view.setNormalTextColor(1)
                    view.typeface = Typeface.DEFAULT_BOLD
                    view.textSize = 16f
                    view2.visibility = View.VISIBLE
                    view3.visibility = View.VISIBLE
                }

                // Position 0, 1 and 2 pick the left, centre and right header images. Any other
                // position leaves the background unchanged.
                when (tab.position) {
                    0 -> {
                        requireView().findViewById<ImageView>(R.id.select_bg).setBackgroundResource(R.mipmap.home_top_l)

                    }

                    1 -> {
                        requireView().findViewById<ImageView>(R.id.select_bg).setBackgroundResource(R.mipmap.home_top_c)
                    }

                    2 -> {
                        requireView().findViewById<ImageView>(R.id.select_bg).setBackgroundResource(R.mipmap.home_top_r)
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view =
                    tab.customView!!.findViewById<NeonTextView>(R.id.title)
                val view2 =
                    tab.customView!!.findViewById<TextView>(R.id.info_txt)
                val view3 =
                    tab.customView!!.findViewById<View>(com.hjq.shape.R.id.line)
                if (view != null && view is TextView) {
                    // This reverses the selected styling: neon mode off, a fixed colour, 15f text
                    // instead of 16f, regular weight, and the subtitle and line hidden.
                    view.setNeonMode(false)
                    view.setNormalTextColor(Color.parseColor("#9A94DD"))
                    view.textSize = 15f
                    view.typeface = Typeface.DEFAULT
                    view2.visibility = View.GONE
                    view3.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        //默认选中第一个
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    /**
     * Each call creates new page instances and replaces the list, so it must run before the
     * adapter is built from list.
     */
    fun initFragmentList() {
        list = ArrayList()
        list.add(HomeFragment01<Any>())
        list.add(HomeFragment02<Any>())
        list.add(HomeFragment03<Any>())


    }

    fun getPagerAdapter(): BasePageFragmentAdapter {


        return object : BasePageFragmentAdapter(childFragmentManager, context, list) {


            override fun getPagetitle(position: Int): CharSequence {

                // Titles come from tab by position, so they line up with the custom tab views.
                return tab.get(position)
            }


        }
    }

    private fun getTabView(currentPosition: Int): View {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.home_tab_item, null)
        val tabTextView =
            view.findViewById<NeonTextView>(R.id.title)
        val view2 = view.findViewById<TextView>(R.id.info_txt)
        val line = view.findViewById<View>(com.hjq.shape.R.id.line)
        tabTextView.text = tab.get(currentPosition)
        view2.text = tab_info.get(currentPosition)
        // Only the first tab starts highlighted, matching the page the pager opens on. The other
        // tabs keep the layout's default look until the listeners restyle them.
        if (currentPosition == 0) {
            tabTextView.setStrokeModeColors(
                intArrayOf(
                    Color.parseColor("#5084FA"),
                    Color.parseColor("#AD88FE")
                )
            )
            tabTextView.setNormalTextColor(1)

            tabTextView.textSize = 16f
            tabTextView.typeface = Typeface.DEFAULT_BOLD
            view2.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        }
        return view
    }

}
