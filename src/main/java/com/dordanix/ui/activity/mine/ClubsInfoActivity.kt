/*
 * Shows one club's details and lets the user bind to it, unbind from it, or open the club's fee,
 * task, fine and profile pages. initView fills the header, either from the user's first joined
 * club or from intent extras, and hides rows according to userIdentity. initData then asks
 * MyPresenter for either the club by code or the member club page, depending on the "from" extra.
 * onSuccess checks the runtime type of each response model to refresh the screen, relabel the
 * action button, or finish with RESULT_OK after a bind request succeeds. clubCode and clubId are
 * shared state: they are set from extras or responses and passed on to bind requests and follow-up
 * pages.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.Contact.UnbindingActivity
import com.dordanix.ui.activity.login.AuditingActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.EditNickNameDialog
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ChangePhoneBean
import com.zallenex.svga.model.GetCodeClubBean
import com.zallenex.svga.model.MemberClubPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_clubs_info.*
import java.util.HashMap

/**
 * T is the type of model passed to onSuccess, but the class tests each model's runtime type with
 * is-checks rather than relying on T.
 */
class ClubsInfoActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * Holds the action button label from the "btn_txt" extra; responses in onSuccess later
     * overwrite the button text directly.
     */
    var type: String = ""
    var clubCode: String = ""
    /**
     * Stays empty until a club response arrives, so any page opened before then receives an empty
     * clubId.
     */
    var clubId: String = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_clubs_info
    }

    /**
     * Constructed with this activity as the BaseView, so its results come back through onSuccess
     * and onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this@ClubsInfoActivity)

    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()

        // Both extras are asserted non-null, so starting this activity without "code" or "btn_txt"
        // throws a NullPointerException here.
        clubCode = intent.getStringExtra("code")!!
        type = intent.getStringExtra("btn_txt")!!
        // Users who are not ORDINARY and have joined a club see the first joined club's header and
        // the alias row; a later response from initData overwrites these header fields.
        if (Constants.userData.joinClubList != null && Constants.userData.joinClubList.size > 0  && Constants.userData.userIdentity!="ORDINARY") {
            GlideEngine.loadRoundUserIcon(user_img, Constants.userData.joinClubList[0].clubLogo)
            tv_club_name.text = Constants.userData.joinClubList[0].clubName
            club.text = "专属码：" + Constants.userData.joinClubList[0].clubCode
            alias_l.visibility = View.VISIBLE
            alias_line.visibility = View.VISIBLE
        } else {
            // The "from" extra is also asserted non-null on this path.
            if (intent.getStringExtra("from")!! == "myclubinfo") {
                GlideEngine.loadRoundUserIcon(user_img, intent.getStringExtra("logo"))
                tv_club_name.text = intent.getStringExtra("name")
                club.text = "专属码：" + intent.getStringExtra("code")
            }
        }
        clun_unbinding.text = type
        // ORDINARY hides the play-time section, PLAY_WITH shows it, and any other identity shows
        // it but hides the group fee, task and fine rows and the action button.
        if (Constants.userData.userIdentity == "ORDINARY") {
            playtime_layout.visibility = View.GONE
            clun_unbinding.visibility=View.VISIBLE
        } else if (Constants.userData.userIdentity == "PLAY_WITH") {
            playtime_layout.visibility = View.VISIBLE
            clun_unbinding.visibility=View.VISIBLE
        } else {
            playtime_layout.visibility = View.VISIBLE
            my_group_fee.visibility = View.GONE
            my_group_line.visibility = View.GONE
            my_tasks_l.visibility = View.GONE
            my_tasks_line.visibility = View.GONE
            my_fine_l.visibility = View.GONE
            my_fine_line.visibility = View.GONE
            clun_unbinding.visibility=View.GONE
        }
        back_btn.setOnClickListener(this)
        clun_unbinding.setOnClickListener(this)
        my_group_fee.setOnClickListener(this)
        my_data.setOnClickListener(this)
        my_tasks_l.setOnClickListener(this)
        my_fine_l.setOnClickListener(this)
        alias_name.setOnClickListener(this)
        edit_ic.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // For example, "from" = "mainfragment4" loads the member club page and yields a
        // MemberClubPageBean; any other value looks the club up by code and yields a
        // GetCodeClubBean.
        if (intent.getStringExtra("from")!! != "mainfragment4") {
            if (TextUtils.isEmpty(clubCode)) {
                clubCode = intent.getStringExtra("code")!!
            }
            myPresenter.get_code_club(clubCode)
            // 专属码
        } else {
            myPresenter.member_club_page()
            // 会员
        }
    }

    override fun onClick(v: View?) {
        if (v == back_btn) {
            finish()
        } else if (v == clun_unbinding) {
            // The button's own text acts as its state: the under-review label does nothing, the
            // bind label sends a bind request, and any other label opens UnbindingActivity.
            if (clun_unbinding.text.toString() == "审核中") {
                return
            }
            if (clun_unbinding.text.toString() == "绑定俱乐部") {
                val map = HashMap<String, Any>()
                // The request depends on origin and identity: Apply_identity sends
                // club_member_join with "clubCode"; otherwise ORDINARY sends add_boos with "code"
                // and PLAY_WITH sends add_club with "clubCode". Other identities send no request,
                // but the loading indicator is still shown.
                if (intent.getStringExtra("from") != null && intent.getStringExtra("from") == "Apply_identity") { //加入俱乐部
                    map["clubCode"] = clubCode
                    // A new MyPresenter bound to this activity is used, so its reply still arrives
                    // in onSuccess.
                    MyPresenter<Any>(MyApplication.app, this@ClubsInfoActivity).club_member_join(map)
                } else {
                    if (Constants.userData.userIdentity == "ORDINARY") { //添加专属码听主
                        map["code"] = clubCode
                        MyPresenter<Any>(MyApplication.app, this@ClubsInfoActivity).add_boos(map)
                    } else if (Constants.userData.userIdentity == "PLAY_WITH") { //绑定专属码
                        map["clubCode"] = clubCode
                        MyPresenter<Any>(MyApplication.app, this@ClubsInfoActivity).add_club(map)
                    }
                }
                showLoading()
            } else {
                // isFastClick stops rapid taps from opening the same page twice.
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this@ClubsInfoActivity, UnbindingActivity::class.java)
                intent.putExtra("clubId", clubId)
                intent.putExtra("from", "club")
                // Request code 1003 is matched in onActivityResult.
                startActivityForResult(intent, 1003)
            }
        } else if (v == my_group_fee) {
            if (AntiDoubleClickHelper.isFastClick()) return
            val intent = Intent(this@ClubsInfoActivity, MyGroupFeeActivity::class.java)
            intent.putExtra("clubId", clubId)
            startActivity(intent)
            // 群费
        } else if (v == my_data) {
            // 我的资料
            if (AntiDoubleClickHelper.isFastClick()) return
            startActivity(Intent(this@ClubsInfoActivity, MyDataActivity::class.java))
        } else if (v == my_tasks_l) {
            // 任务
            if (AntiDoubleClickHelper.isFastClick()) return
            startActivity(Intent(this@ClubsInfoActivity, MyTasksActivity::class.java))
        } else if (v == my_fine_l) {
            // 我的罚款
            if (AntiDoubleClickHelper.isFastClick()) return
            val intent1 = Intent(this@ClubsInfoActivity, MyFineActivity::class.java)
            intent1.putExtra("clubId", clubId)
            startActivity(intent1)
        }else if (v==edit_ic||v==alias_name ){
            showNicknamePopwindow()
        }
    }

    fun showNicknamePopwindow() {
        // The dialog is prefilled with the alias text currently shown, which may be the
        // placeholder prompt set in onSuccess.
        val dialog = EditNickNameDialog(this, alias_name.getText().toString(), "马甲名", 0,R.style.BottomSheetDialog)
        dialog.setListener(object : EditNickNameDialog.OnPreserveListener {
            override fun toPreserve(nickName: String) {
                // The new alias appears at once, before the server replies, and onFailed does not
                // restore the previous text.
                alias_name!!.text = nickName
                val map = HashMap<String, Any>()
                map["alias"] = nickName
                showLoading()
                myPresenter.changeUserAlias(map)
            }
        })
        dialog.show()
    }

    /**
     * Loading is dismissed first, so every response type, including ignored ones, clears the
     * indicator.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is GetCodeClubBean) {
            // This model's code is compared as the Int 0, while the other models compare against
            // the string "0".
            if (model.code == 0) {
                clubCode = model.data.clubCode
                clubId = model.data.clubId
                tv_club_name.text = model.data.clubName
                club.text = "专属码：" + model.data.clubCode
                GlideEngine.loadRoundUserIcon(user_img, model.data.clubLogo)
                club_order_number.setText(model.data.orderCount.toString() + "单")
                club_member_number.setText(model.data.clubMemberNumber.toString() + "人")
                // An empty joinTime or the value "0" counts as not joined and hides the join-time
                // row.
                if (!TextUtils.isEmpty(model.data.joinTime) && model.data.joinTime != "0") {
                    join_time_l.visibility = View.VISIBLE
                    join_time.setText(DateUtil.timeStamp3Date(model.data.joinTime))
                } else {
                    join_time_l.visibility = View.GONE
                }
                // The club-by-code view always hides the play-time section, whatever initView
                // chose for the identity.
                playtime_layout.visibility = View.GONE
                // TO_BE_JOINED maps to the under-review label, NORMAL to the unbind label, and
                // anything else or an empty status to the bind label; onClick then acts on that
                // label.
                if (!TextUtils.isEmpty(model.data.memberStatus)) {
                    if (model.data.memberStatus == "TO_BE_JOINED") {
                        clun_unbinding.text = "审核中"
                    } else if (model.data.memberStatus == "NORMAL") {
                        clun_unbinding.text = "解绑俱乐部"
                    } else {
                        clun_unbinding.text = "绑定俱乐部"
                    }
                } else {
                    clun_unbinding.text = "绑定俱乐部"
                }
                // Pads layout_view so the content reaches the screen bottom. With a 1920px screen
                // and 202dp at density 3 (606px), the target is 1314px; if view is 1000px tall,
                // layout_view becomes 314px high. No padding is applied when view is already
                // taller.
                val screenHeight = ToolUtil.getScreenHeight(this@ClubsInfoActivity) - ToolUtil.dip2px(this@ClubsInfoActivity, 202f)
                if (view!!.getHeight() < screenHeight) {
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        screenHeight - view!!.getHeight()
                    )
                    layout_view.setLayoutParams(lp)
                }

            }else{
                showMsg(model.msg)
            }
        } else if (model is MemberClubPageBean) {
            if (model.code == "0") {
                clubCode = model.data.club.clubCode
                clubId = model.data.club.clubId
                GlideEngine.loadRoundUserIcon(user_img, model.data.club.clubLogo)
                tv_club_name.text = model.data.club.clubName
                club.text = "专属码：" + model.data.club.clubCode
                club_member_number.setText(model.data.clubMemberNumber.toString() + "人")
                club_order_number.setText(model.data.orderCount.toString() + "单")
                if (TextUtils.isEmpty(model.data.joinTime)) {
                    join_time_l.visibility = View.GONE
                } else {
                    join_time_l.visibility = View.VISIBLE
                    join_time.setText(DateUtil.timeStamp3Date(model.data.joinTime))
                }
                // An empty alias shows a prompt text in place of a name.
                if (TextUtils.isEmpty(model.data.aliasName)) {
                    alias_name!!.text = "快来添加马甲名"
                } else {
                    alias_name!!.text = model.data.aliasName
                }
                // Each boolean flag picks between the unpaid/paid or unfinished/finished label for
                // its row.
                if (model.data.isUnpaidGroupFee) {
                    group_fee.text = "未缴纳"
                } else {
                    group_fee.text = "已缴纳"
                }
                if (model.data.isUnpaidFineFee) {
                    my_fine.text = "未缴纳"
                } else {
                    my_fine.text = "已缴纳"
                }
                if (model.data.isUnfinishedTask) {
                    my_tasks.text = "未完成"
                } else {
                    my_tasks.text = "已完成"
                }

                // This uses the same status-to-label mapping as the club-by-code branch, read from
                // data.status instead.
                if (model.data.status == "TO_BE_JOINED") {
                    clun_unbinding.text = "审核中"
                } else if (model.data.status == "NORMAL") {
                    clun_unbinding.text = "解绑俱乐部"
                } else {
                    clun_unbinding.text = "绑定俱乐部"
                }
            }else{
                showMsg(model.msg)
            }
        } else if (model is BaseBean) {
            // The message is shown whether the request succeeded or not; only code "0" ends the
            // screen.
            showMsg(model.msg)
            if (model.code == "0") {
                // When the user came from Apply_identity, AuditingActivity is opened before this
                // screen finishes with the "state" extra.
                if (intent.getStringExtra("from") != null && intent.getStringExtra("from") == "Apply_identity") {
                    val intent = Intent(this@ClubsInfoActivity, AuditingActivity::class.java)
                    intent.putExtra("auditing", "绑定审核中")
                    startActivity(intent)
                }
                val intent = Intent()
                intent.putExtra("state", "sus")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }else if (model is ChangePhoneBean) {
            dismissLoading()
            showMsg(model.msg)
        }
    }

    /**
     * A failure shows the message and clears loading, but no view state is rolled back.
     */
    override fun onFailed(msg: String) {
        showMsg(msg)
        dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful unbind finishes this screen with RESULT_OK but no data, unlike a bind
        // success, which adds the "state" extra.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
