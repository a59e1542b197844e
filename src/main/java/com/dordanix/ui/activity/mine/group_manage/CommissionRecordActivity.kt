/*
 * Shows three CommissionRecordFragment pages, types 0 to 2 titled from tab, each given the clubId
 * the activity was started with. It also shows the right-hand search icon, which opens
 * CommissionRecordSearchActivity for the page in view.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.dordanix.R
import com.dordanix.ui.activity.mine.CommissionRecordSearchActivity
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.CommissionRecordFragment

class CommissionRecordActivity<T> : BasePagerActivit() {
    var list: ArrayList<CommissionRecordFragment<T>> = ArrayList()
    var tab = arrayOf("待结算", "结算中", "已结算")
    /**
     * Set in initFragmentList from the "clubId" extra.
     */
    var clubId = ""

    override fun getContent(): String? = "抽成结算记录"
    var mType = 0
    override fun setLayoutId(): Int {
        return R.layout.activity_commission_record
    }

    override fun initFragmentList() {
        // The !! throws if the activity is started without a "clubId" extra, so callers must
        // always supply it.
        clubId = intent.getStringExtra("clubId")!!
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)
        // The search screen gets the same clubId as these pages and the state of the page shown.
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            var intent = Intent(this, CommissionRecordSearchActivity::class.java)
            // The current page index 0, 1 or 2 is sent as "type", the same number that page
            // received in its bundle.
            intent.putExtra("type", viewPager.currentItem)
            intent.putExtra("clubId", clubId)
            startActivity(intent)
        }
        // Pages are added in order 0, 1, 2, so each position matches its title in tab and its type
        // value.
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
        list.add(getFragment(2))
    }

    private fun getFragment(type: Int): CommissionRecordFragment<T> {
        val bundle = Bundle()
        bundle.putInt("type", type)
        mType = type
        // Read from the intent again rather than from clubId; both come from the same extra.
        bundle.putString("clubId", intent.getStringExtra("clubId"))
        val fragment = CommissionRecordFragment<T>()
        fragment.arguments = bundle
        return fragment
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return tab[position]
            }
        }
    }
}
