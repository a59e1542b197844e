/*
 * Two-tab pager for naming settings. Each tab is a NamingSettingFragement whose "type" argument is
 * its tab index, 0 or 1, with titles from tab by position. A title-bar button opens
 * AuditRecordsActivity to show past decisions.
 */
package com.dordanix.ui.activity.mine.naming

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit

class NamingSettingActivity<T> : BasePagerActivit() {

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "审核记录"
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            // The records screen is started without extras; its fragments get their type from that
            // screen's own pager.
            startActivity(Intent(this,AuditRecordsActivity::class.java))
        }
    }
    /**
     * getPagerAdapter wraps this list, so initFragmentList must fill it before the adapter is
     * built.
     */
    var list: ArrayList<Fragment> = ArrayList()

    /**
     * The order of titles must follow the order of fragments added in initFragmentList.
     */
    var tab = arrayOf("待审核","冠名中")
    override fun initFragmentList() {
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type: Int):Fragment{
        var bundle = Bundle()
        // The type is stored as a string, matching the string arguments used for the records
        // fragments.
        bundle.putString("type",type.toString())
        var auditRecordsFragement = NamingSettingFragement<Any>()
        auditRecordsFragement.arguments = bundle
        return auditRecordsFragement
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter? {
        return object : BasePageFragmentAdapter(this@NamingSettingActivity.supportFragmentManager,mContext,list){
            override fun getPagetitle(position: Int): CharSequence? {
                // Only positions 0 and 1 are valid for this two-entry array.
                return tab[position]
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_naming_setting
    }

    override fun getContent(): String {
        return "冠名设置"
    }
}
