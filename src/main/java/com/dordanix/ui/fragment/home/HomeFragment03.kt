/*
 * Shows one button whose target screen depends on Constants.userData.lianPayStatus: "NORMAL" opens
 * EntranceFeeActivity, "PAUSE" opens EditRealNameActivity, and any other value opens
 * RealNameActivity.
 */
package com.dordanix.ui.fragment.home

import android.content.Intent
import android.view.View

import com.dordanix.R
import com.dordanix.ui.activity.mine.EditRealNameActivity
import com.dordanix.ui.activity.mine.EntranceFeeActivity
import com.dordanix.ui.activity.mine.RealNameActivity
import com.dordanix.ui.base.BaseFragment
import com.noober.background.view.BLTextView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

class HomeFragment03<T> : BaseFragment() {


    override fun setLayoutId(): Int {
        return R.layout.home_fragment03
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<BLTextView>(R.id.to_creat).setOnClickListener(View.OnClickListener {
            // Taps that AntiDoubleClickHelper.isFastClick flags return without starting any
            // screen.
            if (AntiDoubleClickHelper.isFastClick()) return@OnClickListener
            // The match is exact and case-sensitive, so a value such as lowercase "normal" falls
            // through to the RealNameActivity branch.
            if (Constants.userData.lianPayStatus.equals("NORMAL")){
                startActivity(Intent(requireContext(),EntranceFeeActivity::class.java))
            }else if (Constants.userData.lianPayStatus.equals("PAUSE")){
                startActivity(Intent(requireContext(),EditRealNameActivity::class.java))
            }else{
                startActivity(Intent(requireContext(),RealNameActivity::class.java))
            }
        })
    }
}
