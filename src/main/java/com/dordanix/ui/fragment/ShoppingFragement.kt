/*
 * Hosts a two-page shop pager whose tab strip uses custom text views; the selected tab's text
 * grows and turns bold. It also has an icon that opens a chat screen with the service
 * conversation. initView must run before anything touches the pager: it fills list with the home
 * page at index 0 and the order page at index 1, then binds the adapter and tabs. Each onResume
 * asks the presenter for wallet details, and onSuccess copies the pay-password flag into Constants
 * when the response code is "0". refresh and toOrder let outside callers pass an Intent to the
 * order page.
 */
package com.dordanix.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseFragment
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.shopping.ShoppingHomeFragement
import com.dordanix.ui.fragment.shopping.ShoppingOrderFragement
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class ShoppingFragement<T> : BaseFragment(), BaseView<T> {

    /**
     * Tab titles, indexed by the same position as list; both the pager title and the custom tab
     * view read from this array.
     */
    var tab = arrayOf("商城", "商品订单")
    var list = ArrayList<Fragment>()

    /**
     * The presenter reports back through this fragment's onSuccess and onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun setLayoutId(): Int {
        return R.layout.main_shop_fragment
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.service_ic).setOnClickListener {
            val intent = Intent(requireContext(), TUIC2CChatActivity::class.java)
            intent.putExtra("chatType", 1)
            intent.putExtra("chatId", "service")
            // The activity is started from the application context rather than an activity, so the
            // new-task flag is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.context.startActivity(intent)
        }
        initFragmentList()
        initViewPager()
    }

    override fun onResume() {
        super.onResume()
        myPresenter.getWalletDetail()
    }

    fun initViewPager() {
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            pagerAdapter
        // setupWithViewPager creates one tab per adapter page, so the tab count here equals the
        // size of list, which is two.
        requireView().findViewById<TabLayout>(R.id.vptable).setupWithViewPager(
            requireView().findViewById(
                R.id.viewPager
            )
        )
        //实现自定义布局，获取当前有多少个Tab
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.vptable).tabCount) {
            // The custom views are set after setupWithViewPager, because that call builds the tabs
            // they attach to.
            requireView().findViewById<TabLayout>(R.id.vptable).getTabAt(i)?.customView = getTabView(i)
        }
        requireView().findViewById<TabLayout>(R.id.vptable)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabText: TextView? = tab.customView as TextView?
                    if (tabText != null) {
                        tabText.textSize = 20F
                        tabText.typeface = Typeface.DEFAULT_BOLD
                    }
                    // Selecting the second tab reloads the order page with a null Intent.
                    if (tab.position == 1) {
                        (list[1] as ShoppingOrderFragement<T>).toRefresh01(null)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val tabText = tab.customView as TextView?
                    if (tabText != null) {
                        tabText.textSize = 15F
                        tabText.typeface = Typeface.DEFAULT
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}


            })
        // Starts on the home page, which getTabView has already styled as the selected tab.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    fun initFragmentList() {
        // A fresh list is made on each call, so pages added earlier are dropped.
        list = ArrayList()
        list.add(ShoppingHomeFragement<Any>())
        list.add(ShoppingOrderFragement<Any>())
    }

    /**
     * The getter builds a new adapter object over the current list each time it is read.
     */
    val pagerAdapter: BasePageFragmentAdapter
        get() = object : BasePageFragmentAdapter(childFragmentManager, requireContext(), list) {
            override fun getPagetitle(position: Int): CharSequence {
                return tab[position]
            }
        }

    private fun getTabView(currentPosition: Int): View {
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.main_top_item, null)
        val tv = v.findViewById<TextView>(R.id.tab_item_textview)
        tv.text = tab[currentPosition]
        // Only position 0 starts large and bold, matching the page shown first; onTabSelected and
        // onTabUnselected restyle tabs after that.
        if (currentPosition == 0) {
            tv.textSize = 20F
            tv.typeface = Typeface.DEFAULT_BOLD
        }
        return v
    }

    fun refresh(data: Intent) {
        // Does nothing until initFragmentList has put both pages into list.
        if (list.size > 1) {
            (list[1] as ShoppingOrderFragement<T>).toRefresh(data)
        }
    }

    fun toOrder(data: Intent) {
        // childCount counts the page views the pager currently holds, so the switch happens only
        // when more than one exists.
        if (requireView().findViewById<ViewPager>(R.id.viewPager).childCount > 1) {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            (list[1] as ShoppingOrderFragement<T>).toRefresh01(data)
            // A missing virtualProductType extra reads as 0, which also reloads the home page.
            if (data.getIntExtra("virtualProductType", 0) == 0) {
                (list[0] as ShoppingHomeFragement<T>).initData()
            }
        }
    }

    override fun onSuccess(model: T) {
        if (model is WalletDetailBean) {
            // Any other code leaves Constants.isPayPassword as it was.
            if (model.code.equals("0")){
                Constants.isPayPassword=model.data.isPayPassword
            }
        }
    }

    override fun onFailed(msg: String?) {
        ToastUtils.showShort(msg)
    }




}
