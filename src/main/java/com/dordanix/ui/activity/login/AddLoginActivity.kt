/*
 * Runs a phone-number login by SMS code. Tapping the code button sends login_sms_code. A BaseBean
 * reply with code "0" starts a 60-second countdown that keeps the button disabled. Tapping login
 * sends the number and code through mobile_sms_code. The LoginBean reply stores the user id and
 * token in Constants and MMKV, then requests the profile with getUserByToken. The UserInfoBean
 * reply saves the profile and a User record and closes the screen. Every reply arrives in
 * onSuccess, so the profile step depends on the token saved just before it.
 */
package com.dordanix.ui.activity.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.ui.activity.Contact.UserPreferences
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.LoginBean
import com.zallenex.svga.model.User
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil
import kotlinx.android.synthetic.main.activity_add_login.*

class AddLoginActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener{
    // The presenter reports back through this activity's onSuccess and onFailed as its BaseView.
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    // Starts as the data of a fresh UserInfoBean and is replaced once the profile reply succeeds.
    var userInfo: UserInfoBean.DataBean? = UserInfoBean().data

    // Runs 60000 ms and ticks every 1000 ms; the label shows whole seconds left, so a tick at
    // 58999 ms reads "58s".
    private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            tv_get_code.text = (l / 1000).toString() + "s"
        }

        override fun onFinish() {
            tv_get_code.isEnabled = true
            tv_get_code.text = "重新发送"
        }
    }

    override fun initView() {
        super.initView()
        back_btn.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)

        // 监听手机号码输入框
        phone_edt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Spaces are removed and the cursor kept after the typed text; setText
                // re-enters this watcher once more with no space left.
                if (s.toString().contains(" ")) {
                    // The cursor is the length of the text up to the end of the edit, without
                    // spaces. For example, pasting "138 0013" at start 0 with count 8 gives a
                    // cursor of 7.
                    val cursor = s!!.subSequence(0, start + count).toString().replace(" ", "").length
                    phone_edt.setText(s.toString().replace(" ", ""))
                    phone_edt.setSelection(cursor)
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_login
    }

    override fun onClick(v: View?) {
        if (v === back_btn) {
            finish()
        } else if (v === tv_get_code) {
            // The number must have at least 11 characters; longer input is not rejected here.
            if (TextUtils.isEmpty(phone_edt.text.toString()) || phone_edt.text.toString().length < 11) {
                ToolUtil.showCenter(this, resources.getString(R.string.input_phone_hint))
                return
            }
            ToolUtil.hintKeyBoard(this)
            // The loading view stays up until onSuccess or onFailed dismisses it.
            showLoading()
            myPresenter.login_sms_code(phone_edt.text.toString())
        } else if (v === btn_login) {
            if (TextUtils.isEmpty(phone_edt.text.toString()) || phone_edt.text.toString().length < 11) {
                ToolUtil.showCenter(this, resources.getString(R.string.input_phone_hint))
                return
            }
            if (TextUtils.isEmpty(phone_code.text.toString())) {
                ToolUtil.showCenter(this, "验证码不能为空")
                return
            }
            // The request sends the fields "mobile" and "code".
            val map = HashMap<String, Any>()
            map["mobile"] = phone_edt.text.toString()
            map["code"] = phone_code.text.toString()
            showLoading()
            myPresenter.mobile_sms_code(map)
        }
    }

    // The reply type is tested in the order login, then base, then profile, and only the first
    // matching branch runs.
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is LoginBean) {
            if (model.code == "0") {
                Constants.USER_ID = model.data.userId
                Constants.USER_TOKEN = model.data.token
                // The id and token are persisted under "user_id" and "access_token", next to their
                // in-memory copies in Constants.
                MmkvSpUtil.encode("user_id", Constants.USER_ID)
                MmkvSpUtil.encode("access_token", Constants.USER_TOKEN)
                Constants.CODE = ""
                UserInfo.getInstance(TIMAppService.getAppContext()).setAutoLogin(true)
                UserInfo.getInstance(TIMAppService.getAppContext()).setDebugLogin(true)
                // Records when the token was saved, under "token_time".
                MmkvSpUtil.encode("token_time", DateUtil.getNowDate())
                // The profile reply to this request arrives as a UserInfoBean and completes the
                // login.
                myPresenter.getUserByToken()
            } else
                ToolUtil.showCenter(this, model.msg)
        } else if (model is BaseBean){
            dismissLoading()
            if (model.code == "0") {
                // The countdown starts and the button is disabled only for code "0", but the
                // message is shown in every case.
                downTimer.start()
                tv_get_code.isEnabled = false
            }
            ToolUtil.showCenter(this, model.msg)
        } else if (model is UserInfoBean) {
            if (model.code == "0") {
                userInfo = model.data
                Constants.userData = userInfo
                MmkvSpUtil.encode("userInfoData", GsonUtils.beanToJson(model))
                MmkvSpUtil.encode("userIdentity", Constants.userData.userIdentity)
                // The special code is used unless it is "0" or empty. For example, special "0"
                // with userCode "123" gives "123".
                val userid:String = if (Constants.userData.userSpecialCode == "0" || Constants.userData.userSpecialCode.isEmpty()){
                    Constants.userData.userCode
                }else{
                    Constants.userData.userSpecialCode
                }
                //保存登录用户信息到本地
                val preferences = UserPreferences(this)
                preferences.saveUser(User(userid,Constants.userData.userAvatar,Constants.userData.userNickname,Constants.USER_TOKEN))
                // The screen closes only after the profile and the User record are saved; a failed
                // profile reply keeps it open.
                finish()
            } else
                ToastUtils.showShort(model.msg)
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        downTimer.cancel()
    }
}
