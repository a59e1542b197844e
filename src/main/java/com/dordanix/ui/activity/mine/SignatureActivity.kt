/*
 * Edits the user's personal signature. The field is prefilled from the shared Constants.userData,
 * and the right title button sends the text through changeUserSignature. A BaseBean reply with
 * code "0" copies the field back into Constants.userData and closes the screen, while a failure
 * only shows its message.
 */
package com.dordanix.ui.activity.mine

import android.text.TextUtils
import android.view.View
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_signature.*
import java.util.HashMap

class SignatureActivity<T> : BaseTitleActivity(), BaseView<T> {
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        titleRight.visibility = View.VISIBLE
        titleRight.text = "保存"
        // Prefills only a non-empty stored signature, so the field otherwise stays as the layout
        // defines it.
        if (!TextUtils.isEmpty(Constants.userData.userSignature)){
            content_msg.setText(Constants.userData.userSignature)
        }
        titleRight.setOnClickListener {
            // Empty input is rejected locally, so no loading indicator appears and no request is
            // sent.
            if (TextUtils.isEmpty(content_msg.text.toString())){
                showMsg("签名不能为空")
                return@setOnClickListener
            }
            showLoading()
            val hashMap = HashMap<String, Any?>()
            hashMap["signature"] = content_msg.text.toString()
            myPresenter.changeUserSignature(hashMap)
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean){
            model.apply {
                if (this.code == "0"){
                    // The local copy changes only after the server returns "0", so a rejected save
                    // leaves the stored signature as it was.
                    Constants.userData.userSignature = content_msg.text.toString()
                    finish()
                }
                // This sits outside the code check, so the server message shows on success and on
                // failure alike.
                showMsg(msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }
    override fun getContent() = "个性签名"

    override fun setLayoutId(): Int = R.layout.activity_signature

}
