package com.dordanix.ui.activity.mine

import android.text.TextUtils
import android.widget.EditText
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.hjq.toast.Toaster
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper

/**
 * 个人实名认证 for a boss: the name and ID card number go to user/appUserCertification/certification.
 * Opened with "type" "authentication" when paying for an order answers 1009 (GiveOrderActivity,
 * the place-order pages and the H5 pay desk, action my.android.action.boosrealnameactivity).
 * A successful answer closes the screen with RESULT_OK.
 */
class BoosRealNameActivity<T> : BaseTitleActivity(), BaseView<T> {
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun getContent(): String {
        return resources.getString(R.string.real_name)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_boos_real_name
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.user_number).keyListener = IdCardKeyListener()
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener {
            if (AntiDoubleClickHelper.isFastClick()) return@setOnClickListener
            val name = findViewById<EditText>(R.id.user_name).text.toString().trim()
            val number = findViewById<EditText>(R.id.user_number).text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                Toaster.show("姓名不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(number)) {
                Toaster.show("证件号码不能为空")
                return@setOnClickListener
            }
            // Sent under the names the certification record comes back with
            // (getUserCertificationInfo: certificationName, certificationIdcard).
            val map = HashMap<String, Any>()
            map["certificationName"] = name
            map["certificationIdcard"] = number
            showLoading()
            myPresenter.appUserCertification01(map)
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean) {
            Toaster.show(model.msg)
            if (model.code == "0") {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        Toaster.show(msg)
    }
}
