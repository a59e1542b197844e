/*
 * Lets the user enter a code by hand or by scanning a QR code. Either way it opens
 * PlaytimeInfoActivity with the trimmed code and fixed title, button-text and "form" extras.
 * Scanning first asks PermissionHelper for permission, then launches CustomScannerActivity through
 * barcodeLauncher. The scan result either reports a cancel or writes the code into exclusive_code
 * before starting the activity. A third button opens HomeRecommendActivity.
 */
package com.dordanix.ui.fragment.home

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.R
import com.dordanix.ui.activity.Contact.CustomScannerActivity
import com.dordanix.ui.activity.im.HomeRecommendActivity
import com.dordanix.ui.activity.mine.PlaytimeInfoActivity
import com.dordanix.ui.base.BaseFragment
import com.dordanix.view.dialog.TextDialog
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper

class HomeFragment01<T> : BaseFragment(),View.OnClickListener {
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the AndroidX result API requires.
     */
    val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
        ScanContract()
    ) { result: ScanIntentResult ->
        if (result.contents == null) {
            if (result.originalIntent==null){
                Log.e("二维码扫描: ", "已取消")
            }else {
                 if(result.originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    ToastUtils.showShort("由于缺少相机权限而取消")
                }
            }

        } else {
            requireView().findViewById<EditText>(R.id.exclusive_code).setText(result.contents)
            val intent=Intent(requireContext(),PlaytimeInfoActivity::class.java)
            intent.putExtra("title","大神详情")
            intent.putExtra("btn_txt","绑定大神")
            // The code is read back from the field just written and trimmed, so surrounding spaces
            // in a scanned value are not sent.
            intent.putExtra("code",requireView().findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
            intent.putExtra("form","exclusive")
            startActivity(intent)
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.home_fragment01
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<BLTextView>(R.id.btn_bind).setOnClickListener(this)
        requireView().findViewById<BLLinearLayout>(R.id.btn_recommend).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.sao_miao).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // One listener serves three views; each branch compares the clicked view with a fresh
        // lookup by id.
        if (view==requireView().findViewById<BLTextView>(R.id.btn_bind)){
            // Manual entry is read from edit_code, not the exclusive_code field that the scan
            // result fills; a blank or whitespace-only value shows a dialog and stops.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_code).text.toString().trim())){
                val tip = TextDialog(requireContext(), "请输入大神专属码")
                tip.show()
                return
            }
            val intent=Intent(requireContext(),PlaytimeInfoActivity::class.java)
            intent.putExtra("title","大神详情")
            intent.putExtra("btn_txt","绑定大神")
            intent.putExtra("code",requireView().findViewById<EditText>(R.id.edit_code).text.toString().trim())
            intent.putExtra("form","exclusive")
            startActivity(intent)
        }else if (view==requireView().findViewById<BLLinearLayout>(R.id.btn_recommend)){
            startActivity(Intent(requireContext(),HomeRecommendActivity::class.java))
        }else if (view==requireView().findViewById<ImageView>(R.id.sao_miao)){
            // Request code 5 goes to PermissionHelper; the scanner opens only in onGranted, and a
            // denial does nothing.
            PermissionHelper.requestPermission(
                5,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        //相机权限
                        val options = ScanOptions().setOrientationLocked(false)
                            .setCaptureActivity(CustomScannerActivity::class.java)
                        barcodeLauncher.launch(options)
                    }
                    override fun onDenied() {

                    }
                })

        }

    }
}
