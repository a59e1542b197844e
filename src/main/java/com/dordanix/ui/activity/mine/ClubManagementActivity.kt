/*
 * Shows one club's header (logo, name, code, member count) and sends taps on its management
 * entries to the matching sub-screens. initView fills the header from cached user data and
 * registers this activity as the click listener. initData asks the presenter for the club page,
 * and the result arrives in onSuccess, which stores groupInfo and the break-up times and redraws
 * the header with server data. onClick reads that stored state: most entries do nothing until
 * groupInfo has been loaded, and the dissolve entry picks one of two screens from breakUpTime.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.AssessmentSettingActivity
import com.dordanix.ui.activity.mine.group_manage.ClubDataActivity
import com.dordanix.ui.activity.mine.group_manage.DissolveClubActivity
import com.dordanix.ui.activity.mine.group_manage.DissolveIngActivity
import com.dordanix.ui.activity.mine.group_manage.EditGroupInfoActivity
import com.dordanix.ui.activity.mine.group_manage.ExtractionSettingActivity
import com.dordanix.ui.activity.mine.group_manage.FinancialManageActivity
import com.dordanix.ui.activity.mine.group_manage.FinancialStatementsActivity
import com.dordanix.ui.activity.mine.group_manage.MemberTasksActivity
import com.dordanix.ui.activity.mine.group_manage.OrderSettingActivity
import com.dordanix.ui.activity.mine.group_manage.PaymentReminderActivity
import com.dordanix.ui.activity.mine.group_manage.PenaltySettingsActivity
import com.dordanix.ui.activity.mine.group_manage.RecommendedActivity
import com.dordanix.ui.activity.mine.group_manage.SetGroupFeeActivity
import com.dordanix.ui.activity.mine.group_manage.SetGroupNumActivity
import com.dordanix.ui.activity.mine.group_manage.ToExamineActivity
import com.dordanix.ui.activity.mine.group_manage.UnBindingActivity
import com.dordanix.ui.base.BaseActivty
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.model.MemberClubPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/**
 * Acts as its own presenter view (BaseView) and click handler, so network results and taps both
 * come back to this instance.
 */
class ClubManagementActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * Null until the first successful club-page response; every entry that passes a club id
     * returns early while it is null.
     */
    private var groupInfo: MemberClubPageBean.DataDTO.ClubDTO? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_club_management
    }

    /**
     * Built with this activity as its view, so responses to member_club_page are delivered to
     * onSuccess or onFailed below.
     */
    private val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Filled from the club page response; stays empty until then, which onClick treats the same as
     * "0".
     */
    var breakUpTime = ""
    var breakUpStartTime = ""
    /**
     * The header is first drawn from Constants.userData so it is not blank before the request
     * returns; onSuccess later overwrites the same views.
     */
    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        // Requires the cached user data to hold at least one joined club, because indexing an
        // empty joinClubList throws.
        GlideEngine.loadRoundUserIcon(findViewById(R.id.group_img),Constants.userData.joinClubList[0].clubLogo)
        findViewById<TextView>(R.id.tv_club_name).text = Constants.userData.joinClubList[0].clubName
        findViewById<BLTextView>(R.id.club).text = "专属码:  "+ Constants.userData.joinClubList[0].clubCode
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.edit_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.set_num_l).setOnClickListener(this)
        findViewById<TextView>(R.id.press).setOnClickListener(this)
        findViewById<TextView>(R.id.finance).setOnClickListener(this)
        findViewById<TextView>(R.id.fee).setOnClickListener(this)
        findViewById<TextView>(R.id.extraction).setOnClickListener(this)
        findViewById<TextView>(R.id.assessment).setOnClickListener(this)
        findViewById<TextView>(R.id.financial_m).setOnClickListener(this)
        findViewById<TextView>(R.id.fine).setOnClickListener(this)
        findViewById<TextView>(R.id.task).setOnClickListener(this)
        findViewById<TextView>(R.id.data).setOnClickListener(this)
        findViewById<TextView>(R.id.recommended).setOnClickListener(this)
        findViewById<TextView>(R.id.unbinding).setOnClickListener(this)
        findViewById<BLTextView>(R.id.clun_unbinding).setOnClickListener(this)
        findViewById<TextView>(R.id.to_examine).setOnClickListener(this)
        findViewById<TextView>(R.id.order_set).setOnClickListener(this)
        findViewById<TextView>(R.id.club_resouce).setOnClickListener(this)
        findViewById<TextView>(R.id.gift_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.order_setting).setOnClickListener(this)

    }

    /**
     * Starts the asynchronous club-page request; nothing is returned here, and the data lands in
     * onSuccess.
     */
    override fun initData() {
        super.initData()
        myPresenter.member_club_page()
    }

    /**
     * Re-requesting on every resume lets changes made in a sub-screen, such as a new name or logo,
     * show up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }
    /**
     * Dispatches by comparing the tapped view with each findViewById result in turn; only the
     * first match runs, and a tap on an unmatched view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.back_btn)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.edit_btn)) {
            // Taps before the club page has loaded are dropped silently, with no message.
            if(groupInfo == null) return
            // Ignores a second tap that AntiDoubleClickHelper judges too fast, so one quick double
            // tap opens only one screen.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, EditGroupInfoActivity::class.java)
            // The extra keys differ in case between entries ("clubid" here, "clubId" further
            // down), so each key must match exactly what its target screen reads.
            intent.putExtra("clubid",groupInfo!!.clubId)
            intent.putExtra("clubname",groupInfo!!.clubName)
            intent.putExtra("from","edit")
            intent.putExtra("clubimg",groupInfo!!.clubLogo)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.set_num_l)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, SetGroupNumActivity::class.java)
            intent.putExtra("clubid",groupInfo!!.clubId)
            // A fixed string literal is passed, not a value read from groupInfo.
            intent.putExtra("clubnum","32")
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.press)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, PaymentReminderActivity::class.java)
            intent.putExtra("clubid",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.finance)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, FinancialStatementsActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.fee)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, SetGroupFeeActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.extraction)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, ExtractionSettingActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.assessment)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, AssessmentSettingActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.financial_m)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, FinancialManageActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.fine)) {//罚金设置
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, PenaltySettingsActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.task)) {
            // Needs no loaded club data, so it opens even before the first response.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, MemberTasksActivity::class.java)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.data)) {
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, ClubDataActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.recommended)) {//推广赛
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, RecommendedActivity::class.java)
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.unbinding)) {//解绑
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, UnBindingActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        } else if (v == findViewById<BLTextView>(R.id.clun_unbinding)) {//解散
            //breakUpTime为0和空时表示未申请解散
            if (!TextUtils.isEmpty(breakUpTime) &&  !"0".equals(breakUpTime)) {
                // Reached only when a break-up time is set; for example breakUpTime "1700" opens
                // the in-progress screen, while "" or "0" falls to the else branch. This path does
                // not need groupInfo, because it passes only the two stored time strings.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, DissolveIngActivity::class.java)
                intent.putExtra("breakUpTime",breakUpTime)
                intent.putExtra("breakUpStartTime",breakUpStartTime)
                startActivity(intent)
            }else{
                // Starting a new dissolution needs the club's name and id, so this branch waits
                // for groupInfo like the other entries.
                if(groupInfo == null) return
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, DissolveClubActivity::class.java)
                intent.putExtra("clubName",groupInfo!!.clubName)
                intent.putExtra("clubId",groupInfo!!.clubId)
                startActivity(intent)
            }
        }else if (v == findViewById<TextView>(R.id.to_examine)) {//报名审核
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, ToExamineActivity::class.java)
            startActivity(intent)
        }else if (v == findViewById<TextView>(R.id.order_set)) {//冻结报名
            if(groupInfo == null) return
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // Passes the club id under the same "clubId" key as the finance entries.
            val intent = Intent(this, FreezePlayActivity::class.java)
            intent.putExtra("clubId",groupInfo!!.clubId)
            startActivity(intent)
        }else if (v == findViewById<TextView>(R.id.club_resouce)) {//可用资源
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, ClubResourceActivity::class.java)
            startActivity(intent)
        }else if (v == findViewById<TextView>(R.id.gift_setting)) {//礼物设置
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, GiftSettingActivity::class.java)
            startActivity(intent)
        }else if (v == findViewById<TextView>(R.id.order_setting)) {//订单设置
            // Unlike the other entries, it skips the double-tap check, so only the groupInfo guard
            // applies here.
            if(groupInfo == null) return
            startActivity(Intent(this, OrderSettingActivity::class.java).putExtra("clubId",groupInfo!!.clubId))
        }
    }

    /**
     * The generic T lets one callback take any response type, and only MemberClubPageBean is
     * handled. Any other model is ignored without a message.
     */
    override fun onSuccess(model: T) {
        if (model is MemberClubPageBean){
            val bean = model as MemberClubPageBean
            // A code of "0" is treated as success; any other value shows the server's msg and
            // leaves the earlier state in place.
            if (bean.code.equals("0")){
                // Setting groupInfo here is what enables the guarded entries in onClick.
                this.groupInfo = bean.data.club
                GlideEngine.loadRoundUserIcon(findViewById(R.id.group_img),groupInfo!!.clubLogo)
                findViewById<TextView>(R.id.tv_club_name).text = bean.data.club.clubName
                findViewById<BLTextView>(R.id.club).text = "专属码:  "+ bean.data.club.clubCode
                // Only the server response fills the member count; initView does not set it from
                // cached data.
                findViewById<TextView>(R.id.club_member_number).text = bean.data.clubMemberNumber.toString() + "人"
                // These times decide which dissolve screen onClick opens, and they are also
                // forwarded to it.
                breakUpTime = bean.data.club.breakUpTime
                breakUpStartTime = bean.data.club.breakUpStartTime
            }else{
                // Shows the server message while groupInfo and the header keep their last values.
                showMsg(bean.msg)
            }
        }
    }

    /**
     * Request failures only show the message, so groupInfo keeps whatever value it had, possibly
     * null.
     */
    override fun onFailed(msg: String) {
        showMsg(msg)
    }
}
