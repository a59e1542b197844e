/*
 * Pages between two MemberManagementFragment instances, created with type 0 and type 1 and titled
 * from tab in the same order. A title-bar button switches every page in and out of setting mode. A
 * RESULT_OK reply to request 1002 refreshes only the second page.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.MemberManagementFragment

class MemberManagementActivity<T> :BasePagerActivit() {
    /**
     * Fragment order here must match tab: index 0 is type 0 and index 1 is type 1.
     */
    var list:ArrayList<MemberManagementFragment<T>> = ArrayList<MemberManagementFragment<T>>()
    var  tab =arrayOf("俱乐部老板","俱乐部大神")

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.titleRight).setText("设置")
        // The button's own text holds the mode. "设置" turns setting on for every page and changes
        // the label to "完成", and any other label turns it off.
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            if(findViewById<TextView>(R.id.titleRight).getText().toString().equals("设置")){
                for (fragment in list){
                    fragment.setSetting(true)
                }
                findViewById<TextView>(R.id.titleRight).setText("完成")

            }else{
                for (fragment in list){
                    fragment.setSetting(false)
                }
                findViewById<TextView>(R.id.titleRight).setText("设置")

            }

        }
    }
    override fun getContent(): String { return "成员管理"}

    override  fun setLayoutId():Int{ return R.layout.activity_member_management}

    /**
     * Replaces list, so getPagerAdapter must be called after this to see these fragments.
     */
    override fun initFragmentList() {
        list= ArrayList<MemberManagementFragment<T>>()
        list.add(getFragment(0))
        list.add(getFragment(1))
    }

    private fun getFragment(type:Int):MemberManagementFragment<T> {
        var bundle=Bundle()
         bundle.putInt("type",type)
        var fragment=MemberManagementFragment<T>()
        fragment.setArguments(bundle)
        return  fragment
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        // The adapter captures whatever list holds at call time. Because of type erasure, the cast
        // to ArrayList<Fragment> succeeds at runtime.
        return  object :BasePageFragmentAdapter(supportFragmentManager,mContext, list as ArrayList<Fragment>){
            override fun getPagetitle(position: Int): CharSequence {
                return tab[position]

            }

        }
    }
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            if (requestCode==1002){
                // Index 1 is the type-1 page, so this result refreshes only that tab.
                list.get(1).toRefresh()
            }
        }
    }
}
