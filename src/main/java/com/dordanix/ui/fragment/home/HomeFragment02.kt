/*
 * Checks a club code, typed or scanned into exclusive_code, with the server before the user
 * applies. The submit button and a successful scan both show a loading indicator and send the
 * trimmed code under applyClubCode through the presenter's pre_check. The presenter answers in
 * onSuccess or onFailed, and both close the indicator. A "0" response either warns that the user
 * is already in a club and offers MyClubsActivity, or opens ClubsInfoActivity with the code; any
 * other code shows the server message.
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
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.Contact.CustomScannerActivity
import com.dordanix.ui.activity.mine.ClubsInfoActivity
import com.dordanix.ui.activity.mine.MyClubsActivity
import com.dordanix.ui.base.BaseFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.PreCheckBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

class HomeFragment02<T> : BaseFragment(),View.OnClickListener,BaseView<T> {
    /**
     * The presenter answers through this fragment's BaseView callbacks.
     */
    val myPresenter = MyPresenter<T>(MyApplication.context, this)
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created.
     */
    val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
        ScanContract()
    ) { result -> //扫码结果处理
        if (result.contents == null) {
            //取消了
            if (result.originalIntent==null){
                Log.e("二维码扫描: ", "已取消")
            }else {
                if (result.originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    ToastUtils.showShort("由于缺少相机权限而取消")
                }
            }

        } else {
            // The scanned text goes into the field first, and the request then reads it back from
            // there, trimmed.
            requireView().findViewById<EditText>(R.id.exclusive_code).setText(result.contents)
            // Each showLoading here is closed by dismissLoading in onSuccess or onFailed.
            showLoading()
            val requestMap: MutableMap<String, Any?> = HashMap()
            requestMap["applyClubCode"] = requireView().findViewById<EditText>(R.id.exclusive_code).text.toString().trim()
            myPresenter.pre_check( requestMap)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.home_fragment02
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.zxing_btn).setOnClickListener(this)
        requireView().findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view==requireView().findViewById<ImageView>(R.id.zxing_btn)){
            // The scanner opens only after PermissionHelper grants request 5; a denial does
            // nothing.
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

        }else if (view==requireView().findViewById<BLTextView>(R.id.btn_submit)){
            //进入验证
            if (TextUtils.isEmpty(
                    requireView().findViewById<EditText>(R.id.exclusive_code).text.toString().trim())){
                ToastUtils.showShort("请输入专属码")
                return
            }
            showLoading()
            val requestMap: MutableMap<String, Any?> = HashMap()
            requestMap["applyClubCode"] = requireView().findViewById<EditText>(R.id.exclusive_code).text.toString().trim()
            myPresenter.pre_check( requestMap)
        }
    }

    override fun onSuccess(model: T) {
        // Runs before the type check, so the indicator closes even when the model is not a
        // PreCheckBean.
        dismissLoading()
        if (model is PreCheckBean) {
            if (model.code.equals("0")){
                if (model.data.joinedApplyClub){
                    var identity = ""
                    // Only the two exact strings map to their own labels; any other identity value
                    // gets the third label.
                    if (model.data.joinedApplyClubIdentity.equals("BOOS")) {
                        identity = "老板"
                    } else if (model.data.joinedApplyClubIdentity.equals("PLAYER")) {
                        identity = "大神"
                    } else {
                        identity = "董事长"
                    }
                    val exitDialogs = AlertDialogs(
                        requireContext(), "您已绑定俱乐部",
                        "当前身份：$identity", "请先解绑俱乐部,在申请当大神", "取消", "去解绑"
                    )
                    // The left button only closes the dialog; the right one opens MyClubsActivity
                    // and then closes it.
                    exitDialogs.setListener(object : AlertDialogs.BtnListener {
                        override fun LeftBtnClick() {
                            exitDialogs.dismiss()
                        }

                        override fun RightBtnClick() {
                            startActivity(Intent(requireContext(),MyClubsActivity::class.java))
                            exitDialogs.dismiss()
                        }
                    })
                    exitDialogs.show()
                }else {
                    val intent=Intent(requireContext(),ClubsInfoActivity::class.java)
                    intent.putExtra("btn_txt","绑定俱乐部")
                    intent.putExtra("from","Apply_identity")
                    // The code is read again from the field when the response arrives, so an edit
                    // made while the request was in flight is what goes into the extra.
                    intent.putExtra("code",requireView().findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
                    startActivity(intent)
                }
            }else{
                ToastUtils.showShort(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }
}
