/*
 * Hosts the chat toolkit's contact list fragment inside a view pager. initView adds the single
 * fragment to list before setting the adapter, so the adapter already has its page when it is
 * created.
 */
package com.dordanix.ui.activity.im

import androidx.fragment.app.Fragment

import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment
import kotlinx.android.synthetic.main.activity_contact.*

class ContactActivity<T> : BaseActivty() {

    var list = ArrayList<Fragment>()

    override fun setLayoutId() = R.layout.activity_contact
    override fun initView() {
        super.initView()
        list.add(TUIContactFragment())
        viewPager.adapter = pagerAdapter
    }

    // The getter builds a new adapter each time it is read. Titles are empty because there is only
    // one page.
    val pagerAdapter: BasePageFragmentAdapter
        get() = object : BasePageFragmentAdapter(supportFragmentManager, this, list) {
            override fun getPagetitle(position: Int): CharSequence? {
                return ""
            }
        }
}
