/*
 * Changes the account's phone number through two requests that must run in order. Tapping
 * new_getcode checks the number, asks for the password through PayUtils.balance and sends both to
 * userAccountChangeBind. A successful reply stores txNo and changeBindToken and starts a 60-second
 * resend countdown. Tapping submit_confirm sends the entered code with those two values to
 * userAccountChangeBindVerify. A successful reply there writes the bound number into
 * Constants.userData and opens ChangeSUSActivity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PreserveResult
import com.zallenex.svga.model.UserAccountChangeBindBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils

class ChangePhoneNumberActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    /**
     * Filled only by a successful userAccountChangeBind reply; until then they keep their initial
     * values and are sent as such if submit_confirm comes first.
     */
    var txNo: String = ""
    var changeBindToken: String = ""
    /**
     * Number sent in the latest bind request; copied to boundPhone only when that request
     * succeeds, so a failed attempt never changes the number saved later.
     */
    private var pendingPhone: String = ""
    private var boundPhone: String = ""
    override fun getContent(): String? {
        return "更换手机号"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_change_phone_number
    }

    override fun initView() {
        super.initView()
        findViewById<BLTextView>(R.id.new_getcode).setOnClickListener(this)
        findViewById<BLTextView>(R.id.submit_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == titleLeft) {
            finish()
        } else if (v == findViewById<BLTextView>(R.id.new_getcode)) {
            // Only a minimum trimmed length of 11 is checked; longer input passes.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.new_phone).text.toString().trim())
                || findViewById<EditText>(R.id.new_phone).text.toString().trim().length < 11
            ) {
                Toaster.show("请输入正确手机号")
                return
            }
            showLoading()
            PayUtils.balance(
                mContext, "popup_password", "",
                "更换手机号", "更换手机号"
            ) { result: PreserveResult ->
                if (result.type == "1111" || result.type == "0001" || result.type == "0002") {
                    dismissLoading()
                } else {
                    dismissLoading()
                    // Only type "0000" continues; the other types just hide the loading indicator.
                    if (result.type == "0000") {
                        showLoading()
                        val map = HashMap<String, Any>()
                        map["newMobile"] = findViewById<EditText>(R.id.new_phone).text.toString()
                            .trim()
                        pendingPhone = map["newMobile"] as String
                        map["password"] = result.password
                        map["randomKey"] = result.randomKey
                        myPresenter.userAccountChangeBind(map)
                    }
                }
            }
        } else if (v == findViewById<BLTextView>(R.id.submit_confirm)) {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.new_phone).text.toString().trim())
                || findViewById<EditText>(R.id.new_phone).text.toString().trim().length < 11
            ) {
                Toaster.show("请输入正确手机号")
                return
            }
            // The field is rechecked but not compared with boundPhone; the saved number is the one
            // from the bind request, not the field's current text.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.new_phone_code).text.toString().trim())
            ) {
                Toaster.show("请输入验证码")
                return
            }
            showLoading()
            val map = HashMap<String, Any>()
            map["newMobileCode"] = findViewById<EditText>(R.id.new_phone_code).text.toString()
                .trim()
            map["txNo"] = txNo
            map["token"] = changeBindToken
            myPresenter.userAccountChangeBindVerify(map)
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // The bind reply is tested first, so a model matching both types takes this branch.
        if (model is UserAccountChangeBindBean) {
            val bean = model as UserAccountChangeBindBean
            if (bean.code == "0") {
                // start restarts the same timer from 60 seconds on each success; the button stays
                // disabled until onFinish re-enables it.
                downTimer.start()
                findViewById<BLTextView>(R.id.new_getcode).isEnabled = false
                txNo = bean.data.txNo
                changeBindToken = bean.data.changeBindToken
                boundPhone = pendingPhone
            } else {
                Toaster.show(bean.msg)
            }
        } else if (model is BaseBean) {
            val bean = model as BaseBean
            if (bean.code == "0") {
                Constants.userData.userPhone = boundPhone
                startActivity(
                    Intent(
                        this,
                        ChangeSUSActivity::class.java
                    )
                )
                finish()
            } else {
                Toaster.show(bean.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    /**
     * Back finishes the screen directly; returning false for every key reports none as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    /**
     * Created with the activity and reused for every send. Example: a tick with 42,300 ms left
     * shows "42s后重新发送".
     */
    private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            findViewById<BLTextView>(R.id.new_getcode).text = (l / 1000).toString() + "s后重新发送"
        }

        override fun onFinish() {
            findViewById<BLTextView>(R.id.new_getcode).isEnabled = true
            findViewById<BLTextView>(R.id.new_getcode).text = "重新发送"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching views after the activity is gone.
        downTimer.cancel()
    }
}
