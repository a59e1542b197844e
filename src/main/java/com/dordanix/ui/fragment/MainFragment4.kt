/*
 * Builds the user's own profile page and routes each of its buttons to a detail screen or a server
 * request. It has a header (avatar, frame, nickname, level, gender, exclusive code,
 * order-acceptance status) and sections shown or hidden by the user's identity. initView wires the
 * buttons and calls toUpUI, which draws from the shared Constants.userData or, failing that, from
 * the copy cached in MMKV. initData then asks MyPresenter for the user by token. onSuccess
 * dispatches on the response type: a user response refreshes Constants.userData, the MMKV cache
 * and the saved login record, then redraws. A BaseDataBean response triggers a refetch, and an
 * OpenAccountDetailBean response routes to real-name or wallet screens. The userInfo field and
 * several global Constants fields are the state that these paths share.
 */
package com.dordanix.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity
import com.dordanix.ui.activity.Contact.UserPreferences
import com.dordanix.ui.activity.mine.CharmActivity
import com.dordanix.ui.activity.mine.ClubManagementActivity
import com.dordanix.ui.activity.mine.ClubWalletActivity
import com.dordanix.ui.activity.mine.ClubsInfoActivity
import com.dordanix.ui.activity.mine.EditRealNameActivity
import com.dordanix.ui.activity.mine.GameCardActivity
import com.dordanix.ui.activity.mine.GameCertificationActivity
import com.dordanix.ui.activity.mine.GiftList2Activity
import com.dordanix.ui.activity.mine.GiftListActivity
import com.dordanix.ui.activity.mine.GiftReportActivity
import com.dordanix.ui.activity.mine.LianLianWalletActivity
import com.dordanix.ui.activity.mine.LianWalletCheckActivity
import com.dordanix.ui.activity.mine.MyBossActivity
import com.dordanix.ui.activity.mine.MyClubsActivity
import com.dordanix.ui.activity.mine.MyDataActivity
import com.dordanix.ui.activity.mine.MyOrder2Activity
import com.dordanix.ui.activity.mine.MyOrderActivity
import com.dordanix.ui.activity.mine.MyPlaytimeActivity
import com.dordanix.ui.activity.mine.MyTagsActivity
import com.dordanix.ui.activity.mine.RealNameActivity
import com.dordanix.ui.activity.mine.RegardActivity
import com.dordanix.ui.activity.mine.ReportSettingActivity
import com.dordanix.ui.activity.mine.SettingActivity
import com.dordanix.ui.activity.mine.SubmitCommentsActivity
import com.dordanix.ui.activity.mine.UnitPriceSettingActivity
import com.dordanix.ui.activity.mine.UserInfoActivity
import com.dordanix.ui.activity.mine.WealthActivity
import com.dordanix.ui.activity.mine.group_manage.ClubDataActivity
import com.dordanix.ui.activity.mine.group_manage.ClubListActivity
import com.dordanix.ui.activity.mine.group_manage.MemberManagementActivity
import com.dordanix.ui.activity.mine.group_manage.PenaltySettingsActivity
import com.dordanix.ui.activity.mine.group_manage.SetGroupFeeActivity
import com.dordanix.ui.activity.shopping.MyKnapsackActivity
import com.dordanix.ui.base.BaseFragment
import com.dordanix.ui.fragment.mine.TechnologyActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.ApplyIdentityDialog
import com.dordanix.view.dialog.QRPopwindow
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.OpenAccountDetailBean
import com.zallenex.svga.model.User
import com.zallenex.svga.model.UserAccount
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.model.UserManager
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil
import com.zallenex.svga.view.NeonTextView

import java.util.ArrayList
import java.util.HashMap

/**
 * @desc：我的页面fragment
 */
class MainFragment4<T> : BaseFragment(), View.OnClickListener, BaseView<T> {

    // 获取Presenter实例
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    /**
     * Current user's data as this page sees it. toUpUI replaces it with Constants.userData, and
     * onSuccess replaces it with a fresh server response. onClick reads it for every decision, so
     * it must be set before any button does anything.
     */
    var userInfo = UserInfoBean().data

    /**
     * Inflated layout that holds every view id looked up below with requireView().findViewById.
     */
    override fun setLayoutId(): Int {
        return R.layout.fragment_main4
    }

