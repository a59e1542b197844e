package com.dordanix.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.TIMAppService
import com.dordanix.signature.GenerateTestUserSig
import com.dordanix.ui.activity.find.PushActivity
import com.dordanix.ui.activity.login.LoginActivity
import com.dordanix.ui.activity.mine.YoungExitActivity
import com.dordanix.ui.activity.mine.YoungIntroActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.ui.fragment.MainFragment1
import com.dordanix.ui.fragment.MainFragment3
import com.dordanix.ui.fragment.MainFragment4
import com.dordanix.ui.fragment.ShoppingFragement
import com.dordanix.util.TUIUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.zallenex.svga.model.FaceEmojiBean
import com.zallenex.svga.model.UserInfo
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil

import java.io.Serializable

/**
 * The main screen: five bottom tabs (rg_main, radio1..radio5) over one fragment container,
 * 社群 MainFragment1, 消息 the IM conversation list, 发现 MainFragment3, 商城 ShoppingFragement and
 * 我的 MainFragment4. A tab's fragment is made the first time the tab is chosen and then only
 * shown or hidden. The screen signs in to IM with the stored user, keeps
 * MyApplication.mainActivity pointing at itself, and hands the results of the screens its
 * fragments start through requireActivity() to the fragment that asked.
 */
class MainActivity<T> : BaseActivty(), BaseView<T>, RadioGroup.OnCheckedChangeListener {

    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    var mainFragment1: MainFragment1<T>? = null
    var conversationFragment: TUIConversationFragment? = null
    var mainFragment3: MainFragment3<T>? = null
    var shoppingFragement: ShoppingFragement<T>? = null
    var mainFragment4: MainFragment4<T>? = null

