/*
 * Shows one task as two pages of MemberTaskDetailFragment, type 0 and type 1, titled from tab in
 * that order. Both pages get the task id from the launching intent.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.MemberTaskDetailFragment

class MemberTaskDetailActivity<T> :BasePagerActivit() {
    var list:ArrayList<Fragment> = ArrayList<Fragment>()
    var  tab =arrayOf("未完成","已完成")
    /**
     * The title comes from the "title" extra, and the !! throws if it is absent.
     */
    override fun getContent(): String {  return intent.getStringExtra("title")!!}
    override fun initFragmentList() {
        list= ArrayList<Fragment>()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type:Int):Fragment {
        var bundle=Bundle()
        bundle.putInt("type",type)
        // Both pages get the same taskId, so they differ only by type. If the extra is missing,
        // the stored value is null.
        bundle.putString("taskId",intent.getStringExtra("taskId"))
        var fragment=MemberTaskDetailFragment<T>()
        fragment.setArguments(bundle)
        return  fragment
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        // Uses whatever list holds when this is called, so initFragmentList must run first.
        return  object :BasePageFragmentAdapter(supportFragmentManager,mContext, list){
            override fun getPagetitle(position: Int): CharSequence {
                return tab[position]
            }
        }
    }
    override fun setLayoutId():Int{ return R.layout.activity_member_task_detail}
}