    override fun initView() {
        super.initView()
        // Every button but naming_l routes through onClick on this fragment, which tells them
        // apart by comparing the clicked view to a fresh findViewById lookup.
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener(this)
        requireView().findViewById<BLLinearLayout>(R.id.level_l).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.qr_img).setOnClickListener(this)
        requireView().findViewById<BLLinearLayout>(R.id.order_receiving_status).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.change_identity).setOnClickListener(this)
        requireView().findViewById<BLTextView>(R.id.wallet_to_see).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.user_info).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.playtime_l).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.boss_l).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_club).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_club01).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_order).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_order01).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_place_order).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.gift_l).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.gift_l01).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.club_wallet).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_label).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.price_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.card_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_gameauth).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_examine).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_data).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.feedback_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.club_management).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.club_member).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.club_list).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.naming_l).setOnClickListener {
            // This lambda bypasses onClick, so it runs without the userInfo guard and without the
            // fast-click check that the other buttons get.
            startActivity(Intent(context, com.dordanix.ui.activity.mine.naming.NamingSettingActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.about).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.fee).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.fine).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.data).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.exclusive_code).setOnClickListener(this)
        requireView().findViewById<BLTextView>(R.id.label_l).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.service_btn).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_knapsack01).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_knapsack).setOnClickListener(this)
        requireView().findViewById<BLLinearLayout>(R.id.authentication_l).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.report_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gift_report).setOnClickListener(this)

        // Draws the page from already known data before the network request in initData returns.
        // If neither Constants.userData nor the MMKV cache holds anything, toUpUI returns and the
        // views keep their layout defaults.
        toUpUI()
    }

    override fun initData() {
        super.initData()
        // Result arrives in onSuccess as a UserInfoBean. That path stores the data globally,
        // caches it and calls toUpUI again.
        myPresenter.getUserByToken()
    }

    /**
     * Branches by identity (===) against each candidate view, re-finding the view per comparison,
     * so the first matching branch wins. Most branches drop a click that
     * AntiDoubleClickHelper.isFastClick reports as too quick. Several also block the action with a
     * dialog when userStatus is "0"; that dialog says the account is being closed.
     */
    override fun onClick(v: View?) {
        // Ignores every click until userInfo and its userIdentity are non-null, that is, until
        // toUpUI or onSuccess has loaded a user.
        userInfo?.userIdentity ?: return
        if (v === requireView().findViewById<TextView>(R.id.exclusive_code)) {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the special code when it is non-empty and not "0", otherwise the plain
            // userCode. This is the same rule toUpUI uses for the visible label. Example:
            // userSpecialCode "0" and userCode "123" puts "123" on the clipboard.
            val clip: ClipData = ClipData.newPlainText("Label", if (!TextUtils.isEmpty(userInfo.userSpecialCode) && !userInfo.userSpecialCode.equals("0")) userInfo.userSpecialCode else userInfo.userCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        } else if (v === requireView().findViewById<LinearLayout>(R.id.user_info)) {
            //用户信息
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // Started through the activity, not the fragment, so result code 1005 is delivered to
            // the activity's onActivityResult rather than to this fragment.
            requireActivity().startActivityForResult(Intent(context, UserInfoActivity::class.java),
                1005)
        } else if (v === requireView().findViewById<BLLinearLayout>(R.id.level_l)) {
            //等级跳转
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // ORDINARY users open the wealth-level screen and every other identity opens the charm
            // screen. This matches toUpUI, which shows the wealth icon only for ORDINARY. Both use
            // request code 1003 on the activity.
            if (Constants.userData.userIdentity.equals("ORDINARY")) {
                requireActivity().startActivityForResult(Intent(context, WealthActivity::class.java),
                    1003)
            } else {
                requireActivity().startActivityForResult(Intent(context, CharmActivity::class.java),
                    1003)
            }
        } else if (v === requireView().findViewById<ImageView>(R.id.qr_img)) {
            if (userInfo == null) {
                return
            }
            // Account status "0" stops the QR popup and shows the closing-account dialog instead.
            if (userInfo.userStatus.equals("0")) {
                TextDialog(context, "您的账号注销中！").show()
                return
            }
            // Each click builds a new popup. ToolUtil adjusts it to extend over the status bar,
            // and it is shown anchored to fl_content at the bottom centre.
            val popupWindow = QRPopwindow(requireContext())
            ToolUtil.fitPopupWindowOverStatusBar(popupWindow, true)
            if (!popupWindow.isShowing) {
                popupWindow.showAtLocation(
                    requireView().findViewById<RelativeLayout>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            } else {
                popupWindow.dismiss()
            }
        } else if (v === requireView().findViewById<BLTextView>(R.id.wallet_to_see)) {
            //账户
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // Loading stays on screen until onSuccess or onFailed calls dismissLoading. The
            // request is sent with an empty parameter map.
            showLoading()
            val params: MutableMap<String?, Any?> =
                HashMap()
            myPresenter.userAccountInfo(params)
        } else if (v === requireView().findViewById<TextView>(R.id.tv_setting)) {
            if (!AntiDoubleClickHelper.isFastClick()) {
                startActivity(Intent(activity, SettingActivity::class.java))
            }
        } else if (v === requireView().findViewById<BLLinearLayout>(R.id.order_receiving_status)) {
            //接单切换
            showLoading()
            val params: MutableMap<String?, Any?> =
                HashMap()
            // Requests the opposite of the current state. Only an exact "OFF" asks for "ON", and
            // any other value asks for "OFF". When the reply is a BaseDataBean with code "0",
            // onSuccess refetches the user, so toUpUI redraws the new status. No fast-click check
            // guards this toggle.
            if (userInfo.userIsAcceptOrder.equals("OFF")) {
                params["status"] = "ON"
                myPresenter.changeUserIsAcceptOrders(params)
            } else {
                params["status"] = "OFF"
                myPresenter.changeUserIsAcceptOrders(params)
            }
        } else if (v === requireView().findViewById<ImageView>(R.id.change_identity)) {
            //切换身份
            if (userInfo.userStatus.equals("0")) {
                TextDialog(context, "您的账号注销中！").show()
                return
            }
            // Identity dialog receives the user's certification value. It is blocked first when
            // the account status is "0".
            ApplyIdentityDialog(context, userInfo.userIsCertification).show()
        } else if (v === requireView().findViewById<TextView>(R.id.playtime_l)) {
            //陪玩时段
            if (userInfo.userStatus.equals("0")) {
                TextDialog(context, "您的账号注销中！").show()
                return
            }
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MyPlaytimeActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.boss_l)) {
            //我的老板
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MyBossActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.my_club01)) {
            //绑定或解绑俱乐部
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // With no joined club, opens the code-entry screen to bind one. With at least one,
            // opens the club info screen with an empty code and an unbind button label.
            if (userInfo.joinClubList.size < 1) {
                val intent = Intent(context, ExclusiveCodeActivity::class.java)
                intent.putExtra("from", "my_clubs")
                intent.putExtra("title", "绑定俱乐部")
                startActivity(intent)
            } else {
                val intent = Intent(context, ClubsInfoActivity::class.java)
                intent.putExtra("code", "")
                intent.putExtra("from", "mainfragment4")
                intent.putExtra("btn_txt", "解绑俱乐部")
                startActivity(intent)
            }
        } else if (v === requireView().findViewById<TextView>(R.id.my_club)) {
            //我的俱乐部
            if (userInfo.userStatus.equals("0")) {
                TextDialog(context, "您的账号注销中！").show()
                return
            }
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // My-clubs screen is reachable only when the account status is not "0" and the click
            // is not a fast repeat.
            startActivity(Intent(context, MyClubsActivity::class.java))
        } else if (v === requireView().findViewById<RelativeLayout>(R.id.my_order01)) {
            //接单记录
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MyOrder2Activity::class.java))
        } else if (v === requireView().findViewById<RelativeLayout>(R.id.my_order)) {
            //我的订单/陪玩订单
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // Both my_order and my_place_order open the same MyOrderActivity with no extras.
            startActivity(Intent(context, MyOrderActivity::class.java))
        } else if (v === requireView().findViewById<RelativeLayout>(R.id.my_place_order)) {
            //我的下单
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MyOrderActivity::class.java))
        } else if (v === requireView().findViewById<RelativeLayout>(R.id.gift_l01)) {
            //礼物收入
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, GiftList2Activity::class.java))
        } else if (v === requireView().findViewById<RelativeLayout>(R.id.gift_l)) {
            //礼物中心
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, GiftListActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.club_wallet)) {
            //俱乐部钱包
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, ClubWalletActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.my_label)) {
            //我的标签
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MyTagsActivity::class.java))
        } else if (v === requireView().findViewById<RelativeLayout>(R.id.my_knapsack) || v === requireView().findViewById<RelativeLayout>(
                R.id.my_knapsack01
            )
        ) {
            //我的背包
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // Both knapsack entries share one branch and open the same screen.
            startActivity(Intent(context, MyKnapsackActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.price_setting)) {
            //价格设置
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(activity, UnitPriceSettingActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.card_setting)) {
            //卡的设置
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(activity, GameCardActivity::class.java))
        }else if (v === requireView().findViewById<TextView>(R.id.report_setting)) {
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(activity, ReportSettingActivity::class.java))
        }else if (v === requireView().findViewById<TextView>(R.id.gift_report)) {
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(activity, GiftReportActivity::class.java))
        }
        else if (v === requireView().findViewById<TextView>(R.id.my_gameauth)) {
            //游戏认证
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(activity, GameCertificationActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.my_examine)) {
            //接单技术
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, TechnologyActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.my_data)) {
            //个人资料
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MyDataActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.feedback_btn)) {
            loadUsers()
            // Fast-click check comes after loadUsers here, so loadUsers runs even for a dropped
            // repeat click.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, SubmitCommentsActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.club_management)) {
            //俱乐部管理
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, ClubManagementActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.club_member)) {
            //成员管理
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, MemberManagementActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.club_list)) {
            //俱乐部人员列表
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivity(Intent(context, ClubListActivity::class.java))
        } else if (v === requireView().findViewById<TextView>(R.id.about)) {
            //关于我们
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(context, RegardActivity::class.java)
            intent.putExtra("title", "关于我们")
            // Title and page address are passed as extras for the screen to load.
            intent.putExtra("url", "https://agreement.example/protocol/about_us.html")
            startActivity(intent)
        } else if (v === requireView().findViewById<TextView>(R.id.fee)) {
            //收费设置
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(context, SetGroupFeeActivity::class.java)
            // Club-scoped settings use the first entry of joinClubList. onSuccess and toUpUI read
            // the same entry for resourceMember and the admin check.
            intent.putExtra("clubId", (userInfo.joinClubList.get(0) as UserInfoBean.DataBean.JoinClubBean).clubId)
            startActivity(intent)
        } else if (v === requireView().findViewById<TextView>(R.id.fine)) {
            //罚款设置
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(context, PenaltySettingsActivity::class.java)
            // Same first-club id as the fee screen, so both settings pages act on one club.
            intent.putExtra("clubId", (userInfo.joinClubList.get(0) as UserInfoBean.DataBean.JoinClubBean).clubId)
            startActivity(intent)
        } else if (v === requireView().findViewById<TextView>(R.id.data)) {
            //俱乐部数据
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(context, ClubDataActivity::class.java)
            intent.putExtra("clubId", (userInfo.joinClubList.get(0) as UserInfoBean.DataBean.JoinClubBean).clubId)
            startActivity(intent)
        } else if (v === requireView().findViewById<TextView>(R.id.service_btn)) {
            //客服
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(context, TUIC2CChatActivity::class.java)
            // Opens a one-to-one chat with chatType 1 and the fixed chatId "service".
            // FLAG_ACTIVITY_NEW_TASK is added to the intent.
            intent.putExtra("chatType", 1)
            intent.putExtra("chatId", "service")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (v === requireView().findViewById<BLLinearLayout>(R.id.authentication_l)) {
            //实名认证
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(context, RealNameActivity::class.java)
            intent.putExtra("type", "authentication")
            // Started on the fragment, so request code 1002 comes back to this fragment's
            // onActivityResult. onSuccess uses the same code for its real-name routes.
            startActivityForResult(
                intent,
                1002
            )
        }
    }

    ///保存用户数据到sp
    fun saveUsers(userManager: UserManager) {
        // Stores the full list from userManager.getAllUsers() as one JSON string under "users" in
        // the private "user_data" preferences. It does nothing when the fragment has no context.
        // apply() writes in the background.
        val sharedPref = context?.getSharedPreferences("user_data", Context.MODE_PRIVATE)
            ?: return
        val editor = sharedPref.edit()
        val usersJson = Gson().toJson(
            userManager.getAllUsers()
        )
        editor.putString("users", usersJson)
        editor.apply()
    }

    ///加载用户数据
    fun loadUsers(): UserManager? {
        // Reads what saveUsers wrote and rebuilds a UserManager from it. It returns null only when
        // there is no context. A missing "users" key gives an empty UserManager.
        val sharedPref = context?.getSharedPreferences("user_data", Context.MODE_PRIVATE)
            ?: return null
        val usersJson = sharedPref.getString("users", null)
        val manager = if (usersJson != null) {
            // TypeToken keeps the generic element type, so Gson produces UserAccount objects
            // rather than untyped maps.
            val usersList: ArrayList<UserAccount> = Gson().fromJson(
                usersJson,
                object :
                    TypeToken<ArrayList<UserAccount?>?>() {}.type
            )
            val userManager = UserManager()
            // Re-adds each stored account through addUser in list order, so the manager ends up in
            // the order the accounts were saved.
            for (user in usersList) {
                userManager.addUser(user)
            }
            userManager
        } else {
            UserManager()
        }
        return manager
    }

    /**
     * Loading is dismissed first for every response. Because T is generic, the branch is chosen by
     * the runtime type of model: user info, a plain BaseDataBean, or account detail. Any other
     * type does nothing further.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is UserInfoBean) {
            val userInfoBean = model as? UserInfoBean
            // Code "0" means success. Any other code only shows the server message and leaves
            // userInfo and the cache unchanged.
            if (userInfoBean!!.code.equals("0")) {
                userInfo = userInfoBean.data
                // Publishes the user globally, since toUpUI and the level branch of onClick read
                // Constants.userData rather than this field.
                Constants.userData = userInfo
                // Caches the whole response JSON under "userInfoData". toUpUI decodes this key
                // when Constants.userData is null.
                MmkvSpUtil.encode("userInfoData", GsonUtils.beanToJson(model))
                if (userInfo.joinClubList != null && userInfo.joinClubList.size > 0) {
                    // Taken from the first joined club only when the list is non-empty. With no
                    // clubs, the previous global value is kept.
                    Constants.RESOURCE_MEEMBER =
                        (userInfo.joinClubList.get(0) as UserInfoBean.DataBean.JoinClubBean).resourceMember
                }
                // Redraw must follow the assignments above, because toUpUI re-reads
                // Constants.userData into userInfo.
                toUpUI()

                ///保存用户登录信息到本地
                var uid = if (Constants.userData.userSpecialCode == "0") {
                    Constants.userData.userCode
                } else {
                    var spcode = Constants.userData.userSpecialCode
                    if(spcode.isEmpty()){
                        Constants.userData.userCode
                    }else{
                        Constants.userData.userSpecialCode
                    }
                }
                // Records this login (id, avatar, nickname and the current Constants.USER_TOKEN)
                // through UserPreferences.
                UserPreferences(requireContext()).saveUser(
                    User(
                        uid, Constants.userData.userAvatar, Constants.userData.userNickname, Constants.USER_TOKEN
                    )
                )

                //判断是否开户
                if (Constants.userData.lianPayStatus.equals("NORMAL")) {
                    // Only an exact lianPayStatus of "NORMAL" marks the account as opened. Every
                    // other value, including null, sets false.
                    Constants.IS_OPEN_ACCOUNT = true
                } else {
                    Constants.IS_OPEN_ACCOUNT = false
                }

            } else {
                ToastUtils.showShort(userInfoBean.msg)
            }
        } else if(model is BaseDataBean){
            var baseBean = model as? BaseDataBean
            if (baseBean!!.code.equals("0")) {
                // Success of a change request such as the order-acceptance toggle is followed by a
                // refetch, so the page redraws with the server's current state.
                myPresenter.getUserByToken()
            } else {
                ToastUtils.showShort(baseBean.msg)
            }
        } else if(model is OpenAccountDetailBean){
            val openAccountDetailBean = model as OpenAccountDetailBean
            // Response code is stored globally before the success check, so the routing below sees
            // error codes too.
            Constants.USER_AUTH = openAccountDetailBean!!.code
            if (openAccountDetailBean.code.equals("0")) {
                // Account detail is replaced only on code "0". For other codes the status routing
                // further down reads whatever Constants.openAccount already held.
                Constants.openAccount = openAccountDetailBean.data
                if(openAccountDetailBean.data.isOldWalletHasBalance){
                    // Real-name entry is shown only while the old wallet still has a balance, and
                    // is hidden otherwise.
                    requireView().findViewById<BLLinearLayout>(R.id.authentication_l).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<BLLinearLayout>(R.id.authentication_l).visibility = View.GONE
                }
            }
            // Codes "1009" and "3005" send the user to real-name authentication with request code
            // 1002. "3006" opens the real-name edit screen. Any other code falls through to
            // routing by the account's lianUserStatus.
            if (Constants.USER_AUTH.equals("1009") || Constants.USER_AUTH.equals("3005")) {
                var intent = Intent(context, RealNameActivity::class.java)
                intent.putExtra("type", "authentication")
                startActivityForResult(intent, 1002)
            } else if (Constants.USER_AUTH.equals("3006")) {
                startActivity(Intent(context, EditRealNameActivity::class.java))
            } else {
                // Status routing: "NORMAL" opens the wallet. "CHECK_PENDING", "PAUSE", "CANCEL"
                // and "ACTIVATE_PENDING" open the status page. "WAIT_CHECK" goes back to real-name
                // authentication. Any other status opens nothing.
                if (Constants.openAccount.user.lianUserStatus.equals("NORMAL")) {
                    //正常状态，进入钱包
                    startActivity(Intent(context, LianLianWalletActivity::class.java))
                } else if (Constants.openAccount.user.lianUserStatus.equals("CHECK_PENDING") || Constants.openAccount.user.lianUserStatus.equals("PAUSE") || Constants.openAccount.user.lianUserStatus.equals(
                        "CANCEL"
                    ) || Constants.openAccount.user.lianUserStatus.equals("ACTIVATE_PENDING")
                ) {
                    //审核中、暂停、销户、待激活，跳转页面显示状态和原因
                    val intent = Intent(context, LianWalletCheckActivity::class.java)
                    // Status page receives the status and the server's remark so it can show the
                    // reason.
                    intent.putExtra("status", Constants.openAccount.user.lianUserStatus)
                    // Remark is read from this response, which on code "0" is the same object just
                    // stored in Constants.openAccount.
                    intent.putExtra("remark", openAccountDetailBean.data.user.remark)
                    startActivity(intent)
                } else if (Constants.openAccount.user.lianUserStatus.equals("WAIT_CHECK")) {
                    val intent = Intent(context, RealNameActivity::class.java)
                    intent.putExtra("type", "authentication")
                    startActivityForResult(intent, 1002)
                }
            }
        }
    }

    /**
     * Loading is closed here as well, so a failed request does not leave the loading view up. The
     * failure message is toasted as received.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }

    //更新UI
    fun toUpUI(){
        // Restores the global user from the MMKV copy written in onSuccess when it is missing. An
        // empty or absent cache returns before any view is touched.
        if (Constants.userData == null) {
            val userInfoDataStr = MmkvSpUtil.decodeString("userInfoData")
            if (TextUtils.isEmpty(userInfoDataStr)) {
                return
            }
            //缓存有就直接用
            Constants.userData = GsonUtils.jsonToBean(
                userInfoDataStr,
                UserInfoBean::class.java
            ).data
        }
        // From here userInfo and Constants.userData refer to the same data, and the code below
        // reads both interchangeably.
        userInfo = Constants.userData
        ///加载头像和头像框
        GlideEngine.loadRoundUserIcon(
            requireView().findViewById(R.id.user_head),
            userInfo.userAvatar
        )
        // Avatar frame animation is loaded only when a frame address exists. With none, svg_head
        // is left as it was.
        if (!TextUtils.isEmpty(userInfo.userAvatarFrame)) {
            SVGALoader.with(requireContext())
                .from(userInfo.userAvatarFrame)
                .into(requireView().findViewById(R.id.svg_head))
        }

        ///加载昵称和用户等级
        requireView().findViewById<NeonTextView>(R.id.username)
            .setText(userInfo.userNickname)
        // Username view is passed with the nobility and VIP levels to
        // GsonUtils.DetermineIdentityLevel after its text is set.
        GsonUtils.DetermineIdentityLevel(
            requireView().findViewById<NeonTextView>(R.id.username),
            userInfo.userNobilityLevel, userInfo.userVipLevel
        )

        //设置接单状态和性别
        if (!Constants.userData.userIdentity.equals("ORDINARY") && userInfo.userIsAcceptOrder.equals("ON")) {
            // Shows "can accept orders" only for a non-ORDINARY user whose userIsAcceptOrder is
            // exactly "ON". ORDINARY users always see "cannot accept orders", whatever the flag
            // says.
            requireView().findViewById<ImageView>(R.id.order_status_ic)
                .setImageResource(R.mipmap.smile_ic)
            requireView().findViewById<TextView>(R.id.order_status_txt)
                .setText("可接单")
        } else {
            requireView().findViewById<ImageView>(R.id.order_status_ic)
                .setImageResource(R.mipmap.unsmile_ic)
            requireView().findViewById<TextView>(R.id.order_status_txt)
                .setText("不可接单")
        }
        // Gender "0" hides the icon and "1" shows the boy icon. Any other value, including null,
        // shows the girl icon.
        if (userInfo.userGender.equals("0")) {
            requireView().findViewById<ImageView>(R.id.gender_ic).visibility =
                View.GONE
        } else if (userInfo.userGender.equals("1")) {
            requireView().findViewById<ImageView>(R.id.gender_ic).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.gender_ic)
                .setImageResource(R.mipmap.my_icon_boy)
        } else {
            requireView().findViewById<ImageView>(R.id.gender_ic).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.gender_ic)
                .setImageResource(R.mipmap.girl_ic)
        }

        //专属码
        if (!TextUtils.isEmpty(userInfo.userSpecialCode) && !userInfo.userSpecialCode.equals("0")) {
            // Same choice as the clipboard copy in onClick. A usable special code is shown
            // together with liang_img, otherwise userCode is shown and liang_img is hidden.
            requireView().findViewById<TextView>(R.id.exclusive_code)
                .setText("专属码: " + userInfo.userSpecialCode)
            requireView().findViewById<ImageView>(R.id.liang_img).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.exclusive_code)
                .setText("专属码: " + userInfo.userCode)
            requireView().findViewById<ImageView>(R.id.liang_img).visibility =
                View.GONE
        }

        // Only the first preview tag is shown. A null or empty list shows the placeholder "no
        // tags".
        if (userInfo.userTagPreviewVoList != null && userInfo.userTagPreviewVoList.size > 0) {
            requireView().findViewById<BLTextView>(R.id.label_l)
                .setText(userInfo.userTagPreviewVoList.get(0))
        } else {
            requireView().findViewById<BLTextView>(R.id.label_l).setText("暂无标签")
        }
        // Both purchased badges follow the same backpackNotEmpty flag.
        if (userInfo.backpackNotEmpty) {
            requireView().findViewById<BLTextView>(R.id.purchased).visibility =
                View.VISIBLE
            requireView().findViewById<BLTextView>(R.id.purchased01).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<BLTextView>(R.id.purchased).visibility =
                View.GONE
            requireView().findViewById<BLTextView>(R.id.purchased01).visibility =
                View.GONE
        }

        //设置他的等级、是否接单等状态
        requireView().findViewById<BLLinearLayout>(R.id.playtime_function).visibility = View.GONE
        // playtime_function was hidden just above, so only the PLAY_WITH admin check can show it
        // again. The three branches cover ORDINARY, PLAY_WITH and every other identity, and each
        // sets all of the level, change_identity, label_l, order_receiving_status, boss_layout,
        // other_l and club_function views.
        if (Constants.userData.userIdentity.equals("ORDINARY")) {
            //可以显示的模块
            if (Constants.userData != null && Constants.userData.userWealthPreviewVo != null) {
                GlideEngine.loadImage(
                    requireView().findViewById<ImageView>(R.id.level_ic),
                    Constants.userData.userWealthPreviewVo.icon
                )
                requireView().findViewById<TextView>(R.id.level_txt)
                    .setText(Constants.userData.userWealthPreviewVo.shortName)
            }
            // ORDINARY users get the wealth level and the identity switch. The tag label and order
            // status are hidden, the boss section is shown, and the other and club sections are
            // hidden.
            requireView().findViewById<ImageView>(R.id.change_identity).visibility =
                View.VISIBLE
            //不可显示的模块
            requireView().findViewById<BLTextView>(R.id.label_l).visibility = View.GONE
            requireView().findViewById<BLLinearLayout>(R.id.order_receiving_status).visibility =
                View.GONE
            //老板显示的模块
            requireView().findViewById<BLLinearLayout>(R.id.boss_layout).visibility =
                View.VISIBLE
            requireView().findViewById<BLLinearLayout>(R.id.other_l).visibility =
                View.GONE
            requireView().findViewById<BLLinearLayout>(R.id.club_function).visibility =
                View.GONE
        } else if (Constants.userData.userIdentity.equals("PLAY_WITH")) {
            //他的类型
            if (Constants.userData != null && Constants.userData.userCharmPreviewVo != null) {
                // PLAY_WITH users get the charm level, identity switch, tag label, order status
                // and other section. The boss and club sections are hidden.
                GlideEngine.loadImage(
                    requireView().findViewById<ImageView>(R.id.level_ic),
                    Constants.userData.userCharmPreviewVo.icon
                )
                requireView().findViewById<TextView>(R.id.level_txt)
                    .setText(Constants.userData.userCharmPreviewVo.shortName)
            }
            //可展示的模块
            requireView().findViewById<ImageView>(R.id.change_identity).visibility =
                View.VISIBLE
            requireView().findViewById<BLTextView>(R.id.label_l).visibility =
                View.VISIBLE
            requireView().findViewById<BLLinearLayout>(R.id.order_receiving_status).visibility =
                View.VISIBLE
            //不可显示的模块
            requireView().findViewById<BLLinearLayout>(R.id.boss_layout).visibility =
                View.GONE
            requireView().findViewById<BLLinearLayout>(R.id.other_l).visibility =
                View.VISIBLE
            requireView().findViewById<BLLinearLayout>(R.id.club_function).visibility =
                View.GONE
            // Playtime management appears only when the first joined club reports this user as
            // admin.
            if (userInfo.joinClubList.size > 0 && (userInfo.joinClubList.get(0) as UserInfoBean.DataBean.JoinClubBean).admin) {
                requireView().findViewById<BLLinearLayout>(R.id.playtime_function).visibility =
                    View.VISIBLE
            }
        } else {
            //他的类型
            if (Constants.userData != null && Constants.userData.userCharmPreviewVo != null) {
                // Any identity other than ORDINARY or PLAY_WITH also uses the charm level. It is
                // the only branch that hides the identity switch and shows club_function.
                GlideEngine.loadImage(
                    requireView().findViewById<ImageView>(R.id.level_ic),
                    Constants.userData.userCharmPreviewVo.icon
                )
                requireView().findViewById<TextView>(R.id.level_txt)
                    .setText(Constants.userData.userCharmPreviewVo.shortName)
            }
            //可展示的模块
            requireView().findViewById<ImageView>(R.id.change_identity).visibility =
                View.GONE
            requireView().findViewById<BLTextView>(R.id.label_l).visibility =
                View.VISIBLE
            requireView().findViewById<BLLinearLayout>(R.id.order_receiving_status).visibility =
                View.VISIBLE
            //不可显示的模块
            requireView().findViewById<BLLinearLayout>(R.id.boss_layout).visibility =
                View.GONE
            requireView().findViewById<BLLinearLayout>(R.id.other_l).visibility =
                View.VISIBLE
            requireView().findViewById<BLLinearLayout>(R.id.club_function).visibility =
                View.VISIBLE
        }

        //New...未读
        if (userInfo.orderRemindCount != null) {
            // Badges are updated only when orderRemindCount is present, and otherwise keep their
            // previous visibility. submitOrderCount drives order_unread and order_unread02;
            // receivingOrdersCount drives order_unread01. Example: counts 2 and 0 show the first
            // two badges and hide the third.
            if (userInfo.orderRemindCount.submitOrderCount > 0) {
                requireView().findViewById<ImageView>(R.id.order_unread).setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(R.id.order_unread02).setVisibility(
                    View.VISIBLE
                )
            } else {
                requireView().findViewById<ImageView>(R.id.order_unread).setVisibility(View.GONE)
                requireView().findViewById<ImageView>(R.id.order_unread02).setVisibility(
                    View.GONE
                )
            }
            if (userInfo.orderRemindCount.receivingOrdersCount > 0) {
                requireView().findViewById<ImageView>(R.id.order_unread01).setVisibility(
                    View.VISIBLE
                )
            } else {
                requireView().findViewById<ImageView>(R.id.order_unread01).setVisibility(
                    View.GONE
                )
            }
        }

        //是否隐藏切换身份这个按钮
        if (userInfo.isHaveToBeJoinClub()) {
            // Runs after the identity branches, so it overrides them. A user with
            // isHaveToBeJoinClub true never sees the identity switch, even an ORDINARY user the
            // branch above had made it visible for.
            requireView().findViewById<ImageView>(R.id.change_identity).visibility =
                View.GONE
        }
    }

}