    override fun setLayoutId() = R.layout.main_activity

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        super.initView()
        // Screens that restart the flow (splash, login, settings, switch account) finish this one
        // through the reference.
        MyApplication.mainActivity = this
        // Fragments the system restored with the activity are taken back by their tags, so no
        // tab gets a second copy.
        val manager = supportFragmentManager
        mainFragment1 = manager.findFragmentByTag(TAG_1) as MainFragment1<T>?
        conversationFragment = manager.findFragmentByTag(TAG_2) as TUIConversationFragment?
        mainFragment3 = manager.findFragmentByTag(TAG_3) as MainFragment3<T>?
        shoppingFragement = manager.findFragmentByTag(TAG_4) as ShoppingFragement<T>?
        mainFragment4 = manager.findFragmentByTag(TAG_5) as MainFragment4<T>?
        val rgMain = findViewById<RadioGroup>(R.id.rg_main)
        rgMain.setOnCheckedChangeListener(this)
        showTab(rgMain.checkedRadioButtonId)
        // Teen mode's prompt (teenager_dialog), unless the mode is on: 进入青少年模式 opens the intro
        // with the title of the button that turns it on (YoungIntroActivity reads "btntitle").
        // With the mode on, the launch leads to its content, as turning it on does.
        if (MmkvSpUtil.decodeBoolean("isyoung") != true) {
            val teen = Dialog(this)
            teen.setContentView(R.layout.teenager_dialog)
            teen.findViewById<View>(R.id.btn_know).setOnClickListener { teen.dismiss() }
            teen.findViewById<View>(R.id.tv_young).setOnClickListener {
                teen.dismiss()
                startActivity(Intent(this, YoungIntroActivity::class.java).putExtra("btntitle", "开启青少年模式"))
            }
            teen.show()
        } else {
            startActivity(Intent(this, YoungExitActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        loginIM()
        // The home tab chooses its page from the user's identity and bindings.
        myPresenter.getUserByToken()
    }

    override fun onResume() {
        super.onResume()
        // The fragment views exist from here on; with a user already known (from the cache the
        // splash screen loaded, or an earlier reply) the home tab can choose its page.
        toMainChatView()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        showTab(checkedId)
    }

    private fun showTab(checkedId: Int) {
        val fragment: Fragment
        val tag: String
        when (checkedId) {
            R.id.radio2 -> {
                if (conversationFragment == null) conversationFragment = TUIConversationFragment()
                fragment = conversationFragment!!
                tag = TAG_2
            }
            R.id.radio3 -> {
                if (mainFragment3 == null) mainFragment3 = MainFragment3()
                fragment = mainFragment3!!
                tag = TAG_3
            }
            R.id.radio4 -> {
                if (shoppingFragement == null) shoppingFragement = ShoppingFragement()
                fragment = shoppingFragement!!
                tag = TAG_4
            }
            R.id.radio5 -> {
                if (mainFragment4 == null) mainFragment4 = MainFragment4()
                fragment = mainFragment4!!
                tag = TAG_5
            }
            else -> {
                if (mainFragment1 == null) mainFragment1 = MainFragment1()
                fragment = mainFragment1!!
                tag = TAG_1
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every other tab is hidden, also the ones a restore brought back visible.
        for (other in listOf(mainFragment1, conversationFragment, mainFragment3, shoppingFragement, mainFragment4)) {
            if (other != null && other !== fragment && other.isAdded) {
                transaction.hide(other)
            }
        }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.main_content, fragment, tag)
        }
        transaction.commit()
    }

    /**
     * Signs in to IM as the stored user, with a signature made on the device (as the phone
     * binding and account switch screens do). After the sign-in the user's custom emoji, the gift
     * animation addresses and the wallet's pay-password state are fetched; a failed sign-in goes
     * back to the login screen.
     */
    private fun loginIM() {
        TIMAppService.getInstance().initBeforeLogin(0)
        val bean = UserInfo.getInstance(TIMAppService.getAppContext())
        bean.setUserId(Constants.USER_ID)
        bean.setUserSig(GenerateTestUserSig.genTestUserSig(Constants.USER_ID))
        TUILogin.login(
            MyApplication.app,
            Constants.IM_APPID,
            bean.userId,
            bean.userSig,
            TUIUtils.getLoginConfig(),
            object : TUICallback() {
                override fun onSuccess() {
                    TIMAppService.getInstance().registerPushManually()
                    if (TextUtils.isEmpty(Constants.VOICE_Url)) {
                        Constants.VOICE_Url = filesDir.toString() + "/ASchollMsg/record"
                    }
                    myPresenter.getVideoGift()
                    myPresenter.getSelfEmojiSet()
                    myPresenter.getWalletDetail()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtil.toastLongMessage(
                        getString(R.string.failed_login_tip) + ", errCode = " + errorCode
                                + ", errInfo = " + errorMessage
                    )
                    val intent = Intent(this@MainActivity, LoginActivity::class.java)
                    intent.putExtras(getIntent())
                    startActivity(intent)
                    finish()
                }
            })
    }

    private fun toMainChatView() {
        val user = Constants.userData ?: return
        val fragment = mainFragment1 ?: return
        if (fragment.view == null) return
        fragment.mainChatView(
            user.userIdentity,
            user.isBindPlaymate,
            user.isHaveToBeJoinClub,
            user.userIsCertification,
            user.userStatus
        )
    }

    override fun onSuccess(model: T) {
        if (model is UserInfoBean) {
            if (model.code == "0") {
                Constants.userData = model.data
                // The chat kit's pages read the identity from the store (试音墙, a boss's join, the rankings).
                MmkvSpUtil.encode("userIdentity", model.data.userIdentity)
                toMainChatView()
            } else {
                ToastUtils.showShort(model.msg)
            }
        } else if (model is FaceEmojiBean) {
            // As on the emoji page: the list is cached and the global list rebuilt with the "add"
            // cell in front.
            if (model.code == "0") {
                MmkvSpUtil.encode("FaceEmoji", GsonUtils.beanToJson(model))
                MyApplication.dataList = ArrayList()
                MyApplication.dataList.addAll(model.data)
                MyApplication.app.initFaceData()
            }
        } else if (model is WalletDetailBean) {
            if (model.code == "0") {
                Constants.isPayPassword = model.data.isPayPassword
            }
        }
    }

    override fun onFailed(msg: String?) {
        ToastUtils.showShort(msg)
    }

    /**
     * Results of the screens started with requireActivity().startActivityForResult:
     * the moments tab's picker (camera, album) goes on to the post screen; 1002 (moment
     * details, a user's moments, the post screen) updates or reloads the moments; 1003 (wealth or
     * charm level, left through its gift or game button) goes to the home tab; 1004 (a shop
     * order) and 1007 (a purchase) update the shop's orders; 1005 (the user's own profile, which
     * sets no result) fetches the user again for the 我的 tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1005) {
            mainFragment4?.myPresenter?.getUserByToken()
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                if (data == null) {
                    return
                }
                val intent = Intent(this, PushActivity::class.java)
                intent.putExtra("media", PictureSelector.obtainMultipleResult(data) as Serializable)
                startActivityForResult(intent, 1002)
            }
            // The post screen answers without data: the feed is reloaded. The other screens
            // say in "state" what changed.
            1002 -> if (data == null) mainFragment3?.toRefresh() else mainFragment3?.toDelete(data)
            1003 -> findViewById<RadioButton>(R.id.radio1).isChecked = true
            1004 -> if (data != null) shoppingFragement?.refresh(data)
            1007 -> if (data != null) shoppingFragement?.toOrder(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (MyApplication.mainActivity === this) {
            MyApplication.mainActivity = null
        }
    }

    companion object {
        private const val TAG_1 = "main_tab1"
        private const val TAG_2 = "main_tab2"
        private const val TAG_3 = "main_tab3"
        private const val TAG_4 = "main_tab4"
        private const val TAG_5 = "main_tab5"
    }
}
