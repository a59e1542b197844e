package com.dordanix.ui.activity.mine.naming

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit

/**
 * Two-tab pager of records. Each tab is an AuditRecordsFragement whose "type" argument matches its
 * tab index: 0 for the first title and 1 for the second. The adapter takes titles from tab by
 * position.
 */
class AuditRecordsActivity<T> : BasePagerActivit() {
    override fun initView() {
        super.initView()

    }
    /**
     * The adapter wraps whatever list holds when getPagerAdapter runs, so initFragmentList must
     * have filled it first.
     */
    var list: ArrayList<Fragment> = ArrayList()

    /**
     * The order of titles must match the order of fragments in initFragmentList.
     */
    var tab = arrayOf("审核通过","已驳回")
    override fun initFragmentList() {
        list = ArrayList()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type: Int):Fragment{
        var bundle = Bundle()
        // The type is stored as a string because the fragment reads it with getString.
        bundle.putString("type",type.toString())
        var auditRecordsFragement = AuditRecordsFragement<Any>()
        auditRecordsFragement.arguments = bundle
        return auditRecordsFragement
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter? {
        return  object : BasePageFragmentAdapter(this@AuditRecordsActivity.supportFragmentManager,mContext,list){
            override fun getPagetitle(position: Int): CharSequence? {
                // Only positions 0 and 1 exist; any other position would index past the array.
                return tab[position]
            }

        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_audit_records
    }

    override fun getContent(): String {
        return "审核记录"
    }
}
