/*
 * Shows a playmate's card for one order type and lets the viewer play the voice intro, share the
 * card, place or send an order, and replace the background image on their own card. initData sends
 * the card request through myPresenter, and onSuccess acts on the type of the response: a
 * CardDetailBean fills the views, an OSSBean starts the image upload, and any other BaseBean is
 * taken as the reply to the background change. The background flow runs from the top_bg click
 * through the photo popup, mHandler, the picture selector, onActivityResult, changeBG, stsToken,
 * the upload and changeUserBackground, and then calls initData again. selectList and imgPath carry
 * data between these steps, and audioPlayerState is updated both by onClick and by the player
 * listener set in playAudio.
 */
package com.dordanix.ui.activity.im

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.GiveOrderActivity
import com.dordanix.ui.activity.mine.MyPlaceOrderActivity
import com.dordanix.ui.adapter.CardDetailAdapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.dordanix.view.dialog.ServiceOrderPopwindow
import com.dordanix.view.dialog.SharePopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.utils.SocializeUtils
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.CardDetailBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.ShareConfigBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AudioPlayer
import com.zallenex.svga.utils.Constants

import java.util.ArrayList
import java.util.HashMap

/**
 * @description 名片
 */
class BusinessCardActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener,
    ServiceOrderPopwindow.OnPreserveListener {
    /**
     * Created in initView, which has to run before the first card response, because onSuccess
     * calls setNewData on it with !!.
     */
    var mAdapter: CardDetailAdapter? = null
    private var mPhotoPopwindow: PhotoPopwindow? = null
    var mSharePopwindow: SharePopwindow? = null
    var serviceOrderPopwindow: ServiceOrderPopwindow? = null
    /**
     * Stays null until a card loads; onSuccess builds it from the card's fields and mHandler01
     * passes it to ToolUtil.wechat.
     */
    var shareBean: ShareConfigBean.DataBean? = null
    /**
     * Read from the intent only while it is empty, so the reload after a background change keeps
     * the same user and order type.
     */
    var userId: String = ""
    var orderTypeId: String = ""
    var medias: ArrayList<LocalMedia> = ArrayList()
    var audioPlayer: AudioPlayer = AudioPlayer()
    var audioPlayerState = 0 // 0: idle, 1: playing, 2: paused
    /**
     * Voice URL of the card owner; while it is empty, taps on the audio views do nothing.
     */
    var userVoiceWall = ""
    /**
     * Sends its results back to this activity through the BaseView callbacks onSuccess and
     * onFailed.
     */
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.context, this)
    /**
     * Last loaded card, kept for PlaceOrder and DeliveryDocuments, which throw if they run before
     * a card has loaded.
     */
    var dataCard: CardDetailBean.DataBean? = null
    /**
     * Responses are told apart only by their runtime type; each branch treats code "0" as success.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is CardDetailBean) {
            val bean = model
            if (bean.getCode().equals("0")) {
                dataCard = bean.data
                if (!TextUtils.isEmpty(bean.data.callingCardShowVo.bgUrl)) {
                    GlideEngine.loadImage(
                        findViewById<View>(R.id.top_bg) as ImageView,
                        bean.data.callingCardShowVo.bgUrl
                    )
                }
                (findViewById<View>(R.id.user_name) as TextView).text =
                    bean.data.playmateBaseVo.userNickname
                // The share entry is built from the card: for order type "A" and tier "B" the
                // title is "A-B", and the background URL is the icon.
                shareBean = ShareConfigBean().DataBean()
                shareBean!!.title =
                    bean.data.callingCardShowVo.orderTypeName + "-" + bean.data.callingCardShowVo.tireName
                shareBean!!.icon = bean.data.callingCardShowVo.bgUrl
                // Gender "1" and "2" pick different icons; any other value hides the icon.
                if (bean.data.playmateBaseVo.userGender.equals("1")) {
                    (findViewById<View>(R.id.sex_ic) as ImageView).visibility = View.VISIBLE
                    (findViewById<View>(R.id.sex_ic) as ImageView).setImageResource(R.mipmap.man_sex)
                } else if (bean.data.playmateBaseVo.userGender.equals("2")) {
                    (findViewById<View>(R.id.sex_ic) as ImageView).visibility = View.VISIBLE
                    (findViewById<View>(R.id.sex_ic) as ImageView).setImageResource(R.mipmap.feman_sex)
                } else {
                    (findViewById<View>(R.id.sex_ic) as ImageView).visibility = View.GONE
                }
                if (bean.data.playmateBaseVo.userVipLevel > 0) {
                    (findViewById<View>(R.id.vip_ic) as ImageView).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(R.id.vip_ic) as ImageView).visibility = View.GONE
                }


                if (bean.data.playmateBaseVo.userCharmPreviewVo != null && !TextUtils.isEmpty(bean.data.playmateBaseVo.userCharmPreviewVo.icon)) {
                    GlideEngine.loadImage(
                        findViewById<View>(R.id.charm_ic) as ImageView,
                        bean.data.playmateBaseVo.userCharmPreviewVo.icon
                    )
                }
                // The card shows as able to take orders only when the identity is not "ORDINARY"
                // and the accept-order flag is "ON"; any other pair shows the opposite icon and
                // text.
                if (!bean.data.playmateBaseVo.userIdentity.equals("ORDINARY") && bean.data.playmateBaseVo.userIsAcceptOrder.equals(
                        "ON"
                    )
                ) {
                    (findViewById<View>(R.id.order_status_ic) as ImageView).setImageResource(R.mipmap.smile_ic)
                    (findViewById<View>(R.id.order_status_txt) as TextView).text = "可接单"
                } else {
                    (findViewById<View>(R.id.order_status_ic) as ImageView).setImageResource(R.mipmap.unsmile_ic)
                    (findViewById<View>(R.id.order_status_txt) as TextView).text = "不可接单"
                }
                // The special code is used unless it is empty or "0"; for example, a special code
                // "0" with user code "123" shows the label followed by "123".
                if (!TextUtils.isEmpty(bean.data.playmateBaseVo.userSpecialCode) && !bean.data.playmateBaseVo.userSpecialCode.equals(
                        "0"
                    )
                ) {
                    (findViewById<View>(R.id.code_txt) as TextView).text =
                        "专属码: " + bean.data.playmateBaseVo.userSpecialCode
                } else {
                    (findViewById<View>(R.id.code_txt) as TextView).text =
                        "专属码: " + bean.data.playmateBaseVo.userCode
                }

                (findViewById<View>(R.id.label) as TextView).visibility = View.GONE
                // The label was hidden just above and is shown again only when there is a
                // signature, so a reload never leaves a stale signature visible.
                if (!TextUtils.isEmpty(bean.data.playmateBaseVo.userSignature)) {
                    (findViewById<View>(R.id.label) as TextView).text =
                        bean.data.playmateBaseVo.userSignature
                    (findViewById<View>(R.id.label) as TextView).visibility = View.VISIBLE
                }

                (findViewById<View>(R.id.game_name) as TextView).text =
                    bean.data.callingCardShowVo.orderTypeName
                (findViewById<View>(R.id.price) as TextView).text =
                    bean.data.playmateBaseVo.unitPrice
                // The voice section and the tap target appear only for a non-empty voice URL from
                // a non-"ORDINARY" user, and the URL is stored for onClick and playAudio.
                if (!TextUtils.isEmpty(bean.data.playmateBaseVo.userVoiceWall) && !bean.data.playmateBaseVo.userIdentity.equals(
                        "ORDINARY"
                    )
                ) {
                    userVoiceWall = bean.data.playmateBaseVo.userVoiceWall
                    (findViewById<View>(R.id.audio_l) as BLLinearLayout).visibility = View.VISIBLE
                    (findViewById<View>(R.id.play_ic) as ImageView).visibility = View.VISIBLE
                    (findViewById<View>(R.id.audio_length) as TextView).text =
                        bean.data.playmateBaseVo.voiceDuration
                } else {
                    (findViewById<View>(R.id.audio_l) as BLLinearLayout).visibility = View.GONE
                    (findViewById<View>(R.id.play_ic) as ImageView).visibility = View.GONE
                }
                (findViewById<View>(R.id.game_dan) as TextView).text =
                    bean.data.callingCardShowVo.tireName
                // The card's customConfig list becomes the rows of the detail list.
                mAdapter!!.setNewData(bean.data.callingCardShowVo.customConfig)
                (findViewById<View>(R.id.game_img) as ImageView).visibility = View.GONE
                // Like the label, the game image is hidden first and shown only when there is a
                // picture URL.
                if (!TextUtils.isEmpty(bean.data.callingCardShowVo.picUrl)) {
                    (findViewById<View>(R.id.game_img) as ImageView).visibility = View.VISIBLE
                    GlideEngine.loadImage(
                        findViewById<View>(R.id.game_img) as ImageView,
                        bean.data.callingCardShowVo.picUrl
                    )
                }
            }
        } else if (model is OSSBean) {
            val bean = model
            if (bean.getCode().equals("0")) {
                // Uploads the cropped path of the first selected image, using the temporary keys
                // and token from the response, and returns the stored path or an empty string.
                imgPath = UploadHelper.uploadImage(
                    bean.data.accessKeyId, bean.data.accessKeySecret,
                    bean.data.securityToken, selectList[0].cutPath
                )
                // An empty path counts as a failed upload; otherwise the path is sent as the new
                // background of the current user.
                if (!TextUtils.isEmpty(imgPath)) {
                    val params: MutableMap<String, Any> = HashMap()
                    params["userId"] = Constants.USER_ID
                    params["userBackground"] = imgPath
                    myPresenter.changeUserBackground(params)
                } else {
                    ToastUtils.showShort("图片上传失败")
                    return
                }
            } else {
                // When the credential request fails, imgPath is cleared so the BaseBean branch
                // cannot later store an old path.
                imgPath = ""
                dismissLoading()
                showMsg(bean.msg)
            }
            // Clears the selection so the next background change starts fresh.
            selectList = ArrayList()
        } else if (model is BaseBean) {
            dismissLoading()
            val bean = model
            showMsg(bean.msg)
            if (bean.code.equals("0")) {
                // On success the uploaded path is written into the shared user data and the card
                // is loaded again to show the new background.
                Constants.userData.userBackground = imgPath
                initData()
            }
        }
    }

    /**
     * A failed request also clears imgPath, so a background path from an earlier attempt is not
     * kept.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
        imgPath = ""
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_business_card
    }

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.info_list) as RecyclerView).layoutManager = LinearLayoutManager(
            this
        )
        mAdapter = CardDetailAdapter(R.layout.card_detail_item, this)
        (findViewById<View>(R.id.info_list) as RecyclerView).adapter = mAdapter
        // The share popup sends its choice to mHandler01 as message 110 or 111.
        mSharePopwindow = SharePopwindow(this, 1, mHandler01)
        ToolUtil.fitPopupWindowOverStatusBar(mSharePopwindow, true)
        (findViewById<View>(R.id.audio_l) as BLLinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.play_ic) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.back_btn) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.share_btn) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.place_order) as BLTextView).setOnClickListener(this)
        (findViewById<View>(R.id.top_bg) as ImageView).setOnClickListener(this)
    }

    /**
     * Runs on start and again after a successful background change; each run shows loading and
     * requests the card by user and order type.
     */
    override fun initData() {
        super.initData()
        if (TextUtils.isEmpty(userId)) {
            // Throws a NullPointerException if the activity was started without this extra; the
            // same holds for orderTypeId below.
            userId = intent.getStringExtra("userId")!!
        }
        if (TextUtils.isEmpty(orderTypeId)) {
            orderTypeId = intent.getStringExtra("orderTypeId")!!
        }
        showLoading()
        myPresenter.getConfigItemByOrderType(userId, orderTypeId)
    }

    /**
     * Views are compared by reference to the result of findViewById, so each branch matches
     * exactly one view or the pair of audio views.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<View>(R.id.back_btn)) {
            finish()
        } else if (v === findViewById<View>(R.id.audio_l) || v === findViewById<View>(R.id.play_ic)) {
            if (TextUtils.isEmpty(userVoiceWall)) {
                return
            }
            // State 0 starts playback from the URL, and after that taps switch between 1 and 2:
            // the first tap plays and the start callback sets 1, the second pauses and sets 2, the
            // third resumes and sets 1, and after completion the state is 0 again so the next tap
            // starts from the beginning.
            if (audioPlayerState != 0 && audioPlayer != null) {
                if (audioPlayerState == 1) {
                    audioPlayerState = 2
                    audioPlayer.pauseAudio()
                } else {
                    audioPlayerState = 1
                    audioPlayer.resumeAudio()
                }
            } else {
                playAudio()
            }
        } else if (v === findViewById<View>(R.id.top_bg)) {
            // Only the owner of the card, whose userId matches the logged-in user's id, can open
            // the photo popup to change the background.
            if (!userId.equals(Constants.userData.id)) {
                return
            }
            photoPopwindow(2)
        } else if (v === findViewById<View>(R.id.share_btn)) {
            // A tap shows the share popup at the bottom of fl_content, or closes it if it is
            // already open.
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
        } else if (v === findViewById<View>(R.id.place_order)) { //  跳转下单
            // A new order popup is made on each tap with this activity as its listener, so the
            // popup's choices come back to PlaceOrder, DeliveryDocuments and popwindowDismiss;
            // PlaceOrder and DeliveryDocuments later close it through this field.
            serviceOrderPopwindow = ServiceOrderPopwindow(this, "", this)
            ToolUtil.fitPopupWindowOverStatusBar(serviceOrderPopwindow, true)
            if (serviceOrderPopwindow != null) {
                if (!serviceOrderPopwindow!!.isShowing) {
                    serviceOrderPopwindow!!.showAtLocation(
                        findViewById<View>(R.id.fl_content),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                    )
                } else {
                    serviceOrderPopwindow!!.dismiss()
                }
            }
        }
    }

    /**
     * Receives messages from PhotoPopwindow; only message 111 is handled, by asking for permission
     * and then opening the album.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 111) {
                PermissionHelper.requestPermission(
                    4,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            // The album result comes back through onActivityResult.
                            pictureSelectorUtil.PhotoAlbum(this@BusinessCardActivity, false, true)
                        }

                        override fun onDenied() {}
                    })
            }
        }
    }

    /**
     * Sets a new listener and starts the stored voice URL; the listener keeps audioPlayerState and
     * the play icon in step with the player.
     */
    fun playAudio() {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer()
        }
        audioPlayer.setAudioPlayerListener(object : AudioPlayer.AudioPlayerListener {
            override fun onAudioStarted() {
                // When playback starts, the length label is reset to the formatted form of 0 and
                // then updated as the duration becomes known.
                audioPlayerState = 1
                (findViewById<View>(R.id.audio_length) as TextView).text =
                    ToolUtil.getDuration01(0)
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

            // On completion the state goes back to 0 and the length label shows the duration that
            // ToolUtil.getDuration reads from the URL again.
            override fun onAudioCompleted() {
                audioPlayerState = 0
                (findViewById<View>(R.id.audio_length) as TextView).text =
                    ToolUtil.getDuration01(
                        ToolUtil.getDuration(
                            userVoiceWall
                        )
                    )
                (findViewById<View>(R.id.play_ic) as ImageView).setImageResource(R.mipmap.audiolog_play)
            }

            override fun onAudioDurationRetrieved(durationInMillis: Long) {
                (findViewById<View>(R.id.audio_length) as TextView).text =
                    ToolUtil.getDuration01(durationInMillis)
            }
        })
        audioPlayer.playAudioFromUrl(userVoiceWall)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is paused whenever the screen leaves the foreground or is destroyed; the same
        // call is made in onPause below.
        audioPlayer.pauseAudio()
    }

    override fun onPause() {
        super.onPause()
        audioPlayer.pauseAudio()
    }

    /**
     * Opens the photo popup of the given type, wired to mHandler; a new popup is made on each
     * call.
     */
    fun photoPopwindow(type: Int) {
        // 设置popWindow显示
        mPhotoPopwindow = PhotoPopwindow(this, type, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(
                    findViewById<View>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    /**
     * Only a successful gallery or camera result with data fills selectList and starts changeBG.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                if (data == null) {
                    return
                }
                selectList = PictureSelector.obtainMultipleResult(data)
                changeBG()
            }
        }
        // Every result, including failed ones, is passed on to UMShareAPI so the share SDK can
        // deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Images chosen for the background; changeBG reads it and the OSSBean branch uses its first
     * item and then clears it.
     */
    private var selectList: List<LocalMedia> = ArrayList()

    var pictureSelectorUtil = PictureSelectorUtil()

    /**
     * Needs at least one image with a cropped path; the credentials requested here come back as an
     * OSSBean in onSuccess.
     */
    fun changeBG() {
        if (selectList.size > 0 && !TextUtils.isEmpty(selectList[0].cutPath)) {
            showLoading()
            myPresenter.stsToken()
        } else {
            showMsg("图片读取失败，请稍后重试！")
        }
    }


    /**
     * Path of the uploaded background, set in the OSSBean branch and saved to the user data only
     * after the server confirms the change.
     */
    var imgPath = ""

    /**
     * A user cannot order from their own card: when the card owner's id matches the current user,
     * a toast is shown and nothing else happens.
     */
    override fun PlaceOrder() {
        var playmateBaseVoDTO = dataCard!!.playmateBaseVo
        if (playmateBaseVoDTO.id.equals(Constants.USER_ID)) {
            Toaster.show("不能给自己下单")
            return
        }
        // The card's owner, price, order type, club and card id go to the order screen as extras.
        var intent = Intent(this, MyPlaceOrderActivity::class.java)
        intent.putExtra("username", playmateBaseVoDTO.userNickname)
        intent.putExtra("avater", playmateBaseVoDTO.userAvatar)
        intent.putExtra("price", dataCard!!.playmateBaseVo.unitPrice)
        intent.putExtra("orderTypeCode", dataCard!!.callingCardShowVo.orderTypeId)
        intent.putExtra("orderTypeName", dataCard!!.callingCardShowVo.orderTypeName)
        intent.putExtra("playWithId", playmateBaseVoDTO.id)
        intent.putExtra("clubId", dataCard!!.clubId)
        intent.putExtra("cardId", dataCard!!.callingCardShowVo.cardId)
        startActivity(intent)
        // Closes the popup made in onClick, which must have been created before this callback.
        serviceOrderPopwindow!!.dismiss()
    }

    /**
     * Same checks and extras as PlaceOrder, but starts GiveOrderActivity.
     */
    override fun DeliveryDocuments() {
        var playmateBaseVoDTO = dataCard!!.playmateBaseVo
        if (playmateBaseVoDTO.id.equals(Constants.USER_ID)) {
            Toaster.show("不能给自己送单")
            return
        }
        var intent = Intent(this, GiveOrderActivity::class.java)
        intent.putExtra("username", playmateBaseVoDTO.userNickname)
        intent.putExtra("avater", playmateBaseVoDTO.userAvatar)
        intent.putExtra("price", dataCard!!.playmateBaseVo.unitPrice)
        intent.putExtra("orderTypeCode", dataCard!!.callingCardShowVo.orderTypeId)
        intent.putExtra("orderTypeName", dataCard!!.callingCardShowVo.orderTypeName)
        intent.putExtra("playWithId", playmateBaseVoDTO.id)
        intent.putExtra("clubId", dataCard!!.clubId)
        intent.putExtra("cardId", dataCard!!.callingCardShowVo.cardId)
        startActivity(intent)
        serviceOrderPopwindow!!.dismiss()
    }

    override fun popwindowDismiss() {
    }

    /**
     * Message 110 shares to a WeChat chat and 111 to WeChat Moments; both read the ids from the
     * intent, not from the fields.
     */
    private val mHandler01 = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> {
                    ToolUtil.wechat(
                        this@BusinessCardActivity,
                        shareBean,
                        intent.getStringExtra("orderTypeId")!!,
                        intent.getStringExtra("userId")!!,
                        SHARE_MEDIA.WEIXIN,
                        shareListener
                    )
                }
                111 -> {
                    ToolUtil.wechat(
                        this@BusinessCardActivity,
                        shareBean,
                        intent.getStringExtra("orderTypeId")!!,
                        intent.getStringExtra("userId")!!,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        shareListener
                    )
                }
            }
        }
    }
    /**
     * The share popup closes when sharing starts, and the result, error and cancel callbacks each
     * close the loading dialog and show a toast.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) { //  开始分享
            if (mSharePopwindow != null) {
                mSharePopwindow!!.dismiss()
            }
        }

        override fun onResult(share_media: SHARE_MEDIA) { //  分享完成
            ToastUtils.showShort("成功了")
            SocializeUtils.safeCloseDialog(loadingDialog)
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) { //  分享失败
            SocializeUtils.safeCloseDialog(loadingDialog)
            ToastUtils.showShort("失败" + throwable.message)
        }

        override fun onCancel(share_media: SHARE_MEDIA) { //  取消分享
            SocializeUtils.safeCloseDialog(loadingDialog)
            ToastUtils.showShort("取消了")
        }
    }
}
