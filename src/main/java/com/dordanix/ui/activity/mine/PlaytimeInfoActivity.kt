/*
 * Shows one club member's profile, fetched with the "code" extra, and offers messaging, binding or
 * unbinding depending on where the screen was opened from and on the status the server returns.
 * initView shapes the layout from the "form" and "state" extras and wires the clicks. initData
 * asks the presenter for the profile. onSuccess fills the views and stores bean and userCode for
 * the click handlers. The text that onSuccess writes onto the unbinding button is the state that
 * the button's click handler later switches on, and a successful bind or a confirmed unbind sets
 * RESULT_OK and closes the screen.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.Contact.ExclusiveCodeResultActivity
import com.dordanix.ui.activity.Contact.UnbindingActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.view.NeonTextView

import java.util.HashMap

/**
 * T is the response type passed through MyPresenter; onSuccess sorts responses by their runtime
 * class, not by T.
 */
class PlaytimeInfoActivity<T> : BaseActivty(),BaseView<T>{
    override fun setLayoutId(): Int {
        return R.layout.activity_playtime_info
    }
    /**
     * The presenter gets the application context and this activity as its BaseView, the interface
     * whose onSuccess and onFailed are implemented below.
     */
    val myPresenter =
        MyPresenter<T>(MyApplication.app as Context, this as BaseView<T>)

