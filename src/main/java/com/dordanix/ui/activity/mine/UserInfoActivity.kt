/*
 * Shows the signed-in user's profile and lets them edit avatar, nickname, gender, birthday and
 * city, or open related profile screens. Clicks go through onClick, which opens dialogs, pickers
 * or other activities; their results come back through onActivityResult, getCity or the date
 * picker callback and are sent on through MyPresenter. Every presenter reply lands in onSuccess
 * and is dispatched on its runtime type, and the fields userBirthday and new_nickname decide which
 * edit a plain BaseBean reply belongs to. Constants.userData holds the profile: putUi draws it,
 * and onResume reloads it from the server every time the screen resumes.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ToastUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.databinding.ActivityUserInfoBinding
import com.dordanix.ui.activity.login.AuditingActivity
import com.dordanix.ui.base.BaseActivty
import com.dordanix.ui.test.VoiceWallActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.EditNickNameDialog
import com.dordanix.view.dialog.PhotoPopwindow
import com.dordanix.view.dialog.TextDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BangDan01Bean
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil
import com.zallenex.svga.view.NeonTextView

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import me.leefeng.citypicker.CityPicker
import me.leefeng.citypicker.CityPickerListener

/**
 * Implements BaseView<T> so that presenter replies come back through onSuccess and onFailed; T is
 * used only for that callback, and replies are told apart by is-checks on the model.
 */
class UserInfoActivity<T> : BaseActivty(), BaseView<T>,View.OnClickListener,CityPickerListener {
    var databinding:ActivityUserInfoBinding?=null
    /**
     * Bound to the layout in initView; putUi replaces its data with Constants.userData, so the
     * bound fields follow the latest profile.
     */
    var bean=UserInfoBean()
    private var mPhotoPopwindow:PhotoPopwindow?= null
    val pictureSelectorUtil= PictureSelectorUtil()
    /**
     * Holds the picker result from onActivityResult until the OSSBean reply uploads it, and is
     * reset after every upload attempt.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    private var cityPicker: CityPicker?=null
    /**
     * Last chosen birthday, used as the picker's starting date when birthday_l is tapped; it
     * starts as the current date.
     */
    var startDate = Date()
    var start_dialog: DatePickDialog? = null
    /**
     * Created with this activity as its view, so every request made here answers through onSuccess
     * or onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * new_nickname and userBirthday work as markers: a non-empty value means that change is
     * waiting for its BaseBean reply, and the value is cleared once the reply is handled.
     */
    var new_nickname="" //昵称
    var new_city="" //城市
    var userBirthday="" //生日
    var expireTime = 0

