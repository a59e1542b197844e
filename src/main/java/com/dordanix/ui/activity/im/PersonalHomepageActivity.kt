/*
 * Shows one user's profile page. Data comes from two places: an intent extra that fills in the
 * name at once, and a server profile fetched through MyPresenter. Every server response arrives in
 * onSuccess, which tells them apart by runtime type. initView sets up the lists, the refresh
 * gesture and the click listeners, then initIntentData fixes mId. mId is the key that every later
 * request, chat launch and friend check uses. The profile response stores bean, which the click
 * handlers, order callbacks and audio player all read, so most actions return early until bean has
 * loaded. Friendship state comes separately from the IM SDK and decides what the bottom button
 * does.
 */
package com.dordanix.ui.activity.im

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.find.DynamicActivity
import com.dordanix.ui.activity.find.DynamicDetailsActivity
import com.dordanix.ui.activity.mine.GiftWallActivity
import com.dordanix.ui.activity.mine.GiveOrderActivity
import com.dordanix.ui.activity.mine.MyPlaceOrderActivity
import com.dordanix.ui.activity.mine.UserInfoActivity
import com.dordanix.ui.adapter.Img02Adapter
import com.dordanix.ui.adapter.ServiceAdapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.ToolUtil
import com.dordanix.view.GlideEngine
import com.dordanix.view.PersonalFlowLayout
import com.dordanix.view.dialog.QRPopwindow
import com.dordanix.view.dialog.ServiceOrderPopwindow
import com.dordanix.view.dialog.SharePopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactGroupApplyInfo
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.bean.FriendApplicationBean
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.utils.SocializeUtils
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.PersonalInfoBean
import com.zallenex.svga.model.PersonalTagBean
import com.zallenex.svga.model.ShareConfigBean
import com.zallenex.svga.model.SwitchStateBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AudioPlayer
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.view.NeonTextView

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * BaseView<T> lets MyPresenter hand back any response model as T, so onSuccess has to test the
 * concrete type. ServiceOrderPopwindow.OnPreserveListener supplies the PlaceOrder,
 * DeliveryDocuments and popwindowDismiss callbacks that the order popup calls back into.
 */
class PersonalHomepageActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, ServiceOrderPopwindow.OnPreserveListener {
    /**
     * Adapter for the horizontal row of moment previews; its data is imgLis, set in onSuccess.
     */
    var adapter: Img02Adapter? = null
    /**
     * Playback state as the listener callbacks set it: 0 means not started or finished, 1 means
     * playing, 2 means paused or stopped. onClick branches on this value.
     */
    var audioPlayerState = 0
    /**
     * Latest profile payload; it stays null until the first successful PersonalInfoBean response,
     * which is why the handlers check it first.
     */
    var bean: PersonalInfoBean.DataClass? = null
    var friendApplicationBean: FriendApplicationBean? = null
    /**
     * Set only from a ContactItemBean passed in the intent; the visible friend state comes from
     * the isFriend(id) method instead.
     */
    private var isFriend = false
    var isGroup = false
    var mContactInfo: ContactItemBean? = null
    var mQRPopwindow: QRPopwindow? = null
    var mSharePopwindow: SharePopwindow? = null
    var madapter: ServiceAdapter? = null
    /**
     * Index into bean.jddUnitPriceList of the service row last tapped; popwindowDismiss resets it
     * to -1.
     */
    var selectPosition = 0
    var serviceOrderPopwindow: ServiceOrderPopwindow? = null
    var shareBean: ShareConfigBean.DataBean? = null
    /**
     * Separate copy of the service rows, rebuilt on each profile load; the adapter receives the
     * bean's own list.
     */
    var serviceList = java.util.ArrayList<PersonalInfoBean.DataClass.JddUnitPriceBean>()
    /**
     * Target user id; it stays empty until initIntentData matches a known extra type.
     */
    var mId = ""
    /**
     * IM contact presenter; here it is used only to send friend requests.
     */
    val presenter = FriendProfilePresenter()
    /**
     * Passing this as the view routes every result of this presenter to onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Moment previews shown in img_list; the image click handler indexes into this list by adapter
     * position.
     */
    var imgLis = java.util.ArrayList<PersonalInfoBean.DataClass.MomentPreviewBean>()
    /**
     * Holds only the avatar, for full-screen preview; it is empty until the profile loads, so a
     * header tap does nothing before then.
     */
    var medias = java.util.ArrayList<LocalMedia>()
    var audioPlayer = AudioPlayer()
    /**
     * Last background and avatar URLs drawn, so a refresh reloads an image only when its URL has
     * changed.
     */
    var userBackground = ""
    var userAvatar = ""