    /**
     * Set from the loaded profile's user code; the copy button and the bind request both read it,
     * so before a successful load they see the initial value.
     */
    var userCode = ""
    /**
     * Starts as a default-constructed DataBean and is replaced in onSuccess; sendMsg and the
     * unbind click read its user and club.
     */
    var bean = PlaytimeInfoBean().DataBean()
    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        findViewById<TextView>(R.id.title_view).setText(intent.getStringExtra("title"))
        findViewById<TextView>(R.id.unbinding).setText(intent.getStringExtra("btn_txt"))
        // The "form" extra is required, because !! throws if it is missing. From member management
        // the top block and the signature row are hidden; any other form only relabels the join
        // and off rows as bind and unbind times.
        if (intent.getStringExtra("form")!!.equals("MemberManagement")){
            findViewById<LinearLayout>(R.id.top_l).visibility = View.GONE
            findViewById<LinearLayout>(R.id.signature_l).visibility = View.GONE
            // A "state" of "off" shows the off row and the divider and hides the action button
            // before data arrives; onSuccess may change all three again.
            if (intent.getStringExtra("state")!=null&&intent.getStringExtra("state")!!.equals("off")){
                findViewById<TextView>(R.id.unbinding).visibility = View.GONE
                findViewById<LinearLayout>(R.id.off_l).visibility = View.VISIBLE
                findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
        }else{
            findViewById<TextView>(R.id.join_title).setText("绑定时间")
            findViewById<TextView>(R.id.off_title).setText("解绑时间")
        }
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        findViewById<BLTextView>(R.id.send_msg).setOnClickListener {
           sendMsg()
        }
        // The action depends only on the label onSuccess last wrote: "发消息" sends a message, "审核中"
        // does nothing, "绑定大神" posts a bind request with userCode, and every other label,
        // including the underlined unbind text, opens UnbindingActivity.
        findViewById<TextView>(R.id.unbinding).setOnClickListener {
            if (findViewById<TextView>(R.id.unbinding).text.toString().equals("发消息")){
                sendMsg()
            }else if (findViewById<TextView>(R.id.unbinding).text.toString().equals("审核中")){

            }else if(findViewById<TextView>(R.id.unbinding).text.toString().equals("绑定大神")){
                val map : HashMap<String, Any?> = HashMap()
                map.put("code",userCode)
                myPresenter.add_boos_member(map)
            }else{
                //防止快速点击
                if (AntiDoubleClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                val intent = Intent(this, UnbindingActivity::class.java)
                // bean!!.club is the club from the loaded profile; request code 1003 is matched in
                // onActivityResult.
                intent.putExtra("clubId", bean!!.club.clubId)
                intent.putExtra("from","playtime")
                startActivityForResult(intent, 1003)
            }
        }
        findViewById<BLLinearLayout>(R.id.code_l).setOnClickListener {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", userCode)
            cmb.setPrimaryClip(clipData)
            Toast.makeText(this,"已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Opens the C2C chat screen for bean.user.id; both the send_msg button and the "发消息" label
     * call it, behind the same fast-click guard.
     */
    fun sendMsg(){
        //防止快速点击
        if (AntiDoubleClickHelper.isFastClick()) {
            return
        }
        val intent = Intent(this, TUIC2CChatActivity::class.java)
        intent.putExtra("chatType", 1)
        intent.putExtra("chatId", bean.user.id)
        // The activity is started from the application context rather than from this activity,
        // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApplication.context.startActivity(intent)
    }
    override fun initData() {
        super.initData()
        // Without a non-empty "code" extra no request is made, and the screen keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(intent.getStringExtra("code"))){
            myPresenter.club_member_code(intent.getStringExtra("code"))
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the UnbindingActivity started with 1003 counts; RESULT_OK is
        // passed on so the opener can react to the unbind.
        if (resultCode== Activity.RESULT_OK&&requestCode==1003){
            //解绑
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    override fun onSuccess(model: T) {
        dismissLoading()
        // PlaytimeInfoBean is tested first, so a model of that type never reaches the BaseBean
        // branch. In both branches code "0" means success, and anything else shows model.msg.
        when(model){
            is PlaytimeInfoBean->{
                if (model!!.code!!.equals("0")){
                    bean = model!!.data
                    GlideEngine.loadRoundUserIcon(findViewById<ImageView>(R.id.user_img),model!!.data!!.user!!.avatar)
                    GlideEngine.loadImage(findViewById<ImageView>(R.id.user_bg),model!!.data!!.user!!.background)
                    // The frame animation is loaded only when avatarFrame is non-empty; otherwise
                    // the SVGA view is left untouched.
                    if (!TextUtils.isEmpty(model!!.data!!.user.avatarFrame)){
                        SVGALoader.with(this)
                            .from(model!!.data!!.user.avatarFrame!!)
                            .into(findViewById<SVGAnimationView>(R.id.image))
                    }
                    findViewById<NeonTextView>(R.id.user_name).setText(model!!.data!!.user!!.name)
                    GsonUtils.DetermineIdentityLevel(findViewById<NeonTextView>(R.id.user_name),model!!.data!!.user!!.userNobilityLevel,model!!.data!!.user!!.userVipLevel)
                    findViewById<BLTextView>(R.id.club).setText(model!!.data!!.club!!.clubName)
                    // Both the stored userCode and the displayed code come from user.code, which
                    // must be non-null here or !! throws.
                    userCode = model.data!!.user!!.code!!
                    findViewById<TextView>(R.id.user_code).setText(model!!.data!!.user!!.code!!)
                    if (model!!.data!!.user!!.specialCode){
                        findViewById<ImageView>(R.id.liang_img).visibility = View.VISIBLE
                    }else{
                        findViewById<ImageView>(R.id.liang_img).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.charm).setText(model!!.data!!.user!!.userCharm)
                    findViewById<TextView>(R.id.order).setText(model!!.data!!.orderCount)

                    findViewById<TextView>(R.id.user_signature).setText(model!!.data!!.user!!.signature)
                    // An empty signature hides its row; a non-empty one does not bring back a row
                    // that initView hid for member management.
                    if (TextUtils.isEmpty(model!!.data!!.user!!.signature)){
                        findViewById<LinearLayout>(R.id.signature_l).visibility = View.GONE
                    }

                    // The member-management flow reads joinTime, outTime and status; the other
                    // flow reads bindTime, unBindTime and bindStatus. A timestamp that is empty or
                    // "0" hides its row instead of being formatted.
                    if (intent.getStringExtra("form")!!.equals("MemberManagement")){
                        if (!TextUtils.isEmpty(model!!.data!!.joinTime)&&!model!!.data!!.joinTime!!.equals("0")){
                            findViewById<LinearLayout>(R.id.join_l).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.join_time).setText(DateUtil.timeStamp3Date(model!!.data!!.joinTime!!))
                        }else{
                            findViewById<LinearLayout>(R.id.join_l).visibility = View.GONE
                        }
                        if (!TextUtils.isEmpty(model!!.data!!.outTime)&&!model!!.data!!.outTime!!.equals("0")){
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.off_time).setText(DateUtil.timeStamp3Date(model!!.data!!.outTime!!))
                        }else{
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.GONE
                        }

                        // A status of "NORMAL" turns the button into the "发消息" label, so a tap
                        // sends a message; any other status shows the off row and hides the
                        // button.
                        if (!TextUtils.isEmpty(model!!.data!!.status)&&model!!.data!!.status!!.equals("NORMAL")){
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.GONE
                            findViewById<TextView>(R.id.unbinding).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.unbinding).setText("发消息")
                            ToolUtil.getShapeDrawable(findViewById<TextView>(R.id.unbinding),"#AD88FE","#AA94FC",30)
                            findViewById<TextView>(R.id.unbinding).setTextColor(Color.WHITE)
                        }else{
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.unbinding).visibility = View.GONE
                        }

                    }else{
                        if (!TextUtils.isEmpty(model!!.data!!.bindTime)&&!model!!.data!!.bindTime!!.equals("0")){
                            findViewById<LinearLayout>(R.id.join_l).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.join_time).setText(DateUtil.timeStamp3Date(model!!.data!!.bindTime!!))
                        }else{
                            findViewById<LinearLayout>(R.id.join_l).visibility = View.GONE
                        }
                        if (!TextUtils.isEmpty(model!!.data!!.unBindTime)&&!model!!.data!!.unBindTime!!.equals("0")){
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.off_time).setText(DateUtil.timeStamp3Date(model!!.data!!.unBindTime!!))
                        }else{
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.unbinding).visibility = View.VISIBLE
                        // bindStatus picks the label: "TO_BE_JOINED" gives "审核中", "NORMAL" gives
                        // an underlined unbind link plus the send_msg button, and anything else
                        // gives "绑定大神". Each case hides the off row even if an unbind time was
                        // shown just above.
                        if (!TextUtils.isEmpty(model!!.data!!.bindStatus)&&model!!.data!!.bindStatus!!.equals("TO_BE_JOINED")){
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.GONE
                            findViewById<TextView>(R.id.unbinding).setText("审核中")
                            ToolUtil.getShapeDrawable(findViewById<TextView>(R.id.unbinding),"#AD88FE","#AA94FC",30)
                            findViewById<TextView>(R.id.unbinding).setTextColor(Color.WHITE)
                        }else if (!TextUtils.isEmpty(model!!.data!!.bindStatus)&&model!!.data!!.bindStatus!!.equals("NORMAL")){
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.GONE
                            // The label is styled text from Html.fromHtml, and its toString()
                            // matches none of the three labels the click handler tests, so a tap
                            // on it falls through to UnbindingActivity.
                            findViewById<TextView>(R.id.unbinding).setText(Html.fromHtml("<u> 解绑大神 </u> "))
                            findViewById<TextView>(R.id.unbinding).setTextColor(resources.getColor(R.color.color_AD88FE))
                            findViewById<BLTextView>(R.id.send_msg).visibility = View.VISIBLE
                        }else{
                            findViewById<LinearLayout>(R.id.off_l).visibility = View.GONE
                            findViewById<TextView>(R.id.unbinding).setText("绑定大神")
                            ToolUtil.getShapeDrawable(findViewById<TextView>(R.id.unbinding),"#AD88FE","#AA94FC",30)
                            findViewById<TextView>(R.id.unbinding).setTextColor(Color.WHITE)
                        }
                    }
                    // When the profile belongs to the signed-in user (Constants.USER_ID), the
                    // action button is hidden, whichever branch set it.
                    if (Constants.USER_ID.equals(model!!.data!!.user!!.id)){
                        findViewById<TextView>(R.id.unbinding).visibility = View.GONE
                    }
                    // Makes layout_view at least the screen height minus 202 dp tall, placed 107
                    // dp from the top. For example, on a 2000 px screen where 202 dp is 606 px,
                    // topheight is 1394, so a shorter layout_view is resized to 1394 px. The
                    // height read here is the last laid-out size, which is 0 before the first
                    // layout.
                    var topheight = (ToolUtil.getScreenHeight(this) - ToolUtil.dip2px(this, 202f))
                    if ( findViewById<BLLinearLayout>(R.id.layout_view).height< topheight){
                        var params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,topheight)
                        params.topMargin = ToolUtil.dip2px(this, 107f)
                        findViewById<BLLinearLayout>(R.id.layout_view).layoutParams = params
                    }
                }else{
                    showMsg(model.msg)
                }
            }
            is BaseBean->{
                // A successful bind shows the pending-review message, opens
                // ExclusiveCodeResultActivity and closes this screen with RESULT_OK, so the opener
                // is told the bind went through.
                if (model!!.code!!.equals("0")){
                    showMsg("已绑定，等待审核")
                    startActivityForResult(Intent(this,ExclusiveCodeResultActivity::class.java),1001)
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    showMsg(model.msg)
                }
            }
        }

    }

    /**
     * Clears the loading indicator before showing the presenter's failure message.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg!!)
    }

}