    /**
     * Passed to PhotoPopwindow in initView; message 110 requests permission code 5 and then opens
     * the camera, and message 111 requests code 4 and then opens the album.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> PermissionHelper.requestPermission(
                    5, //拍照
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.TakePhoto(this@UserInfoActivity, 1, ArrayList())

                        }

                        override fun onDenied() {
                        }
                    })
                111->PermissionHelper.requestPermission(
                    4,//相册
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            // The second argument is true whenever userVipLevel is anything other
                            // than "0".
                            pictureSelectorUtil.PhotoAlbum(
                                this@UserInfoActivity, Constants.userData.userVipLevel != "0",
                                true
                            )
                        }

                        override fun onDenied() {
                        }
                    })

            }
        }
    }

    override fun initView() {
        super.initView()
        // The binding's bean must be set before putUi runs, because putUi writes
        // databinding!!.bean!!.data and would throw on a null bean.
        databinding=DataBindingUtil.setContentView(this,R.layout.activity_user_info)
        databinding!!.bean=bean
        // Draws the in-memory or cached profile at once, before the server reply requested in
        // onResume arrives.
        putUi()
        findViewById<TextView>(R.id.titleContent).text = resources.getString(R.string.user_info)
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)//底部弹出修改头像
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow!!, true)//解决popwindow弹框被遮住
        // This activity is the listener, so the chosen city arrives in getCity.
        cityPicker= CityPicker(this, this)
        findViewById<ImageView>(R.id.titleLeft).setOnClickListener(this)
        findViewById<ImageView>(R.id.user_img).setOnClickListener(this)
        findViewById<NeonTextView>(R.id.user_nickname).setOnClickListener(this)
        findViewById<ImageView>(R.id.edit_ic).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sex_l).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.birthday_l).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.city_l).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.signature).setOnClickListener(this)
        findViewById<TextView>(R.id.game_Materials).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.authentication).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.code_l).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.audio_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_card).setOnClickListener(this)
        // Must run during setup because the birthday_l click dereferences start_dialog with !!.
        initStartDate()

        val intent = Intent(this, UserInfoActivity::class.java)
        intent.data = Uri.parse("gtpushscheme://com.getui.push/detail?")
        intent.setPackage(packageName)
        intent.putExtra("payload", "payloadStr")
        intent.putExtra("gttask", "")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        Log.e("intentUri",intent.toUri(Intent.URI_INTENT_SCHEME))
    }
    /**
     * 选择出生日期 init
     */
    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog!!.setYearLimt(70)
        //设置标题
        start_dialog!!.setTitle("选择出生日期")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        start_dialog!!.setOnSureLisener { date ->
            val data: Date = DateUtil.StrToDate1(date)
            // The picker's date string is parsed back to a Date so the next opening of the picker
            // starts on the chosen day.
            startDate = data//获取日期
            start_dialog!!.dismiss()
            // The string is kept exactly as picked; in the BaseBean branch of onSuccess a
            // non-empty userBirthday is tested first.
            userBirthday=date//需要提交的日期
            val hashMap: MutableMap<String, Any?> = HashMap()
            hashMap["userBirthday"] = userBirthday
            showLoading()
            // Loading stays shown until onSuccess or onFailed dismisses it.
            myPresenter.changeUserBirthday(hashMap)
            //修改生日
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from ChooseSexActivity, RealNameActivity or
        // SignatureActivity, so changes made there are redrawn through the UserInfoBean branch and
        // putUi.
        myPresenter.getUserByToken()
    }

    override fun setLayoutId(): Int {
       return R.layout.activity_user_info
    }

