/*
 * Shows three image buttons that each open another screen. One opens ExclusiveCodeActivity for a
 * result under request code 1001. The other two open RealNameActivity with type "Apply_identity"
 * and an "Apply" value of "playtime" or "club". initView makes the fragment the click listener for
 * all three, and onClick works out which one was tapped by comparing the clicked view with the
 * same views looked up again by ID.
 */
package com.dordanix.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.dordanix.R
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity
import com.dordanix.ui.activity.mine.RealNameActivity
import com.dordanix.ui.base.BaseFragment
import com.zallenex.svga.utils.MmkvSpUtil

/**
 * 直属大神申请资格Fragment
 */
class ChatMaskingFragment<T> : BaseFragment(), View.OnClickListener {


    /**
     * The match uses reference identity (===) against the views in the fragment's current layout.
     * A click coming from any other view does nothing.
     */
    override fun onClick(v: View) {
        if (v === this.requireView().findViewById<ImageView>(R.id.pic_laoban)) {
            val intent = Intent(context, ExclusiveCodeActivity::class.java)
            intent.putExtra("from", "my_playtime")
            intent.putExtra("title", "绑定直属大神")
            // The result comes back tagged with 1001, which is the same request code MainFragment1
            // uses when it opens this screen.
            startActivityForResult(intent, 1001)
        } else if (v === this.requireView().findViewById<ImageView>(R.id.apply_playtime)) {
            val intent = Intent(context, RealNameActivity::class.java)
            intent.putExtra("type", "Apply_identity")
            intent.putExtra("Apply", "playtime")
            // The certification status is read from MMKV at click time, so the latest stored value
            // is forwarded. Both apply buttons send it.
            intent.putExtra("userIsCertification", MmkvSpUtil.decodeString("userIsCertification"))
            startActivity(intent)
        } else if (v === this.requireView().findViewById<ImageView>(R.id.apply_club)) {
            val intent = Intent(context, RealNameActivity::class.java)
            intent.putExtra("type", "Apply_identity")
            intent.putExtra("Apply", "club")
            intent.putExtra("userIsCertification", MmkvSpUtil.decodeString("userIsCertification"))
            startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.new_user_fragment01
    }

    override fun initView() {
        super.initView()
        // requireView throws when the fragment has no view, so this must run only after the layout
        // has been created.
        this.requireView().findViewById<ImageView>(R.id.apply_playtime).setOnClickListener(this)
        this.requireView().findViewById<ImageView>(R.id.apply_club).setOnClickListener(this)
        this.requireView().findViewById<ImageView>(R.id.pic_laoban).setOnClickListener(this)
    }

    override fun initData() {
    }
}