    // 分享 回调Handler
    private val mHandler: Handler = object : Handler() {
        // Maps message codes 110 to 113 to sharing shareBean on WeChat, WeChat Moments, QQ and
        // ByteDance friends, in that order; other codes are ignored. shareBean is filled from the
        // ShareConfigBean response before the share popup opens.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> ToolUtil.shareUrl(this@PersonalHomepageActivity, shareBean, SHARE_MEDIA.WEIXIN, shareListener)
                111 -> ToolUtil.shareUrl(this@PersonalHomepageActivity, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener)
                112 -> ToolUtil.shareUrl(this@PersonalHomepageActivity, shareBean, SHARE_MEDIA.QQ, shareListener)
                113 -> ToolUtil.shareUrl(
                    this@PersonalHomepageActivity,
                    shareBean,
                    SHARE_MEDIA.BYTEDANCE_FRIENDS,
                    shareListener
                )
            }
        }
    }

    /**
     * Lists and the refresh listener are set up before the intent is read, so madapter and adapter
     * already exist when a profile response reaches onSuccess and dereferences them.
     */
    protected override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        initRecycleview()
        initRefresh()

        //获取传入数据
        val data = intent.getSerializableExtra("content")
        initIntentData(data)
        // The direct-superior line and its label are shown only when the caller passed a non-empty
        // userPlayNickname, prefixed with "直属：".
        if (!TextUtils.isEmpty(intent.getStringExtra("userPlayNickname"))) {
            findViewById<View>(R.id.directly_under_line).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.directly_under_name).setVisibility(View.VISIBLE)
            (findViewById<View>(R.id.directly_under_name) as TextView).setText("直属：" + intent.getStringExtra("userPlayNickname"))
        } else {
            findViewById<View>(R.id.directly_under_line).setVisibility(View.GONE)
            findViewById<View>(R.id.directly_under_name).setVisibility(View.GONE)
        }

        /**
         * 分享
         */
        mSharePopwindow = SharePopwindow(
            this, 0, mHandler
        )
        // The share popup is built once here with mHandler. The share button later only fetches
        // the config, and onSuccess shows this same instance.
        ToolUtil.fitPopupWindowOverStatusBar(mSharePopwindow!!, true)
        // Every view below reports to onClick, which picks the branch by comparing view identity.
        findViewById<View>(R.id.userCode).setOnClickListener(this)
        findViewById<View>(R.id.back_btn).setOnClickListener(this)
        findViewById<View>(R.id.send_message).setOnClickListener(this)
        findViewById<View>(R.id.dynamic).setOnClickListener(this)
        findViewById<View>(R.id.set_permission).setOnClickListener(this)
        findViewById<View>(R.id.ziliao).setOnClickListener(this)
        findViewById<View>(R.id.audio_l).setOnClickListener(this)
        findViewById<View>(R.id.order_receiving_status).setOnClickListener(this)
        findViewById<View>(R.id.header_layout).setOnClickListener(this)
        findViewById<View>(R.id.set_giftwall).setOnClickListener(this)
        findViewById<View>(R.id.share_btn).setOnClickListener(this)
        (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setRefreshing(true)
    }

    /**
     * Sets mId from whatever type the extra has. A String triggers an IM lookup to fill the name
     * later. The four bean types fill the name at once from their own fields. Any other type, or
     * null, leaves mId empty. Either way, the label text and both server requests follow.
     */
    fun initIntentData(data: Serializable?) {
        if (data is String) {
            mId = data
            this.getUsersInfo()
        } else if (data is ContactItemBean) {
            mId = data.id
            setViewContentFromItemBean(data)
        } else if (data is FriendApplicationBean) {
            mId = data.userId
            setViewContentFromFriendApplicationBean(data)
        } else if (data is ContactGroupApplyInfo) {
            mId = data.fromUser
            setViewContentFromContactGroupApplyInfo(data)
        } else if (data is GroupInfo) {
            mId = data.id
            setViewContentFromGroupInfo(data)
        }
        // The moments label reads "我的动态" (my moments) only when mId equals the logged-in user id,
        // and "好友动态" otherwise.
        if (mId.equals(Constants.USER_ID)) {
            (findViewById<View>(R.id.dy_txt) as TextView).setText("我的动态")
        } else {
            (findViewById<View>(R.id.dy_txt) as TextView).setText("好友动态")
        }
        // These two requests run for every input; their replies come back to onSuccess as
        // PersonalInfoBean and SwitchStateBean.
        myPresenter.userDetail_getById(mId)
        myPresenter.getSwitchState()
    }

    protected override fun initData() {
        super.initData()
        // Paints a default gradient on the identity badge; onSuccess repaints it with colours that
        // depend on the role.
        ToolUtil.getShapeDrawable(findViewById<View>(R.id.userIdentity) as TextView, "#6FCFFF", "#57C6FE", 2)
    }

    /**
     * One branch per view, matched by reference against findViewById. A view with no matching
     * branch is ignored.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<View>(R.id.header_layout)) {
            // medias is filled only by a profile load, so before then there is nothing to preview.
            if (medias.size < 1) {
                return
            }
            // The preview opens at index 0, which is the avatar, the only entry in medias.
            PictureSelector.create(this@PersonalHomepageActivity)
                .themeStyle(R.style.picture_WeChat_style) // xml设置主题
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .openExternalPreview(0, medias)
        } else if (v === findViewById<View>(R.id.userCode)) {
            if (bean == null) {
                return
            }
            // The QR popup exists only on the user's own profile; each tap toggles it shown or
            // hidden.
            if (bean!!.userBaseInfo.id.equals(Constants.USER_ID)) {
                // Created lazily on the first tap and reused afterwards, so the status-bar fit
                // runs once.
                if (mQRPopwindow == null) {
                    mQRPopwindow = QRPopwindow(this)
                    ToolUtil.fitPopupWindowOverStatusBar(mQRPopwindow!!, true)
                }
                if (mQRPopwindow != null) {
                    if (!mQRPopwindow!!.isShowing) {
                        mQRPopwindow!!.showAtLocation(
                            findViewById<View>(R.id.fl_content),
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                        )
                    } else {
                        mQRPopwindow!!.dismiss()
                    }
                }
            }
        } else if (v === findViewById<View>(R.id.back_btn)) {
            finish()
        } else if (v === findViewById<View>(R.id.audio_l)) {
            if (bean == null) {
                return
            }
            if (TextUtils.isEmpty(bean!!.userBaseInfo.userVoiceWall)) {
                return
            }
            // Three-way toggle. State 0 starts playback through playAudio. State 1 marks the
            // player paused (2) and pauses it. Any other state, in practice 2, marks it playing
            // (1) and resumes. The listener callbacks also write audioPlayerState, so state and
            // icon follow the player.
            if (audioPlayerState == 0) {
                playAudio()
            } else if (audioPlayerState == 1) {
                audioPlayerState = 2
                audioPlayer.pauseAudio()
            } else {
                audioPlayerState = 1
                audioPlayer.resumeAudio()
            }
        } else if (v === findViewById<View>(R.id.order_receiving_status)) {
            if (bean == null) {
                return
            }
            // Only the owner can change the order status. The request asks for the opposite of the
            // current "ON"/"OFF" value. bean itself is flipped only when the BaseDataBean reply
            // succeeds in onSuccess.
            if (bean!!.userBaseInfo.id.equals(Constants.USER_ID)) {
                // The loading dialog is closed by dismissLoading in both onSuccess and onFailed.
                showLoading()
                val map = HashMap<String, Any>()
                if (bean!!.userBaseInfo.userIsAcceptOrder.equals("ON")) {
                    map["status"] = "OFF"
                    myPresenter.changeUserIsAcceptOrders(map)
                } else {
                    map["status"] = "ON"
                    myPresenter.changeUserIsAcceptOrders(map)
                }
            }
        } else if (v === findViewById<View>(R.id.send_message)) {
            // The button's label picks the action. isFriend sets it to "发消息" (send message) for
            // friends and to "添加好友" (add friend) otherwise. Any text other than "发消息" falls
            // through to the friend request.
            if ((findViewById<View>(R.id.send_message) as TextView).text.toString().equals("发消息")) {
                // Opens a one-to-one chat keyed by mId.
                val intent = Intent(this, TUIC2CChatActivity::class.java)
                intent.putExtra("chatType", 1)
                intent.putExtra("chatId", mId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                if (TextUtils.isEmpty(mId)) {
                    return
                }
                // Sends a friend request for mId with the other three arguments empty. Success and
                // error both only show a toast; the button label is not changed afterwards.
                presenter.addFriend(
                    mId,
                    "",
                    "",
                    "",
                    object : IUIKitCallback<Pair<Int, String>>() {
                        override fun onSuccess(data: Pair<Int, String>?) {
                            ToastUtils.showShort(data?.second)
                        }

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            ToastUtils.showShort(errMsg)
                        }
                    }
                )
            }
        } else if (v === findViewById<View>(R.id.dynamic)) {
            if (bean == null) {
                return
            }
            // Hands the profile fields to DynamicActivity under request code 1002.
            // onActivityResult acts only on 1001, so a 1002 result is only passed on to
            // UMShareAPI.
            val intent = Intent(this, DynamicActivity::class.java)
            intent.putExtra("id", bean!!.userBaseInfo.id)
            intent.putExtra("Avatar", bean!!.userBaseInfo.userAvatar)
            intent.putExtra("AvatarFrame", bean!!.userBaseInfo.userAvatarFrame)
            intent.putExtra("userNickname", bean!!.userBaseInfo.userNickname)
            intent.putExtra("userBackground", bean!!.userBaseInfo.userBackground)
            intent.putExtra("userNobilityLevel", bean!!.userBaseInfo.userNobilityLevel)
            intent.putExtra("userVipLevel", bean!!.userBaseInfo.userVipLevel)
            startActivityForResult(intent, 1002)
        } else if (v === findViewById<View>(R.id.set_permission)) {
            if (TextUtils.isEmpty(mId)) {
                return
            }
            // The permission screen needs only mId, so it works before the profile loads.
            val intent = Intent(this, FriendPermissionActivity::class.java)
            intent.putExtra("id", mId)
            startActivity(intent)
        } else if (v === findViewById<View>(R.id.ziliao)) {
            // Opens the user-info editor with no extras. The button is visible only on the user's
            // own profile, where onSuccess labels it "个人资料" (personal info).
            val intent = Intent(this, UserInfoActivity::class.java)
            startActivity(intent)
        } else if (v === findViewById<View>(R.id.set_giftwall)) {
            if (bean == null) {
                return
            }
            val intent = Intent(this, GiftWallActivity::class.java)
            intent.putExtra("userId", bean!!.userBaseInfo.id)
            startActivity(intent)
        } else if (v === findViewById<View>(R.id.share_btn)) {
            // Sharing fetches the share config first; the popup opens only when the
            // ShareConfigBean reply succeeds in onSuccess.
            myPresenter.getShareConfig()
        }
    }

    /**
     * 播放录音
     */
    fun playAudio() {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer()
        }
        // The listener is installed again on each play. Its callbacks keep audioPlayerState, the
        // play icon and the length label in step with the player.
        audioPlayer!!.setAudioPlayerListener(object : AudioPlayer.AudioPlayerListener {
            override fun onAudioStarted() {
                // Starting resets the label to zero; onAudioDurationRetrieved later shows the real
                // length.
                audioPlayerState = 1
                (findViewById<View>(R.id.audio_length) as TextView).text =
                    ToolUtil.getDuration01(0L)
                (findViewById<View>(R.id.play_ic) as ImageView).setImageResource(R.mipmap.audiolog_play01)
            }

            override fun onAudioPaused() {
                audioPlayerState = 2
                (findViewById<View>(R.id.play_ic) as ImageView).setImageResource(R.mipmap.audiolog_play)
            }

            override fun onAudioResumed() {
                audioPlayerState = 1
                (findViewById<View>(R.id.play_ic) as ImageView).setImageResource(R.mipmap.audiolog_play01)
            }

            override fun onAudioStopped() {
                audioPlayerState = 2
                (findViewById<View>(R.id.play_ic) as ImageView).setImageResource(R.mipmap.audiolog_play)
            }

            override fun onAudioCompleted() {
                // Completion sets the state back to 0, so the next tap starts again through
                // playAudio. It also restores the full length, as computed from the voice URL.
                audioPlayerState = 0
                (findViewById<View>(R.id.audio_length) as TextView).text =
                    ToolUtil.getDuration01(ToolUtil.getDuration(bean!!.userBaseInfo.userVoiceWall))
                (findViewById<View>(R.id.play_ic) as ImageView).setImageResource(R.mipmap.audiolog_play)
            }

            // Shows the duration the player reports once it has loaded the audio.
            override fun onAudioDurationRetrieved(duration: Long) {
                (findViewById<View>(R.id.audio_length) as TextView).text = ToolUtil.getDuration01(duration)
            }
        })
        // Expects bean and its voice URL to be set; onClick checks both before calling here.
        audioPlayer!!.playAudioFromUrl(bean!!.userBaseInfo.userVoiceWall)
    }

    /**
     * 图标列表
     */
    fun initRecycleview() {
        (findViewById<View>(R.id.service_list) as RecyclerView).setLayoutManager(
            object : LinearLayoutManager(this) {
                // Vertical scrolling is turned off for the service list, and horizontal scrolling
                // for the image row, so neither list scrolls on its own.
                override fun canScrollVertically(): Boolean = false
            }
        )
        (findViewById<View>(R.id.img_list) as RecyclerView).setLayoutManager(
            object : LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }
        )
        adapter = Img02Adapter(R.layout.img_item02, this)
        (findViewById<View>(R.id.img_list) as RecyclerView).setAdapter(adapter)
        // Tapping a preview opens that moment's detail under request 1001. onActivityResult
        // reloads the profile when the detail reports a delete or a refresh.
        adapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position -> //图片点击
            val intent = Intent(this, DynamicDetailsActivity::class.java)
            intent.putExtra("id", imgLis.get(position).momentId)
            startActivityForResult(intent, 1001)
        })
        // Service rows report child clicks to this activity's onItemChildClick.
        madapter = ServiceAdapter(R.layout.service_item, this)
        madapter!!.setOnItemChildClickListener(this)
        (findViewById<View>(R.id.service_list) as RecyclerView).setAdapter(madapter)
    }

    /**
     * Acts only on taps on item_view and only after the profile has loaded. When the status label
     * reads "不可接单" (cannot accept orders), a toast is shown instead. On the user's own profile the
     * tap opens BusinessCardActivity for that row's order type. On anyone else's it opens an order
     * popup whose buttons call PlaceOrder or DeliveryDocuments.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (bean == null) {
            return
        }
        if (view!!.id == R.id.item_view) {
            // Depends on the label text that onSuccess sets from userIsAcceptOrder.
            if ((findViewById<View>(R.id.receiving_orders) as TextView).text.toString().equals("不可接单")) {
                ToastUtils.showShort("当前大神不可接单")
                return
            }
            // Saved before the popup opens so that PlaceOrder and DeliveryDocuments read the same
            // row. For example, tapping the third row sets 2, and jddUnitPriceList[2] supplies the
            // price and ids.
            selectPosition = position
            if (bean!!.userBaseInfo.id.equals(Constants.USER_ID)) {
                val intent = Intent(this, BusinessCardActivity::class.java)
                intent.putExtra("userId", Constants.USER_ID)
                intent.putExtra("orderTypeId", bean!!.jddUnitPriceList[selectPosition].orderTypeId)
                startActivity(intent)
            } else {
                // A new popup is built on every tap, with the user's identity and this activity as
                // the listener for its callbacks.
                serviceOrderPopwindow =
                    ServiceOrderPopwindow(this, bean!!.userBaseInfo.userIdentity, this)
                ToolUtil.fitPopupWindowOverStatusBar(serviceOrderPopwindow!!, true)
                if (serviceOrderPopwindow != null) {
                    if (!serviceOrderPopwindow!!.isShowing) {
                        serviceOrderPopwindow!!.showAtLocation(
                            findViewById<View>(R.id.fl_content),
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                        )
                    } else {
                        // The branch for a popup that is already showing hides it, refreshes the
                        // rows and clears the selection to -1.
                        madapter!!.notifyDataSetChanged()
                        serviceOrderPopwindow!!.dismiss()
                        selectPosition = -1
                    }
                }
            }
        }
    }


    /**
     * 刷新滑动事件
     */
    fun initRefresh() {
        (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setColorSchemeResources(
            R.color.purple_500,
            R.color.purple_500
        )
        (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setOnRefreshListener {
            (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setRefreshing(true)
            // Uses the mId fixed by initIntentData; the request is sent with an empty mId if none
            // was set.
            myPresenter.userDetail_getById(mId)
        }
    }

    /**
     * Name priority is remark, then nickname, then id. The secondary nickname line becomes visible
     * only when a remark is used, and onSuccess later fills it with "昵称:" plus the server
     * nickname.
     */
    fun setViewContentFromItemBean(data: ContactItemBean) {
        mContactInfo = data
        isFriend = mContactInfo!!.isFriend
        (findViewById<View>(R.id.user_nickname) as TextView).setVisibility(View.GONE)
        if (!TextUtils.isEmpty(mContactInfo!!.getRemark())) {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(mContactInfo!!.getRemark())
            (findViewById<View>(R.id.user_nickname) as TextView).setVisibility(View.VISIBLE)
        } else if (!TextUtils.isEmpty(mContactInfo!!.getNickName())) {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(mContactInfo!!.getNickName())
        } else {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(mContactInfo!!.getId())
        }
    }

    /**
     * Shows the applicant's nickname, or the user id when the nickname is empty.
     */
    fun setViewContentFromFriendApplicationBean(data: FriendApplicationBean) {
        friendApplicationBean = data
        if (!TextUtils.isEmpty(friendApplicationBean!!.getNickName())) {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(friendApplicationBean!!.getNickName())
        } else {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(friendApplicationBean!!.getUserId())
        }
    }

    /**
     * Shows the sender's nickname, or the sender id when the nickname is empty.
     */
    fun setViewContentFromContactGroupApplyInfo(data: ContactGroupApplyInfo) {
        if (!TextUtils.isEmpty(data.getFromUserNickName())) {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(data.getFromUserNickName())
        } else {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(data.getFromUser())
        }
    }

    /**
     * Marks the page as showing a group and falls back to the group id when the group name is
     * empty.
     */
    fun setViewContentFromGroupInfo(groupInfo: GroupInfo) {
        isGroup = true
        if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(groupInfo.getGroupName())
        } else {
            (findViewById<View>(R.id.usetname) as NeonTextView).setText(groupInfo.getId())
        }
    }

    /**
     * 资料
     */
    fun getUsersInfo() {
        // Looks up the one id in mId through ContactProvider. A null or empty result leaves the
        // name untouched; otherwise the first entry fills it through setViewContentFromItemBean.
        // The local mContactInfo shadows the field, which setViewContentFromItemBean sets in any
        // case.
        val userIDList: MutableList<String> = ArrayList()
        userIDList.add(mId)
        val provider = ContactProvider()
        var mContactInfo = ContactItemBean()
        provider.getUserInfo(userIDList, object : IUIKitCallback<List<ContactItemBean>>() {
            override fun onSuccess(data: List<ContactItemBean>?) {
                if (data == null || data.isEmpty()) {
                    return
                }
                mContactInfo = data[0]
                setViewContentFromItemBean(mContactInfo)
            }
        })
    }

    /**
     * 下单
     */
    override fun PlaceOrder() {
        // Builds the order form from the profile and the row at selectPosition: price, order type
        // id and name, and card id. clubId comes from the first entry of joinClubList. The popup
        // is dismissed after the activity starts.
        val intent = Intent(this, MyPlaceOrderActivity::class.java)
        intent.putExtra("username", bean!!.userBaseInfo.userNickname)
        intent.putExtra("avater", bean!!.userBaseInfo.userAvatar)
        intent.putExtra(
            "price",
            bean!!.jddUnitPriceList[selectPosition].callingCardBase.price
        )
        intent.putExtra(
            "orderTypeCode",
            bean!!.jddUnitPriceList[selectPosition].orderTypeId
        )
        intent.putExtra(
            "orderTypeName",
            bean!!.jddUnitPriceList[selectPosition].orderTypeName
        )
        intent.putExtra(
            "playWithId",
            bean!!.userBaseInfo.id
        )
        intent.putExtra(
            "clubId",
            bean!!.userBaseInfo.joinClubList[0].clubId
        )
        intent.putExtra(
            "cardId",
            bean!!.jddUnitPriceList[selectPosition].callingCardBase.cardId
        )
        startActivity(intent)
        serviceOrderPopwindow!!.dismiss()
    }

    /**
     * 送單
     */
    override fun DeliveryDocuments() {
        // Same extras as PlaceOrder, read from the same row and the same first club, but the
        // target is GiveOrderActivity.
        val intent = Intent(this, GiveOrderActivity::class.java)
        intent.putExtra("username", bean!!.userBaseInfo.userNickname)
        intent.putExtra("avater", bean!!.userBaseInfo.userAvatar)
        intent.putExtra(
            "price",
            bean!!.jddUnitPriceList[selectPosition].callingCardBase.price
        )
        intent.putExtra(
            "orderTypeCode",
            bean!!.jddUnitPriceList[selectPosition].orderTypeId
        )
        intent.putExtra(
            "orderTypeName",
            bean!!.jddUnitPriceList[selectPosition].orderTypeName
        )
        intent.putExtra(
            "playWithId",
            bean!!.userBaseInfo.id
        )
        intent.putExtra(
            "clubId",
            bean!!.userBaseInfo.joinClubList[0].clubId
        )
        intent.putExtra(
            "cardId",
            bean!!.jddUnitPriceList[selectPosition].callingCardBase.cardId
        )
        startActivity(intent)
        serviceOrderPopwindow!!.dismiss()
    }

    override fun popwindowDismiss() {
        // -1 marks that no service row is selected.
        selectPosition = -1
    }

    /**
     * Drives the loading dialog around a share. onStart shows it and closes the share popup; each
     * of the other three callbacks closes it and shows a result toast.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            SocializeUtils.safeShowDialog(loadingDialog)
            if (mSharePopwindow != null) {
                mSharePopwindow!!.dismiss()
            }
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            ToastUtils.showShort("成功了")
            SocializeUtils.safeCloseDialog(loadingDialog)
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            SocializeUtils.safeCloseDialog(loadingDialog)
            ToastUtils.showShort("失败" + throwable.message)
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            SocializeUtils.safeCloseDialog(loadingDialog)
            ToastUtils.showShort("取消了")
        }
    }

    /**
     * Every response first stops the loading dialog and the refresh spinner, then is handled by
     * its type. PersonalInfoBean fills the page, BaseDataBean confirms the order-status toggle,
     * SwitchStateBean reveals sharing and ShareConfigBean opens the share popup. Any other type is
     * ignored. Every branch treats code "0" as success.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setRefreshing(false)
        // A code other than "0" only shows the server message, and bean keeps its earlier value.
        if (model is PersonalInfoBean) {
            val bean = model as PersonalInfoBean
            if (bean.code == "0") {
                this.bean = bean.data
                // Images are reloaded only when their URL differs from the cached one, so a
                // refresh with the same avatar does not redraw it.
                if (!userBackground.equals(bean.data.userBaseInfo.userBackground)) {
                    userBackground = bean.data.userBaseInfo.userBackground
                    com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine.loadImage(
                        findViewById<View>(R.id.user_bg) as ImageView,
                        bean.data.userBaseInfo.userBackground
                    )
                }
                if (!userAvatar.equals(bean.data.userBaseInfo.userAvatar)) {
                    userAvatar = bean.data.userBaseInfo.userAvatar
                    com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine.loadRoundUserIcon(
                        findViewById<View>(R.id.user_img) as ImageView,
                        bean.data.userBaseInfo.userAvatar
                    )
                }

                // Styles the name view according to the nobility and VIP levels.
                GsonUtils.DetermineIdentityLevel(
                    findViewById<View>(R.id.usetname) as NeonTextView,
                    bean.data.userBaseInfo.userNobilityLevel,
                    bean.data.userBaseInfo.userVipLevel
                )
                // The animated avatar frame loads only when a frame URL is present.
                if (!TextUtils.isEmpty(bean.data.userBaseInfo.userAvatarFrame)) {
                    SVGALoader.with(this)
                        .from(bean.data.userBaseInfo.userAvatarFrame)
                        .into(findViewById<View>(R.id.svg_img03) as SVGAnimationView)
                }
                // medias is rebuilt on each load with the avatar as its only item, marked
                // image/jpeg, for the header preview.
                medias = java.util.ArrayList()
                val media = LocalMedia()
                media.setMimeType("image/jpeg")
                media.setPath(bean.data.userBaseInfo.userAvatar)
                medias.add(media)
                // A special code replaces the normal code unless it is empty or "0", and the badge
                // image shows only in that case. For example, a userSpecialCode of "0" displays
                // userCode and hides liang_img.
                if (TextUtils.isEmpty(bean.data.userBaseInfo.userSpecialCode) || bean.data.userBaseInfo.userSpecialCode.equals(
                        "0"
                    )
                ) {
                    (findViewById<View>(R.id.userCode) as TextView).setText("专属码:  " + bean.data.userBaseInfo.userCode)
                    (findViewById<View>(R.id.liang_img) as ImageView).setVisibility(View.GONE)
                } else {
                    (findViewById<View>(R.id.userCode) as TextView).setText("专属码:  " + bean.data.userBaseInfo.userSpecialCode)
                    (findViewById<View>(R.id.liang_img) as ImageView).setVisibility(View.VISIBLE)
                }
                (findViewById<View>(R.id.user_nickname) as TextView).setText("昵称:  " + bean.data.userBaseInfo.userNickname)
                (findViewById<View>(R.id.title_username) as TextView).setText(bean.data.userBaseInfo.userNickname)

                //1为男 2为女 0为保密
                if (bean.data.userBaseInfo.userGender.equals("0")) {
                    (findViewById<View>(R.id.user_sex) as ImageView).setVisibility(View.GONE)
                } else if (bean.data.userBaseInfo.userGender.equals("1")) {
                    (findViewById<View>(R.id.user_sex) as ImageView).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.user_sex) as ImageView).setImageResource(R.mipmap.my_icon_boy)
                } else {
                    (findViewById<View>(R.id.user_sex) as ImageView).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.user_sex) as ImageView).setImageResource(R.mipmap.girl_ic)
                }
                // A certification value of "0" hides the real-name badge; any other value shows
                // it.
                if (bean.data.userBaseInfo.userIsCertification.equals("0")) {
                    (findViewById<View>(R.id.real_name) as BLTextView).setVisibility(View.GONE)
                } else {
                    (findViewById<View>(R.id.real_name) as BLTextView).setVisibility(View.VISIBLE)
                }
                // The voice row appears only when a voice URL exists and the user is not ORDINARY.
                // Its label starts at the full length computed from the URL.
                if (!TextUtils.isEmpty(bean.data.userBaseInfo.userVoiceWall) && !bean.data.userBaseInfo.userIdentity.equals(
                        "ORDINARY"
                    )
                ) {
                    (findViewById<View>(R.id.audio_l) as RelativeLayout).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.audio_length) as TextView).setText(
                        ToolUtil.getDuration01(ToolUtil.getDuration(bean.data.userBaseInfo.userVoiceWall))
                    )
                } else {
                    (findViewById<View>(R.id.audio_l) as RelativeLayout).setVisibility(View.GONE)
                }
                // Own profile: shows the info button and hides the message button. Anyone else:
                // the friend check decides what the message button shows.
                if (bean.data.userBaseInfo.id.equals(Constants.USER_ID)) {
                    (findViewById<View>(R.id.ziliao) as BLTextView).setText("个人资料")
                    (findViewById<View>(R.id.ziliao) as BLTextView).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.permission_line) as View).setVisibility(View.GONE)
                    (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.GONE)
                } else {
                    (findViewById<View>(R.id.permission_line) as View).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.ziliao) as BLTextView).setVisibility(View.GONE)
                    isFriend(mId)
                }
                // ORDINARY users get the "老板" badge, the wealth row and the placed-order count,
                // and lose the status, tag, service and gift-wall views. The content view is
                // resized to the screen height minus 145 dp, with an 87 dp top margin, both
                // converted through ToolUtil.dip2px. An identity that matches neither branch
                // leaves these views as they were.
                if (bean.data.userBaseInfo.userIdentity.equals("ORDINARY")) {
                    (findViewById<View>(R.id.userIdentity) as TextView).setText("老板")
                    ToolUtil.getShapeDrawable(
                        findViewById<View>(R.id.userIdentity) as TextView,
                        "#AF8BFF",
                        "#AF8BFF",
                        3
                    )
                    (findViewById<View>(R.id.order_receiving_status) as BLLinearLayout).setVisibility(
                        View.GONE
                    )
                    (findViewById<View>(R.id.wealth_l) as LinearLayout).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.charm_l) as LinearLayout).setVisibility(View.GONE)
                    (findViewById<View>(R.id.order_txt) as TextView).setText("下单数")
                    (findViewById<View>(R.id.order) as TextView).setText(bean.data.placeOrderCount)
                    (findViewById<View>(R.id.mfl) as PersonalFlowLayout).setVisibility(View.GONE)
                    (findViewById<View>(R.id.service_l) as LinearLayout).setVisibility(View.GONE)
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        ToolUtil.getScreenHeight(this) - ToolUtil.dip2px(this, 145f)
                    )
                    lp.topMargin = ToolUtil.dip2px(this, 87f)
                    findViewById<View>(R.id.view).setLayoutParams(lp)
                    (findViewById<View>(R.id.giftwall_l) as LinearLayout).setVisibility(View.GONE)
                    findViewById<View>(R.id.giftwall_line).setVisibility(View.GONE)
                } else if (bean.data.userBaseInfo.userIdentity.equals("PLAY_WITH") || bean.data.userBaseInfo.userIdentity.equals(
                        "CLUBS"
                    )
                ) {
                    (findViewById<View>(R.id.userIdentity) as TextView).setText(if (bean.data.userBaseInfo.userIdentity.equals("PLAY_WITH")) "大神" else "董事长")
                    // PLAY_WITH shows "大神", and CLUBS shows "董事长". Both get the charm row, the
                    // accepted-order count, the order-status toggle, tags, services and the gift
                    // wall.
                    ToolUtil.getShapeDrawable(
                        findViewById<View>(R.id.userIdentity) as TextView,
                        "#57C6FE",
                        "#6FCFFF",
                        3
                    )
                    (findViewById<View>(R.id.charm_l) as LinearLayout).setVisibility(View.VISIBLE)
                    (findViewById<View>(R.id.wealth_l) as LinearLayout).setVisibility(View.GONE)
                    (findViewById<View>(R.id.order_txt) as TextView).setText("接单数")
                    (findViewById<View>(R.id.order) as TextView).setText(bean.data.acquireOrderCount)
                    (findViewById<View>(R.id.order_receiving_status) as BLLinearLayout).setVisibility(
                        View.VISIBLE
                    )
                    // This label text is what onItemChildClick later reads to block orders.
                    if (bean.data.userBaseInfo.userIsAcceptOrder.equals("ON")) {
                        (findViewById<View>(R.id.order_ic) as ImageView).setImageResource(R.mipmap.smile_ic)
                        (findViewById<View>(R.id.receiving_orders) as TextView).setText("可接单")
                    } else {
                        (findViewById<View>(R.id.order_ic) as ImageView).setImageResource(R.mipmap.unsmile_ic)
                        (findViewById<View>(R.id.receiving_orders) as TextView).setText("不可接单")
                    }
                    (findViewById<View>(R.id.mfl) as PersonalFlowLayout).setVisibility(View.VISIBLE)
                    // Tags are gathered in order: clubs first, then personal tags, each marked by
                    // type for styling.
                    val tagData: MutableList<PersonalTagBean> = java.util.ArrayList<PersonalTagBean>()
                    if (bean.data.userBaseInfo.joinClubList != null) {
                        // Club tags are added only when the viewing user (Constants.userData) is
                        // ORDINARY; personal tags are always added.
                        if (Constants.userData.getUserIdentity().equals("ORDINARY")) {
                            for (bean1 in bean.data.userBaseInfo.joinClubList) {
                                tagData.add(PersonalTagBean(bean1.clubName, "Group"))
                            }
                        }
                    }
                    if (bean.data.userBaseInfo.userTagPreviewVoList != null) {
                        for (s in bean.data.userBaseInfo.userTagPreviewVoList) {
                            tagData.add(PersonalTagBean(s, "Tag"))
                        }
                    }
                    (findViewById<View>(R.id.mfl) as PersonalFlowLayout).removeAllViews()
                    // One parameter object with 3-pixel margins is passed to every addView call
                    // below.
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(3, 3, 3, 3)
                    // The flow layout is cleared before this loop, so reloads do not duplicate
                    // tags.
                    for (data in tagData) {
                        val view: View = LayoutInflater.from(this).inflate(R.layout.channel_item01, null)
                        val root = view.findViewById<LinearLayout>(R.id.item_l)
                        val tagTv = view.findViewById<TextView>(R.id.txt)
                        val icon = view.findViewById<ImageView>(R.id.icon)
                        tagTv.text = data.title
                        // "Group" tags get the club icon and purple tones; every other type gets
                        // the tag icon and grey tones.
                        if (data.type == "Group") {
                            icon.setImageResource(R.mipmap.club_ic)
                            tagTv.setTextColor(Color.parseColor("#AD88FE"))
                            ToolUtil.getShapeDrawable(root, "#15AA94FC", "#15AA94FC", 15)
                        } else {
                            icon.setImageResource(R.mipmap.tag_ic)
                            tagTv.setTextColor(Color.parseColor("#7F80A1"))
                            ToolUtil.getShapeDrawable(root, "#F4F5FF", "#F4F5FF", 15)
                        }
                        (findViewById<View>(R.id.mfl) as PersonalFlowLayout).addView(view, layoutParams)
                    }
                    (findViewById<View>(R.id.service_l) as LinearLayout).setVisibility(View.VISIBLE)
                    // serviceList gets a copy of the rows, while the adapter is given the bean's
                    // list itself.
                    serviceList = java.util.ArrayList()
                    serviceList.addAll(bean.data.jddUnitPriceList)
                    madapter!!.setNewData(bean.data.jddUnitPriceList)
                    (findViewById<View>(R.id.giftwall_l) as LinearLayout).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.giftwall_line).setVisibility(View.VISIBLE)
                    // The count reads "已点亮" followed by owned/total, for example "已点亮3/20"; the
                    // line is left unchanged when the count object is missing.
                    if (this.bean!!.giftHaveCountVo != null) {
                        (findViewById<View>(R.id.giftwall_num) as TextView).setText(
                            "已点亮" + this.bean!!.giftHaveCountVo.getHaveCount() + "/" + this.bean!!.giftHaveCountVo.getTotalCount()
                        )
                    }
                }
                (findViewById<View>(R.id.charm) as TextView).setText(bean.data.userBaseInfo.userCharm)
                (findViewById<View>(R.id.wealth) as TextView).setText(bean.data.userBaseInfo.userWealth)
                // An empty signature hides the whole signature row.
                if (!TextUtils.isEmpty(bean.data.userBaseInfo.userSignature)) {
                    (findViewById<View>(R.id.signature) as TextView).setText(bean.data.userBaseInfo.userSignature)
                } else {
                    (findViewById<View>(R.id.signature_l) as LinearLayout).setVisibility(View.GONE)
                }
                // With no moments the image row is hidden. Otherwise the adapter shows imgLis,
                // which the click handler indexes.
                imgLis = java.util.ArrayList()
                imgLis.addAll(bean.data.momentPreviewList)
                if (imgLis.size < 1) {
                    (findViewById<View>(R.id.img_list) as RecyclerView).setVisibility(View.GONE)
                } else {
                    (findViewById<View>(R.id.img_list) as RecyclerView).setVisibility(View.VISIBLE)
                    adapter!!.setNewData(imgLis)
                }
            } else {
                showMsg(bean.msg)
            }
        } else if (model is BaseDataBean) {
            // This type is handled as the reply to the order-status toggle. On success the local
            // userIsAcceptOrder flips between "ON" and "OFF" and the icon and label follow; the
            // field is not read from the response.
            val bean = model as BaseDataBean
            if (bean.code == "0") {
                if (this.bean!!.userBaseInfo.userIsAcceptOrder.equals("ON")) {
                    this.bean!!.userBaseInfo.userIsAcceptOrder = "OFF"
                    (findViewById<View>(R.id.order_ic) as ImageView).setImageResource(R.mipmap.unsmile_ic)
                    (findViewById<View>(R.id.receiving_orders) as TextView).setText("不可接单")
                } else {
                    this.bean!!.userBaseInfo.userIsAcceptOrder = "ON"
                    (findViewById<View>(R.id.order_ic) as ImageView).setImageResource(R.mipmap.smile_ic)
                    (findViewById<View>(R.id.receiving_orders) as TextView).setText("可接单")
                }
            } else {
                ToastUtils.showShort(bean.msg)
            }
        } else if (model is SwitchStateBean) {
            // A true switch reveals the share button. This handler never hides it.
            val bean = model as SwitchStateBean
            if (bean.code == "0") {
                if (bean.data.app_switch_config) {
                    (findViewById<View>(R.id.share_btn) as ImageView).setVisibility(View.VISIBLE)
                }
            }
        } else if (model is ShareConfigBean) {
            // The config is stored for mHandler, then the share popup toggles: it is shown if
            // hidden and dismissed if already showing.
            val bean = model as ShareConfigBean
            if (bean.code == "0") {
                shareBean = bean.data
                if (mSharePopwindow != null) {
                    if (!mSharePopwindow!!.isShowing) {
                        mSharePopwindow!!.showAtLocation(
                            findViewById<View>(R.id.fl_content),
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                        )
                    } else {
                        mSharePopwindow!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * A failed request clears both loading indicators and shows the message; page content stays as
     * it was.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setRefreshing(false)
        showMsg(msg)
    }


    /**
     * 好友判断
     */
    fun isFriend(id: String) {
        // Asks the IM SDK about the relation to id and first hides the permission row. Result
        // types 1, 2 and 3 all show "发消息" and the permission row. Any other type shows "添加好友" only
        // when the profile is PLAY_WITH and the viewer is not ORDINARY; otherwise the button is
        // hidden. An empty result list only hides the permission row.
        val userIDList = arrayOf(id)
        V2TIMManager.getFriendshipManager().checkFriend(
            userIDList.toMutableList(),
            2,
            object : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
                override fun onSuccess(v2TIMFriendCheckResults: List<V2TIMFriendCheckResult>) {
                    (findViewById<View>(R.id.permission_l) as LinearLayout).setVisibility(View.GONE)
                    for (result in v2TIMFriendCheckResults) {
                        if (result.resultType == 1) {
                            (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                            (findViewById<View>(R.id.send_message) as BLTextView).setText("发消息")
                            (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                            (findViewById<View>(R.id.permission_l) as LinearLayout).setVisibility(View.VISIBLE)
                        } else if (result.resultType == 2) {
                            (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                            (findViewById<View>(R.id.send_message) as BLTextView).setText("发消息")
                            (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                            (findViewById<View>(R.id.permission_l) as LinearLayout).setVisibility(View.VISIBLE)
                        } else if (result.resultType == 3) {
                            (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                            (findViewById<View>(R.id.send_message) as BLTextView).setText("发消息")
                            (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                            (findViewById<View>(R.id.permission_l) as LinearLayout).setVisibility(View.VISIBLE)
                        } else {
                            /**
                             * 判定大神是否添加好友权限
                             */
                            if (bean != null) {
                                if (bean!!.userBaseInfo.userIdentity.equals("PLAY_WITH") && !Constants.userData.getUserIdentity()
                                        .equals("ORDINARY")
                                ) {
                                    (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                                    (findViewById<View>(R.id.send_message) as BLTextView).setText("添加好友")
                                    (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.VISIBLE)
                                } else {
                                    (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.GONE)
                                }
                            } else {
                                (findViewById<View>(R.id.send_message) as BLTextView).setVisibility(View.GONE)
                            }
                        }
                    }
                }

                // Errors are ignored, so the button keeps whatever state it had before the check.
                override fun onError(errorCode: Int, errorMsg: String) {
                }
            })
    }

    /**
     * Request 1001 comes from a moment detail. Both "delete" and "refresh" reload the profile, and
     * the same data is passed up to this page's caller. Every result is also forwarded to
     * UMShareAPI, which completes share callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // Expects data to carry a "state" extra whenever the detail screen returns RESULT_OK.
            if (data!!.getStringExtra("state")!!.equals("delete")) {
                (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setRefreshing(true)
                myPresenter.userDetail_getById(mId)
            } else if (data.getStringExtra("state")!!.equals("refresh")) {
                (findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout).setRefreshing(true)
                myPresenter.userDetail_getById(mId)
            }
            setResult(RESULT_OK, data)
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Playback is paused when the page is destroyed, as it is in onPause.
        audioPlayer.pauseAudio()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page pauses playback. When the player reports onAudioPaused, the state
        // becomes 2 and the next tap resumes.
        audioPlayer.pauseAudio()
    }

    /**
     * Layout inflated by BaseActivty for this page.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_personal_homepage
    }
}
