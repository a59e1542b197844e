/*
 * Lists the stored accounts and switches the session to one of them. Tapping an entry logs out of
 * the IM service, puts that entry's string into Constants.USER_TOKEN and asks the presenter for
 * the user by token. The reply arrives in onSuccess, which wipes MMKV, stores the new profile and
 * token, and records the account in UserPreferences. It then calls login() to sign back into IM.
 * The Constants globals carry state between these steps, so the token must be set before the fetch
 * and USER_ID before login().
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.signature.GenerateTestUserSig
import com.dordanix.ui.activity.Contact.UserPreferences
import com.dordanix.ui.activity.login.AddLoginActivity
import com.dordanix.ui.activity.login.LoginActivity
import com.dordanix.ui.adapter.SwitchAccountsListAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.TUIUtils
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.User
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil

/**
 * 切换账号
 */
class SwitchAccountsActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    var mAdapter: SwitchAccountsListAdapter? = null

    /**
     * Starts as the data of a fresh UserInfoBean and is replaced with the fetched profile in
     * onSuccess.
     */
    var userInfo: UserInfoBean.DataBean? = UserInfoBean().data

    /**
     * Built during construction with this activity cast to the Any-typed view. Replies therefore
     * come back through onSuccess and onFailed, with T being whatever bean the call produced.
     */
    var myPresenter: MyPresenter<*> =
        MyPresenter<Any>(MyApplication.app, this@SwitchAccountsActivity as SwitchAccountsActivity<Any>)

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_add_accounts)
            .setOnClickListener(this)
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "编辑"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_333333))

        // Vertical scrolling is turned off, so every stored account is laid out at full height
        // inside the page.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            object : LinearLayoutManager(this@SwitchAccountsActivity) {
                override fun canScrollVertically(): Boolean {
                    // 禁止滑动
                    return false
                }
            }

        mAdapter = SwitchAccountsListAdapter(
            R.layout.switch_accounts_item,
            this
        )
        // The adapter reports a chosen account through onTextChanged, and that text is used as the
        // token for the switch. onNotif only closes this screen.
        mAdapter!!.setListener(object : SwitchAccountsListAdapter.OnTextChangeListener {
            override fun onTextChanged(position: Int, text: String) {
                loginOut(text)
            }

            override fun onNotif() {
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        //展示动画
        mAdapter!!.openLoadAnimation()

    }

    /**
     * 退出当前 IM 账号，再用该 token 获取用户信息
     * @param token String
     */
    fun loginOut(token: String) {
        TUILogin.logout(object : TUICallback() {
            override fun onError(code: Int, msg: String) {
                ToastUtil.toastLongMessage("logout fail: $code=$msg")
            }

            override fun onSuccess() {
                // The token is set before the fetch so that getUserByToken works on the chosen
                // account rather than the current one.
                Constants.USER_TOKEN = token
                myPresenter.getUserByToken()
                val bundle = Bundle()
                bundle.putBoolean("logout", true)
            }
        })
    }


    override fun initData() {
        super.initData()
    }

    override fun getContent(): String {
        return "切换账号"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_switch_accounts
    }

    override fun onClick(v: View?) {
        // The title button's own text holds the edit state. "编辑" turns the clear buttons on and
        // relabels the button "完成"; any other text turns them off and relabels it back.
        if (v == findViewById<TextView>(R.id.titleRight)) {
            if (findViewById<TextView>(R.id.titleRight).text.toString() == "编辑") {
                //显示清除按钮
                mAdapter!!.setShowClear(true)
                findViewById<TextView>(R.id.titleRight).text = "完成"
            } else {
                //隐藏清除按钮
                mAdapter!!.setShowClear(false)
                findViewById<TextView>(R.id.titleRight).text = "编辑"
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_add_accounts)) {
            // Fast repeated taps are dropped, so only one add-account screen opens.
            if (AntiDoubleClickHelper.isFastClick())
                return
            //去添加账号
            startActivity(Intent(this, AddLoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up accounts added in AddLoginActivity or cleared through
        // the adapter.
        mAdapter!!.setNewData(UserPreferences(this).getUsers())
        mAdapter!!.loadMoreEnd()
    }

    override fun onSuccess(model: T) {
        // Any model type arrives here. Only a UserInfoBean with code "0" continues the switch;
        // other codes show its msg.
        dismissLoading()

        if (model is UserInfoBean) {
            if ((model as UserInfoBean).code == "0") {
                showLoading()
                //清空mmkv数据
                Constants.USER_ID = ""
                Constants.userData = null
                // MMKV is cleared before the new values are written, so the old account's data is
                // removed and the encodes below are kept.
                MmkvSpUtil.clearAll()
                userInfo = (model as UserInfoBean).data
                // Constants.userData must be assigned here, because the following lines read
                // userIdentity and the user codes from it.
                Constants.userData = userInfo
                MmkvSpUtil.encode("userInfoData", GsonUtils.beanToJson(model))
                MmkvSpUtil.encode("userIdentity", Constants.userData.userIdentity)
                var USER_SPECIAL_CODE1: String
                // The saved code falls back to userCode when userSpecialCode is "0" or empty. For
                // example, "0" and "" both give userCode, while "8888" is kept as is.
                USER_SPECIAL_CODE1 = if (Constants.userData.userSpecialCode != "0") {
                    if (Constants.userData.userSpecialCode.length == 0) {
                        Constants.userData.userCode
                    } else
                        Constants.userData.userSpecialCode

                } else {
                    Constants.userData.userCode
                }


                UserPreferences(this).saveUser(
                    User(
                        USER_SPECIAL_CODE1,
                        Constants.userData.userAvatar,
                        Constants.userData.userNickname,
                        Constants.USER_TOKEN
                    )
                )
                // USER_ID is set before login(), which reads it for both the IM user id and the
                // generated signature.
                Constants.USER_ID = (model as UserInfoBean).data.userId
                MmkvSpUtil.encode("user_id", Constants.USER_ID)
                MmkvSpUtil.encode("access_token", Constants.USER_TOKEN)
                Constants.CODE = ""
                MmkvSpUtil.encode("token_time", DateUtil.getNowDate())
                login()
            } else {
                Toaster.show((model as UserInfoBean).msg)
            }
        }

    }

    /**
     * Signs into IM with Constants.USER_ID and a signature generated from it, stored on the shared
     * UserInfo instance. On success it registers push, fetches the emoji set and wallet details,
     * and closes the screen. One second later it sets a default VOICE_Url under filesDir if that
     * is empty, then fetches video gifts. On error it opens LoginActivity from the main activity
     * with this activity's intent extras, then finishes the main activity.
     */
    private fun login() {
        val bean = UserInfo.getInstance(
            TIMAppService.getAppContext()
        )
        bean.setUserId(Constants.USER_ID)
        val userSig: String = GenerateTestUserSig.genTestUserSig(Constants.USER_ID)
        bean.setUserSig(userSig)
        TUILogin.login(
            MyApplication.app,
            Constants.IM_APPID,
            bean.userId,
            bean.userSig,
            TUIUtils.getLoginConfig(),
            object : TUICallback() {
                override fun onSuccess() {
                    dismissLoading()
                    TIMAppService.getInstance().registerPushManually()
                    Handler().postDelayed({
                        if (TextUtils.isEmpty(Constants.VOICE_Url)) {
                            Constants.VOICE_Url = filesDir.toString() + "/ASchollMsg/record"
                        }

                        myPresenter.getVideoGift()
                    }, 1000)

                    myPresenter.getSelfEmojiSet()
                    myPresenter.getWalletDetail()
                    finish()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val intent = Intent(
                        MyApplication.mainActivity,
                        LoginActivity::class.java
                    )
                    intent.putExtras(getIntent())
                    startActivity(intent)
                    MyApplication.mainActivity.finish()
                }
            })
    }

    override fun onFailed(msg: String) {
        // A failed request hides the loading indicator and shows the message, leaving stored data
        // as it was.
        dismissLoading()
        Toaster.show(msg)
    }

}
