/*
 * Lets the user start cancelling their account. A confirm dialog leads either straight to
 * SignOutActivity or first to a password popup, whose result goes to
 * myPresenter.closeAccountApply. When that request answers in onSuccess with code "0",
 * SignOutActivity opens the same way. Both paths use request code 1001, so onActivityResult is the
 * one place that moves on to CancellingActivity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.model.LianPayCreateBean
import com.zallenex.svga.model.PreserveResult
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils

class CancellationActivity<T> : BaseTitleActivity(), BaseView<T> {
    /**
     * Built with this activity as its view, so every request made through it reports back to
     * onSuccess or onFailed, which also hide the loading indicator.
     */
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    override fun getContent(): String {
        return resources.getString(R.string.account_cancellation)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_cancellation
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).setText("联系客服")
        findViewById<TextView>(R.id.titleRight).setVisibility(View.VISIBLE)
        // The number comes from Constants.userData.userPhone as it is when the screen is built;
        // ChangePhoneNumberActivity writes that field after a successful change.
        findViewById<TextView>(R.id.phone_num).setText("+86 " + Constants.userData.userPhone + " 绑定的账号")
        findViewById<TextView>(R.id.titleRight).setOnClickListener(View.OnClickListener {
            val intent = Intent(this@CancellationActivity, TUIC2CChatActivity::class.java)
            intent.putExtra("chatType", 1)
            intent.putExtra("chatId", "service")
            // The chat is launched from MyApplication.context, which is not an Activity, and
            // Android needs FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.context.startActivity(intent)
        })
        findViewById<BLTextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    val dialogs = AlertDialogs(
                        this@CancellationActivity, "您确认注销账号？", "",
                        "", "取消", "确认"
                    )
                    dialogs.setListener(object : AlertDialogs.BtnListener {
                        override fun LeftBtnClick() {
                            dialogs.dismiss()
                        }

                        override fun RightBtnClick() {
                            dialogs.dismiss()
                            // The dialog is dismissed before this check, so a tap it rejects still
                            // closes the dialog but starts nothing.
                            if (AntiDoubleClickHelper.isFastClick()) {
                                return
                            }
                            // When USER_AUTH equals "3005" the password step and closeAccountApply
                            // are skipped and SignOutActivity opens at once.
                            if (Constants.USER_AUTH == "3005") {
                                val intent = Intent(this@CancellationActivity, SignOutActivity::class.java)
                                intent.putExtra("title", "注销账号")
                                startActivityForResult(intent, 1001)
                            } else {
                                showLoading()
                                // Types "1111", "0001" and "0002", and any type other than "0000",
                                // only hide the loading indicator; only "0000" carries password
                                // and randomKey on to closeAccountApply.
                                PayUtils.balance(mContext, "popup_password", "", "", "注销钱包",
                                    { result: PreserveResult ->
                                        if (result.type == "1111" || result.type == "0001" || result.type == "0002") {
                                            dismissLoading()
                                        } else {
                                            dismissLoading()
                                            if (result.type == "0000") {
                                                // Loading is shown again because the popup branch
                                                // has just hidden it; onSuccess or onFailed hides it
                                                // when the server answers.
                                                showLoading()
                                                val map =
                                                    HashMap<String, Any>()
                                                map["password"] = result.password
                                                map["randomKey"] = result.randomKey
                                                myPresenter.closeAccountApply(
                                                    map
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    })
                    dialogs.show()
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UpTime 0 makes CancellingActivity fall back to its full seven-day countdown, and finish
        // removes this screen so back does not return to it.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            startActivity(Intent(this, CancellingActivity::class.java).putExtra("UpTime", 0))
            finish()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is LianPayCreateBean) {
            val bean = model as LianPayCreateBean
            // The msg is shown whatever the code; only code "0" goes on to SignOutActivity.
            ToastUtil.toastShortMessageCenter(bean.msg)
            if (bean.code == "0") {
                val intent = Intent(this@CancellationActivity, SignOutActivity::class.java)
                intent.putExtra("title", "注销账号")
                startActivityForResult(intent, 1001)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }
}
