/*
 * Shows a boss's profile, loaded by boos_info with the "id" extra, and offers actions on it.
 * onSuccess fills the views and stores the user id. The click handler needs that id, so the pay
 * and message buttons do nothing until a load has succeeded. Returning RESULT_OK from
 * SetAdvanceActivity under request 1001 reloads the profile. The send button's label, set in
 * onSuccess, decides whether a tap opens a chat or a payment dialog.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.view.dialog.PayMoneyDialog
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.PlaytimeInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.view.NeonTextView

/**
 * 老板介绍
 */
class BossInfoActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * The boos_info response arrives in onSuccess/onFailed through this presenter.
     */
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    /**
     * The getter is exposed to Java callers as getUserId_2 rather than getUserId. The value is the
     * id from the last successful load and stays empty until one arrives.
     */
    @get:JvmName("getUserId_2")
    var userId: String = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_boss_info
    }


    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.set_pay).setOnClickListener(this)
        findViewById<BLTextView>(R.id.send_msg).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.code_l).setOnClickListener(this)

    }

    override fun initData() {
        super.initData()
        // Callers must pass "id", since the !! throws without it. onActivityResult calls this
        // again to refresh the page in place.
        myPresenter.boos_info(intent.getStringExtra("id")!!)

    }

    /**
     * Each branch compares the clicked view with the result of a fresh findViewById lookup for
     * that id.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.back_btn)){
            finish()
        }else if (v == findViewById<TextView>(R.id.set_pay)){
            if (TextUtils.isEmpty(userId)) return
            val intent = Intent(this@BossInfoActivity, SetAdvanceActivity::class.java)
            intent.putExtra("bossId", userId)
            // The result is handled in onActivityResult under request code 1001.
            startActivityForResult(intent, 1001)
        }else if (v == findViewById<BLTextView>(R.id.send_msg)){
            if (TextUtils.isEmpty(userId)) return
            // onSuccess sets exactly this label for members whose status is not "EXIT". Any other
            // label text leads to the payment dialog instead.
            if (findViewById<BLTextView>(R.id.send_msg).text.toString() == "发消息"){
                // Guards against opening the chat twice on a double tap.
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, TUIC2CChatActivity::class.java)
                // chatId is the loaded user id. NEW_TASK is added to the flags before starting the
                // chat screen.
                intent.putExtra("chatType", 1)
                intent.putExtra("chatId", userId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }else{
                // The amount "99" is passed as the last argument. On confirm, the listener only
                // dismisses the dialog and opens BossDirectionActivity; the money value it
                // receives is not read.
                val dialog = PayMoneyDialog(this, "查看老板走向", "查看老板走向", "查看老板走向需要支付¥99元","99")
                dialog.setListener(object :PayMoneyDialog.OnPreserveListener{
                    override fun toPreserve(money: String?) {
                        // A fast repeat tap is ignored and leaves the dialog open.
                        if (AntiDoubleClickHelper.isFastClick()) return
                        dialog.dismiss()
                        startActivity(Intent(this@BossInfoActivity,BossDirectionActivity::class.java))
                    }
                })
                dialog.show()
            }

        }else if (v == findViewById<BLLinearLayout>(R.id.code_l)){
            // Copies the displayed userCode text as plain text, so it matches what onSuccess last
            // set.
            val mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", findViewById<TextView>(R.id.userCode).text.toString()))
            Toast.makeText(this,"已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when SetAdvanceActivity returned under request 1001 with RESULT_OK. A
        // cancelled result keeps the current values on screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            initData()
        }
    }
    /**
     * Responses that are not PlaytimeInfoBean are ignored. Any code other than "0" only shows the
     * message.
     */
    override fun onSuccess(mode: T) {
        dismissLoading()
        if (mode is PlaytimeInfoBean) {
            if (mode.code.equals("0")) {
                userId = mode.data.user.id
                GlideEngine.loadRoundUserIcon(findViewById(R.id.user_img), mode.data.user.avatar)
                GlideEngine.loadImage(findViewById(R.id.user_bg), mode.data.user.background)
                // The avatar-frame animation is loaded only when a frame is present.
                if (!TextUtils.isEmpty(mode.data.user.avatarFrame)) {
                    SVGALoader.with(this).from(mode.data.user.avatarFrame).into(findViewById<SVGAnimationView>(R.id.image))
                }
                findViewById<NeonTextView>(R.id.user_name).text = mode.data.user.name
                GsonUtils.DetermineIdentityLevel(findViewById<NeonTextView>(R.id.user_name), mode.data.user.userNobilityLevel, mode.data.user.userVipLevel)
                findViewById<BLTextView>(R.id.club).text = mode.data.club.clubName
                findViewById<TextView>(R.id.userCode).text = mode.data.user.code
                // specialCode toggles the badge image both ways, so a reload reflects a changed
                // value.
                if (mode.data.user.specialCode) {
                    findViewById<ImageView>(R.id.liang_img).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.liang_img).visibility = View.GONE
                }
                findViewById<TextView>(R.id.join_time).text = DateUtil.timeStamp3Date(mode.data.joinTime)
                // The set_pay button shows the prepaid amount when one exists, otherwise a fixed
                // placeholder.
                if (!TextUtils.isEmpty(mode.data.prepaidAmount)) {
                    findViewById<TextView>(R.id.set_pay).text = mode.data.prepaidAmount
                } else {
                    findViewById<TextView>(R.id.set_pay).text = "未设置"
                }
                // For status "EXIT", the page shows the exit time and hides the money row and the
                // message button. Every other status hides the exit row and shows the button
                // labelled for chat.
                if (mode.data.status.equals("EXIT")) {
                    findViewById<TextView>(R.id.out_time).text = DateUtil.timeStamp3Date(mode.data.outTime)
                    findViewById<LinearLayout>(R.id.money_l).visibility = View.GONE
                    findViewById<View>(R.id.money_line).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.out_l).visibility = View.VISIBLE
                    findViewById<View>(R.id.out_line).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.send_msg).visibility = View.GONE
                } else {
                    // Callers must pass "from" for non-EXIT members, because the !! throws without
                    // it. Only "memberManage" hides the money row.
                    if (intent.getStringExtra("from")!!.equals("memberManage")) {
                        findViewById<LinearLayout>(R.id.money_l).visibility = View.GONE
                        findViewById<View>(R.id.money_line).visibility = View.GONE
                    }
                    findViewById<LinearLayout>(R.id.out_l).visibility = View.GONE
                    findViewById<View>(R.id.out_line).visibility = View.GONE
                    findViewById<BLTextView>(R.id.send_msg).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.send_msg).text = "发消息"
                }
            } else {
                showMsg(mode.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }
}
