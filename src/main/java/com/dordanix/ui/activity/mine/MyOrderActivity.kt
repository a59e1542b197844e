/*
 * Shows the user's orders in a five-page pager, each page an OrderFragment whose integer "type"
 * argument is its index (0 to 4), titled from tab by the same index. initFragmentList fills list,
 * and getPagerAdapter wraps that list, so the adapter sees whatever list holds when it is built.
 * initView shows a search icon at top right that opens MyOrderSearchActivity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.OrderFragment

/**
 *我的下单
 */
class MyOrderActivity<T> : BasePagerActivit() {

    var list = ArrayList<Fragment>()
    /**
     * The adapter reads these titles by page position, so the five entries must stay in the same
     * order as the five fragments.
     */
    var tab = arrayOf("全部","已下单","进行中", "未支付","已完成")


    override fun initView() {
        super.initView()
        // Five or more pages may stay loaded, so with five pages each one stays alive once created
        // instead of being rebuilt on swipe.
        viewPager.offscreenPageLimit = 5
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            startActivity(Intent(this,MyOrderSearchActivity::class.java))
        }
    }

    override fun initFragmentList() {
        // A new list replaces the old one, so a repeated call yields five fragments rather than
        // ten.
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
        list.add(getFragment(2))
        list.add(getFragment(3))
        list.add(getFragment(4))
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab.get(position)
            }
        }
    }

    /**
     * 创建Fragment
     */
    private fun getFragment(type:Int): Fragment {
        val bundle = Bundle()
        // The type is the tab index; for example, getFragment(3) is the page titled "未支付".
        bundle.putInt("type", type)
        val fragment = OrderFragment<Any>()
        fragment.arguments = bundle
        return fragment
    }

    override fun getContent(): String {
        return "我的下单"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_order
    }
}
