/*
 * Lets the user type or scan an exclusive code and routes it according to the "from" extra.
 * "my_playtime" opens PlaytimeInfoActivity, "my_clubs" opens ClubsInfoActivity, and
 * "Apply_identity" sends the code to the server for a pre-check through MyPresenter. The pre-check
 * answer arrives in onSuccess or onFailed. Scanning needs a permission grant, then runs
 * CustomScannerActivity through barcodeLauncher and puts the scanned text in the input field,
 * after which the same routing as the submit button runs. fromType is set in initView and read by
 * the click handler, the scan callback and onSuccess. "add_group" changes only the introduction
 * text and has no submit or scan action.
 */
package com.dordanix.ui.activity.Contact

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.client.android.Intents
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.ClubsInfoActivity
import com.dordanix.ui.activity.mine.MyClubsActivity
import com.dordanix.ui.activity.mine.PlaytimeInfoActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.PreCheckBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * T is the model type that MyPresenter passes back to onSuccess. Only a PreCheckBean model is
 * acted on.
 */
class ExclusiveCodeActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    override fun setLayoutId(): Int {
        return R.layout.activity_exclusive_code
    }

    override fun getContent(): String? {
        // The "title" extra is required, because !! throws if it is missing.
        return intent.getStringExtra("title")!!
    }

    var fromType: String = ""
    override fun initView() {
        super.initView()
        // The cast to String throws if the "from" extra is absent, so every caller must supply it.
        fromType = intent.getSerializableExtra("from") as String
        // Each branch changes only the on-screen texts. For "add_group" the submit button keeps
        // the label from the layout.
        if (!TextUtils.isEmpty(fromType) && fromType.equals("my_playtime")) {
            findViewById<BLTextView>(R.id.btn_submit).setText("绑定")
            findViewById<TextView>(R.id.introduction).setText("填写专属码即可绑定直属大神")
            findViewById<TextView>(R.id.code_txt).setText("请输入大神专属码")
        } else if (!TextUtils.isEmpty(fromType) && (fromType.equals("my_clubs") || fromType.equals(
                "Apply_identity"
            ))
        ) {
            findViewById<BLTextView>(R.id.btn_submit).setText("绑定")
            findViewById<TextView>(R.id.introduction).setText("填写专属码即可绑定俱乐部")
            findViewById<TextView>(R.id.code_txt).setText("请输入俱乐部专属码")
        } else if (!TextUtils.isEmpty(fromType) && fromType.equals("add_group")) {
            findViewById<TextView>(R.id.introduction).setText("填写专属码即可加入群聊")
        }
        titleLeft.setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)
        findViewById<ImageView>(R.id.zxing_btn).setOnClickListener(this)

    }


    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            if (result.contents == null) {
                val originalIntent = result.originalIntent
                if (originalIntent == null) {
                    Log.e("二维码扫描: ", "已取消")
                } else if (originalIntent.hasExtra(Intents.Scan.MISSING_CAMERA_PERMISSION)) {
                    showMsg("由于缺少相机权限而取消")
                }
            } else {
                // The scanned text is written into the field, and each branch reads it back
                // trimmed, exactly as if it had been typed. For "add_group" nothing happens after
                // this.
                findViewById<EditText>(R.id.exclusive_code).setText(result.contents)

                if (!TextUtils.isEmpty(fromType) && fromType.equals("my_playtime")) {
                    val intent = Intent(this, PlaytimeInfoActivity::class.java)
                    intent.putExtra("title", "大神详情")
                    intent.putExtra("btn_txt", "绑定大神")
                    intent.putExtra("code", findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
                    intent.putExtra("form", "exclusive")
                    startActivity(intent)
                    finish()
                } else if (!TextUtils.isEmpty(fromType) && fromType.equals("my_clubs")) {
                    val intent = Intent(this, ClubsInfoActivity::class.java)
                    intent.putExtra("btn_txt", "绑定俱乐部")
                    intent.putExtra("from", fromType)
                    intent.putExtra("code", findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
                    startActivity(intent)
                    finish()
                } else if (!TextUtils.isEmpty(fromType) && fromType.equals("Apply_identity")) {
                    // The loading indicator is hidden again in onSuccess or onFailed, whichever
                    // the presenter calls.
                    showLoading()
                    val map = HashMap<String, Any>()
                    map["applyClubCode"] = findViewById<EditText>(R.id.exclusive_code).text.toString().trim()
                    myPresenter.pre_check(map)
                }
            }
        }


    /**
     * The submit branches repeat the routing in the scan callback, so the two must be changed
     * together.
     */
    override fun onClick(v: View) {
        if (v == titleLeft) {
            finish()
        } else if (v == findViewById<BLTextView>(R.id.btn_submit)) {
            if (!TextUtils.isEmpty(fromType) && fromType.equals("my_playtime")) {
                val intent = Intent(this, PlaytimeInfoActivity::class.java)
                intent.putExtra("title", "大神详情")
                intent.putExtra("btn_txt", "绑定大神")
                intent.putExtra("code", findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
                intent.putExtra("form", "exclusive")
                startActivity(intent)
                finish()
            } else if (!TextUtils.isEmpty(fromType) && fromType.equals("my_clubs")) {
                val intent = Intent(this, ClubsInfoActivity::class.java)
                intent.putExtra("btn_txt", "绑定俱乐部")
                intent.putExtra("from", fromType)
                intent.putExtra("code", findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
                startActivity(intent)
                finish()
            } else if (!TextUtils.isEmpty(fromType) && fromType.equals("Apply_identity")) {
                showLoading()
                val map = HashMap<String, Any>()
                map["applyClubCode"] = findViewById<EditText>(R.id.exclusive_code).text.toString().trim()
                myPresenter.pre_check(map)
            }
        } else if (v == findViewById<ImageView>(R.id.zxing_btn)) {
            PermissionHelper.requestPermission(
                5,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        // The scanner opens with orientation unlocked and with
                        // CustomScannerActivity as its screen. If permission is denied, onDenied
                        // does nothing and no scan starts.
                        val options = ScanOptions().setOrientationLocked(false)
                            .setCaptureActivity(CustomScannerActivity::class.java)
                        barcodeLauncher.launch(options)
                    }

                    override fun onDenied() {
                    }
                }
            )
        }


    }

    /**
     * Built with the application context and this activity as its view, so pre_check results come
     * back to onSuccess or onFailed. barcodeLauncher refers to this property even though it is
     * declared later. That works because the callback runs only after construction.
     */
    val myPresenter = MyPresenter<T>(MyApplication.context, this)
    override fun onSuccess(model: T) {
        dismissLoading()
        // Any other model type is ignored, although the loading indicator has already been
        // dismissed.
        if (model is PreCheckBean) {
            val preCheckBean: PreCheckBean = model
            // A code of "0" is treated as success. Any other code shows the server's msg as a
            // toast, and the user stays on this screen.
            if (preCheckBean.code.equals("0")) {
                // If the user is already in a club, a dialog offers to go and unbind it. Otherwise
                // the code moves on to ClubsInfoActivity.
                if (preCheckBean.data.joinedApplyClub) {

                    //判断当前是否有绑定俱乐部或已申请审核成功
                    var text = ""
                    // Maps the identity to a label: "BOOS" becomes 老板, "PLAYER" becomes 大神, and
                    // any other value becomes 董事长.
                    if (preCheckBean.data.joinedApplyClubIdentity.equals("BOOS")) {
                        text = "老板"
                    } else if (preCheckBean.data.joinedApplyClubIdentity.equals("PLAYER")) {
                        text = "大神"
                    } else {
                        text = "董事长"
                    }
                    val dialogs =
                        AlertDialogs(
                            this@ExclusiveCodeActivity,
                            "您已绑定俱乐部",
                            "当前身份：" + (text),
                            "请先解绑俱乐部,在申请当大神",
                            "取消",
                            "去解绑"
                        )
                    dialogs.setListener(object : AlertDialogs.BtnListener {
                        override fun LeftBtnClick() {
                            dialogs.dismiss()
                        }

                        override fun RightBtnClick() {
                            // The right button opens MyClubsActivity and closes this screen. The
                            // left button only closes the dialog, so the user stays here.
                            startActivity(Intent(this@ExclusiveCodeActivity, MyClubsActivity::class.java))
                            dialogs.dismiss()
                            finish()
                        }

                    })
                    dialogs.show()

                } else {
                    val intent = Intent(this, ClubsInfoActivity::class.java)
                    intent.putExtra("btn_txt", "绑定俱乐部")
                    // fromType is "Apply_identity" here, because only that branch calls pre_check.
                    intent.putExtra("from", fromType)
                    intent.putExtra("code", findViewById<EditText>(R.id.exclusive_code).text.toString().trim())
                    startActivity(intent)
                    finish()
                }
            } else {
                ToastUtils.showShort(preCheckBean.msg)
            }
        }
    }

    /**
     * A failed request shows the message and leaves the typed code in place so the user can try
     * again.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }


}