    override fun onClick(v: View?) {
        // Every click is ignored until a profile with a userIdentity is loaded, for example before
        // both the cache and the server reply are available.
        if (Constants.userData == null || Constants.userData.userIdentity == null) return
        // Each branch looks up its view again and compares it with v; a branch matches only when
        // findViewById returns the same instance that was clicked.
        when(v){
            findViewById<ImageView>(R.id.titleLeft)->{
                finish()
            }
            findViewById<ImageView>(R.id.user_img)->{//修改资料点击头像
                // A userStatus of "0" blocks avatar and nickname edits and shows a notice dialog
                // instead.
                if (Constants.userData.userStatus=="0"){
                    TextDialog(this,"您的账号注销中").show()
                }else{
                    photoPopwindow()
                }
            }
            findViewById<ImageView>(R.id.edit_ic),findViewById<NeonTextView>(R.id.user_nickname)->{//昵称
                if (Constants.userData.userStatus=="0"){
                    TextDialog(this,"您的账号注销中").show()
                }else{
                    // The nickname editor is not opened here; it is built only in the
                    // BangDan01Bean branch of onSuccess.
                    myPresenter.getSelfRenameCardNum()
                }
            }
            findViewById<LinearLayout>(R.id.sex_l)->{//跳转编辑性别
                // isFastClick drops repeated taps, so several ChooseSexActivity screens are not
                // stacked.
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, ChooseSexActivity::class.java)
                // Passes the label shown on screen (未设置, 男 or 女), not the gender code.
                intent.putExtra("sex", findViewById<TextView>(R.id.user_sex).text.toString())
                startActivityForResult(intent, 1002)
            }
            findViewById<LinearLayout>(R.id.birthday_l)->{//编辑生日
                // The picker is reset to the last chosen date every time it opens.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            findViewById<LinearLayout>(R.id.city_l)->{//编辑城市
                cityPicker!!.show()
            }
            findViewById<LinearLayout>(R.id.code_l)->{//我的特useId
                if (AntiDoubleClickHelper.isFastClick()) return
                // With no special code, or with "0", the tap does nothing; putUi hides code_ic in
                // exactly this case.
                if (TextUtils.isEmpty(Constants.userData.userSpecialCode)||Constants.userData.userSpecialCode=="0") return
                startActivity(Intent(this,MyCodeActivity::class.java))
            }
            findViewById<LinearLayout>(R.id.audio_layout)->{//语音墙
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, VoiceWallActivity::class.java).putExtra("userId", Constants.userData.id).putExtra("from","userinfo")
                startActivity(intent)
            }
            findViewById<LinearLayout>(R.id.signature)->{//编辑签名
                if (AntiDoubleClickHelper.isFastClick()) return
                startActivity(Intent(this,SignatureActivity::class.java))
            }
            findViewById<TextView>(R.id.game_Materials)->{//游戏资料
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, GameDatumActivity::class.java)
                intent.putExtra("from","look")
                startActivity(intent)
            }
            findViewById<LinearLayout>(R.id.authentication)->{//认证
                if (AntiDoubleClickHelper.isFastClick()) return
                // The choice depends on the label text set by putUi or by result 1001: "已认证" opens
                // AuditingActivity, and any other text starts RealNameActivity for result 1001.
                if (findViewById<TextView>(R.id.real_authentication).text.toString()=="已认证"){
                    val intent = Intent(this, AuditingActivity::class.java)
                    intent.putExtra("auditing","实名认证")
                    startActivity(intent)
                }else {
                    val intent = Intent(this, RealNameActivity::class.java)
                    intent.putExtra("type", "authentication")
                    startActivityForResult(intent, 1001)
                }
            }
            findViewById<LinearLayout>(R.id.ll_card)->{//跳转到游戏名片编辑修改
                if (AntiDoubleClickHelper.isFastClick()) return
                startActivity(Intent(this, GameCardActivity::class.java))
            }
        }
    }

    /**
     * 选头像修改底部弹框
     */
    fun photoPopwindow(){
        ToolUtil.hintKeyBoard(this)
        // Toggles the popup: when hidden it is shown at the bottom of fl_content, and when showing
        // it is dismissed.
        mPhotoPopwindow?.let {
            if (!(it.isShowing)) {
                // 显示窗口
                it.showAtLocation(
                    findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
                    0
                )
            } else {
                it.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored entirely.
        if(resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            // The picked or captured image is stored in selectList and the avatar upload starts by
            // asking for an STS token; the OSSBean branch of onSuccess continues the flow.
            PictureConfig.CHOOSE_REQUEST,PictureConfig.REQUEST_CAMERA->{
                data?.apply {
                    selectList=  PictureSelector.obtainMultipleResult(this)//这里是有值的所以要回传
                    showLoading()
                    myPresenter.stsToken()
                }?:return
            }
            1001->{//实名认证回传
                // Only the label changes here; onResume runs after this result, fetches the
                // profile again, and putUi redraws from the server data.
                findViewById<TextView>(R.id.real_authentication).text="已认证"
            }
            1002->{
                data?.apply {
                    // Maps the returned code: "0" gives 未设置, "1" gives 男, and any other value
                    // gives 女, the same mapping putUi applies to userGender.
                    if (getStringExtra("sex")!! == "0"){
                        findViewById<TextView>(R.id.user_sex).text="未设置"
                    }else if (getStringExtra("sex")!! == "1") {
                        findViewById<TextView>(R.id.user_sex).text = "男"
                    } else{
                        findViewById<TextView>(R.id.user_sex).text = "女"
                    }
                    // The raw code is also written to the bound bean so the binding reflects it.
                    databinding!!.bean!!.data.sex=getStringExtra("sex")
                }?:return
            }
        }

    }

    /**
     * The city is kept in new_city until the BaseDataBean reply writes it to the bound bean and to
     * city_txt.
     */
    override fun getCity(city: String?) {
        new_city= city!!
        val hashMap:MutableMap<String, Any?> = HashMap()
        hashMap["city"] = new_city
        myPresenter.changeUserCity(hashMap)
        showLoading()
    }

    /**
     * Result of the last OSS upload; it is reset when a BaseBean reply succeeds.
     */
    var imgPath=""

    override fun onSuccess(model: T) {
        when(model){
            is UserInfoBean ->{//获取用户信息
                dismissLoading()
                if (model.code=="0"){
                    // On success the shared profile is replaced and cached as JSON under
                    // "userInfoData", the same key putUi reads when Constants.userData is null.
                    Constants.userData = model.data
                    //存入mmkv
                    MmkvSpUtil.encode("userInfoData",GsonUtils.beanToJson(model))
                    putUi()
                    // Only the first joined club's resourceMember is kept; a null or empty list
                    // leaves the earlier value unchanged.
                    if (model.data.joinClubList != null && model.data.joinClubList.size > 0) {
                        Constants.RESOURCE_MEEMBER = model.data.joinClubList[0].resourceMember
                    }
                }else{
                   showMsg(model.msg)
                }
            }
            is BaseBean ->{
                dismissLoading()
                // Three edits share this reply type, and the order of the checks routes it:
                // birthday first, then nickname, else avatar. For example, after a nickname is
                // confirmed, new_nickname is "Tom" and userBirthday is "", so the nickname branch
                // runs; after an avatar upload both are "", so initData runs.
                if (model.code=="0"){
                    imgPath=""
                    if (!TextUtils.isEmpty(userBirthday)){
                        Constants.userData.userBirthday=userBirthday
                        findViewById<TextView>(R.id.birthday).text=Constants.userData.userBirthday
                        userBirthday=""
                    }else if (!TextUtils.isEmpty(new_nickname)){
                        Constants.userData.userNickname=new_nickname
                        findViewById<NeonTextView>(R.id.user_nickname).text=new_nickname
                        new_nickname=""
                    }else{//上传头像
                        initData()
                    }
                }
               // The message is shown whether the change succeeded or failed.
               showMsg(model.msg)
            }
            is BaseDataBean ->{
                dismissLoading()
                if (model.code=="0"){
                    // Only a successful reply writes the pending city; on failure the old city
                    // stays on screen.
                    databinding!!.bean!!.data.userCity=new_city
                    findViewById<TextView>(R.id.city_txt).text=new_city
                }
                showMsg(model.msg)
            }
            is OSSBean->{
                // Relies on selectList being filled by the picker results in onActivityResult before
                // stsToken was requested. The cropped path wins, and the original path is used
                // only when cutPath is empty.
                if (model.code=="0"){
                    var ossUri = selectList[0].cutPath
                    if (TextUtils.isEmpty(ossUri)) ossUri = selectList[0].path
                    //上传OSS
                    val accessKeyId = model.data.accessKeyId
                    val accessKeySecret = model.data.accessKeySecret
                    val securityToken = model.data.securityToken
                    // Uploads with the temporary credentials from the reply; an empty returned
                    // path is treated as a failed upload.
                    imgPath = UploadHelper.uploadImage(accessKeyId, accessKeySecret, securityToken, ossUri) // 返回图片接口参数
                    // On failure, loading is ended and the selection is cleared here, because the
                    // return skips the reset at the end of the branch.
                    if(TextUtils.isEmpty(imgPath)){
                        ToastUtils.showShort("图片上传失败")
                        dismissLoading()
                        selectList = ArrayList()
                        return
                    }
                    val hashMap:MutableMap<String, Any?> = HashMap()
                    hashMap["avatar"] = imgPath
                    // Both markers are cleared so the BaseBean reply to changeUserAvatar reaches
                    // the avatar branch.
                    userBirthday = ""
                    new_nickname = ""
                    myPresenter.changeUserAvatar(hashMap)
                }else{
                    dismissLoading()
                    showMsg(model.msg)
                }
                // The selection is dropped after every OSSBean reply, so a new upload needs a new
                // pick.
                selectList = ArrayList()
            }
            is BangDan01Bean -> {//设置昵称
                // Opens the editor prefilled with the current nickname and model.data; confirming
                // stores the name in new_nickname and clears userBirthday, so the reply takes the
                // nickname branch.
                if (model.code == "0"){
                    val popwindow = EditNickNameDialog(
                        this,
                        databinding!!.bean!!.data.userNickname,
                        "昵称", model.data,
                        R.style.BottomSheetDialog
                    )
                    popwindow.setListener {
                        new_nickname = it!!
                        userBirthday = ""
                        val hashMap: MutableMap<String, Any?> = HashMap()
                        hashMap["userId"] = Constants.USER_ID
                        hashMap["userNickname"] = new_nickname
                        myPresenter.changeUserNickname(hashMap)
                        showLoading()
                    }
                    popwindow.show()
                }else{
                    ToastUtils.showShort(model.msg)
                }
            }
        }
    }

    /**
     * Any failed request ends the loading indicator and shows the message.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    /**
     * 刷新控件
     */
    fun putUi(){
        // When nothing is in memory the cached JSON is used; if the cache is empty too, the method
        // returns and draws nothing.
        if (Constants.userData==null) {//取缓存
            val info = MmkvSpUtil.decodeString("userInfoData")
            if (TextUtils.isEmpty(info)) return
            Constants.userData = GsonUtils.jsonToBean(info, UserInfoBean::class.java).data
        }
        // The avatar is always loaded, but the SVGA frame animation runs only when userAvatarFrame
        // is non-empty.
        GlideEngine.loadRoundUserIcon(findViewById<ImageView>(R.id.user_img), Constants.userData.userAvatar)
        if (!TextUtils.isEmpty(Constants.userData.userAvatarFrame)) SVGALoader.with(this).from(Constants.userData.userAvatarFrame).into(findViewById<SVGAnimationView>(R.id.svg_head))
        // Replacing the bound bean's data makes the data-binding fields follow Constants.userData.
        databinding!!.bean!!.data= Constants.userData
        GsonUtils.DetermineIdentityLevel(findViewById<NeonTextView>(R.id.user_nickname), Constants.userData.userNobilityLevel,Constants.userData.userVipLevel)
        // "0" shows 未设置, "1" shows 男, and any other value shows 女.
        if (Constants.userData.userGender=="0"){//性别
            findViewById<TextView>(R.id.user_sex).text="未设置"
        }else if (Constants.userData.userGender=="1"){
            findViewById<TextView>(R.id.user_sex).text="男"
        }else{
            findViewById<TextView>(R.id.user_sex).text="女"
        }
        // Any value other than "0" counts as certified.
        if (Constants.userData.userIsCertification=="0"){//实名认证
            findViewById<TextView>(R.id.real_authentication).text="去认证"
        }else{
            findViewById<TextView>(R.id.real_authentication).text="已认证"
        }
        //自己的身份
        if(Constants.userData.userIdentity == "ORDINARY"){//普通
            // ORDINARY users get wealth_level shown; every other identity gets charm_level shown
            // instead.
            findViewById<LinearLayout>(R.id.wealth_level).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_card).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.charm_level).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_card).visibility=View.GONE
        }
        //显示6位id
        if (TextUtils.isEmpty(Constants.userData.userSpecialCode)||Constants.userData.userSpecialCode=="0"){
            findViewById<TextView>(R.id.code_txt).text=Constants.userData.userCode
            findViewById<ImageView>(R.id.code_ic).visibility=View.GONE
        } else{
            findViewById<TextView>(R.id.code_txt).text=Constants.userData.userSpecialCode
            findViewById<ImageView>(R.id.code_ic).visibility=View.VISIBLE
        }
        // The signature is written only when non-empty, leaving the layout's own text otherwise.
        if (!TextUtils.isEmpty(Constants.userData.userSignature)) findViewById<TextView>(R.id.user_signature).text= Constants.userData.userSignature//简介
        // An empty userVoiceWall shows 去上传 and hides audio_ic; any value shows 已上传 with the icon.
        if (TextUtils.isEmpty(Constants.userData.userVoiceWall)){//语音墙
            findViewById<TextView>(R.id.audio_txt).text="去上传"
            findViewById<ImageView>(R.id.audio_ic).visibility=View.GONE
        }else{
            findViewById<TextView>(R.id.audio_txt).text="已上传"
            findViewById<ImageView>(R.id.audio_ic).visibility=View.VISIBLE
        }
        // Hides the voice wall row for ORDINARY users; for other identities putUi does not change
        // its visibility.
        if (Constants.userData.userIdentity == "ORDINARY"){//普通用户隐藏语音墙
            findViewById<LinearLayout>(R.id.audio_layout).visibility=View.GONE
        }

    }

}
