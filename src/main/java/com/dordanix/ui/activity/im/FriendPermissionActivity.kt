/*
 * Lets the user set privacy options and blacklist state for one friend, whose id arrives as the
 * "id" extra. Blacklist state comes from the chat toolkit's FriendProfilePresenter: it is read
 * once in initView and toggled from this screen. The two visibility flags come from the app server
 * through MyPresenter, and its replies return through onSuccess and onFailed. initView must run
 * before initData, because initData's request uses the mId that initView sets. A BaseBean reply to
 * a change re-runs initData, so the screen reloads the flags from the server after every change.
 */
package com.dordanix.ui.activity.im

import android.view.View

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_friend_permission.*

class FriendPermissionActivity<T> : BaseTitleActivity(), BaseView<T>,View.OnClickListener {
    private var presenter: FriendProfilePresenter? = null
    // Local copy of the blacklist state. The blacklist row reads it to choose between adding and
    // removing.
    var to_black = false
    // This flag and the next hold the server's "0"/"1" strings. A value of "1" shows the checked
    // icon.
    var doNotLetHimSee = "0"
    var doNotSeeHim = "0"
    var mId = ""
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    override fun getContent(): String = resources.getString(R.string.friend_permission)

    override fun setLayoutId(): Int = R.layout.activity_friend_permission
    override fun initView() {
        super.initView()
        // The !! throws if the screen is started without an "id" extra.
        mId = intent.getStringExtra("id")!!
        presenter = FriendProfilePresenter()
        // The result arrives asynchronously. to_black and the icon change only when the toolkit
        // reports success.
        presenter!!.isInBlackList(mId, object : IUIKitCallback<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                super.onSuccess(data)
                to_black = data!!
                if (to_black) {
                    to_black_sc.setImageResource(R.mipmap.choose_on)
                } else {
                    to_black_sc.setImageResource(R.mipmap.choose_off)
                }
            }
        })
        chat_dy.setOnClickListener(this)
        chat_only.setOnClickListener(this)
        be_seen_sc.setOnClickListener(this)
        look_at_sc.setOnClickListener(this)
        to_black_sc.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        myPresenter.getUserBlockedStatus(mId)
        // 请求该好友的权限
    }

    override fun onClick(v: View?) {
        // The two chat rows act as a pair. Clicking the row that is already checked sends nothing.
        // The other row sends the same state to both flags: 0 for chat_dy and 1 for chat_only.
        if (v == chat_dy) {
            if (chat_dy_sc.visibility == View.VISIBLE) {

            } else {
                var map = HashMap<String, Any>()
                map["userId"] = mId
                map["state"] = 0
                myPresenter.doNotLetHimSee(map)
                myPresenter.doNotSeeHim(map)
            }

        } else if (v == chat_only) {
            if (chat_only_sc.visibility == View.VISIBLE) {

            } else {
                var map = HashMap<String, Any>()
                map["userId"] = mId
                map["state"] = 1
                myPresenter.doNotLetHimSee(map)
                myPresenter.doNotSeeHim(map)
            }
        } else if (v == be_seen_sc) {
            var map = HashMap<String, Any>()
            map["userId"] = mId
            // Sends the opposite of the current value. For example, "0" sends state 1. The field
            // itself is updated only when the server replies and initData reloads the flags.
            if (doNotLetHimSee == "0") {
                map["state"] = 1
                myPresenter.doNotLetHimSee(map)
            } else {
                map["state"] = 0
                myPresenter.doNotLetHimSee(map)
            }
        } else if (v == look_at_sc) {
            var map = HashMap<String, Any>()
            map["userId"] = mId
            if (doNotSeeHim == "0") {
                map["state"] = 1
                myPresenter.doNotSeeHim(map)
            } else {
                map["state"] = 0
                myPresenter.doNotSeeHim(map)
            }
        } else if (v == to_black_sc) {
            // The flag and icon flip right after the toolkit call is made, without waiting for its
            // result.
            if (to_black) {
                deleteBlack()
            } else {
                addBlack()
            }
        }
    }

    // 加到黑名单
    private fun addBlack() {
        var list = ArrayList<String>()
        list.add(mId)
        presenter!!.addToBlackList(list)
        to_black = true
        to_black_sc.setImageResource(R.mipmap.choose_on)

    }

    // 移出黑名单
    private fun deleteBlack() {
        var list = ArrayList<String>()
        list.add(mId)
        presenter!!.deleteFromBlackList(list)
        to_black = false
        to_black_sc.setImageResource(R.mipmap.choose_off)
    }

    override fun onSuccess(model: T?) {
        dismissLoading()
        // A BaseBean reply answers a change request. A BaseInfoBean reply carries the current
        // flags, and code "0" means the request succeeded.
        if (model is BaseBean) {
            showMsg((model as BaseBean).msg)
            initData()
        } else if (model is BaseInfoBean) {
            if ((model as BaseInfoBean).code == "0") {
                // When both flags are "1", only the chat_only check is shown and the detailed rows
                // are hidden. For example, doNotLetHimSee "1" with doNotSeeHim "0" goes to the
                // else branch: be_seen_sc is checked and look_at_sc is unchecked.
                if ((model as BaseInfoBean).data.doNotLetHimSee == "1" && (model as BaseInfoBean).data.doNotSeeHim == "1") {
                    chat_dy_sc.visibility = View.GONE
                    txt_dy.visibility = View.GONE
                    layout_dy.visibility = View.GONE
                    chat_only_sc.visibility = View.VISIBLE
                } else {
                    chat_only_sc.visibility = View.GONE
                    chat_dy_sc.visibility = View.VISIBLE
                    txt_dy.visibility = View.VISIBLE
                    layout_dy.visibility = View.VISIBLE
                    doNotLetHimSee = (model as BaseInfoBean).data.doNotLetHimSee
                    if (doNotLetHimSee == "1") {
                        be_seen_sc.setImageResource(R.mipmap.choose_on)
                    } else {
                        be_seen_sc.setImageResource(R.mipmap.choose_off)
                    }
                    doNotSeeHim = (model as BaseInfoBean).data.doNotSeeHim
                    if (doNotSeeHim == "1") {
                        look_at_sc.setImageResource(R.mipmap.choose_on)
                    } else {
                        look_at_sc.setImageResource(R.mipmap.choose_off)
                    }
                }
            } else {
                showMsg((model as BaseInfoBean).msg)
            }


        }
    }

    // Failures show the message and close the loading indicator. The flags stay unchanged.
    override fun onFailed(msg: String?) {
        showMsg(msg)
        dismissLoading()
    }
}
