/*
 * Lets the user set a club's logo and name. This happens either when creating a club (the from
 * extra equals creat) or when editing one, where a name change uses up a rename card. Tapping
 * update either sends club_init or club_edit straight away with the current logo URL, or, when a
 * new picture was picked, first asks the presenter for an STS token. onSuccess then uploads the
 * picture with UploadHelper and sends the request with the new URL. onSuccess tells replies apart
 * by type: OSSBean carries the upload credentials, BaseBean the create or edit result, and
 * BangDan01Bean the rename card count fetched on each onResume. Picked media come back through
 * onActivityResult and stay in selectList until an upload is sent.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.shopping.EditNameCardActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DialogUtil
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.dordanix.view.dialog.PushSUSDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.model.BangDan01Bean
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import kotlinx.android.synthetic.main.activity_edit_group_info.*

class EditGroupInfoActivity<T> : BaseTitleActivity(), BaseView<T> {
    private var mPhotoPopwindow: PhotoPopwindow? = null
    private val pictureSelectorUtil = PictureSelectorUtil()
    // Media chosen in the picture selector. A non-empty list means the update must upload a new
    // logo first, and the list is emptied again once the request is sent.
    private var selectList: List<LocalMedia?> = ArrayList<LocalMedia?>()
    // Logo URL sent as clubLogo: the existing one from the intent, or the uploaded one after
    // onSuccess.
    private var imgPath=""
    // Number of rename cards the user owns, taken from the BangDan01Bean reply; below 1, an edit
    // with a new name is refused.
    var cardNum=0;
    var clubId = ""
    override fun onResume() {
        super.onResume()
        // The count is refreshed on each resume, so it is current after returning from the card
        // purchase page.
        myPresenter.getSelfRenameClubNum()
    }

    override fun initView() {
        super.initView()


        // The clubimg, clubid, clubname and from extras must all be present; a missing one makes
        // the cast fail.
        imgPath=intent.getStringExtra("clubimg") as String
        clubId=intent.getStringExtra("clubid") as String
        clubname=intent.getStringExtra("clubname") as String
        GlideEngine.loadRoundUserIcon(group_img, imgPath)
        if (!TextUtils.isEmpty(clubname)) {
            group_name.setText(clubname)
        } else {
            group_name.hint = "请输入俱乐部名称"
        }
        // Puts the cursor after the prefilled name.
        group_name.setSelection(group_name.text.length)
        val stringExtra3 =intent.getStringExtra("from") as String
        // Creating a club uses no rename card, so the agree checkbox is hidden.
        if (stringExtra3=="creat"){
            agree_l.visibility=View.GONE
        }else{
            agree_l.visibility=View.VISIBLE
        }
        // mHandler is passed in so that messages 110 and 111, handled below, open the camera or
        // the album.
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)

        titleLeft.setOnClickListener {
            finish()
        }
        update_img.setOnClickListener {
            photoPopwindow()
        }
        btn_update.setOnClickListener {
            val stringExtra =intent.getStringExtra("from") as String
            if (stringExtra=="creat"){
                // A new club must have a picked logo.
                if (selectList.size<1){
                    ToastUtils.showShort("请选择俱乐部LOGO")
                    return@setOnClickListener
                }
            }
            // With no new picture, the request goes out at once with the existing logo URL.
            if (selectList.size < 1) {
                val map: MutableMap<String, Any> = HashMap<String, Any>()
                map.put("clubLogo", imgPath)
                val stringExtra1 =intent.getStringExtra("from") as String
                if (stringExtra1=="creat"){
                    map.put("clubName", group_name.text.toString())
                    myPresenter.club_init(map)
                }else{
                 //修改名称，使用改名卡
                    if (!agree.isChecked){
                        ToastUtils.showShort("请点击'使用一张改名卡'")
                        return@setOnClickListener
                    }
                    // Editing without a new picture needs, in order, the checkbox ticked, a
                    // changed name and at least one card. Each failure stops with a toast or the
                    // buy-card dialog.
                    if (group_name.text.toString()==clubname){
                        ToastUtils.showShort("您没有更改俱乐部名称哦！")
                        return@setOnClickListener
                    }
                    if (cardNum<1){
                        DialogUtil.toBuyCard(this)
                        return@setOnClickListener
                    }
                    map.put("clubName", group_name.text.toString())
                    map.put("clubId", clubId)
                    myPresenter.club_edit(map)
                }

            } else {
                val stringExtra1 =intent.getStringExtra("from") as String
                // With a new picture in edit mode, only the checkbox is checked here; the name and
                // card checks happen after the upload, in onSuccess.
                if (stringExtra1!="creat"){
                    //使用改名卡
                    if (!agree.isChecked){
                        ToastUtils.showShort("请点击'使用一张改名卡'")
                        return@setOnClickListener
                    }


                }
                //说明有修改图片
                showLoading()
                // The token reply comes back to onSuccess as an OSSBean, which continues with the
                // upload.
                myPresenter.stsToken()
            }
        }
        fl_content.setOnClickListener {
            ToolUtil.hintKeyBoard(this)
        }
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> {//照相
                    pictureSelectorUtil.TakePhoto(this@EditGroupInfoActivity, 1, ArrayList())
                }
                111 -> {//相册
                    pictureSelectorUtil.PhotoAlbum(this@EditGroupInfoActivity, false, true)
                }
            }
        }
    }
    override fun getContent(): String = "俱乐部信息"

    override fun setLayoutId(): Int {
        return R.layout.activity_edit_group_info
    }
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    var clubname = ""
    override fun onSuccess(model: T) {
        if (model is OSSBean) {
            var bean: OSSBean = model
            if (bean.code == "0") {
                // Prefers the cropped file, then the compressed one, then the original path,
                // taking the first that is not empty.
                var PhoneStr = selectList[0]?.getCutPath()
                if (TextUtils.isEmpty(PhoneStr)) {
                    PhoneStr = selectList[0]?.getCompressPath()
                }
                if (TextUtils.isEmpty(PhoneStr)) {
                    PhoneStr = selectList[0]?.getPath()
                }
                // Uploads with the temporary credentials from the token reply; an empty result is
                // treated as a failed upload.
                imgPath = UploadHelper.uploadImage(bean.data.accessKeyId,bean.data.accessKeySecret,bean.data.securityToken, PhoneStr)!!
                if (TextUtils.isEmpty(imgPath)) {
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败")
                    return
                }
                val map: MutableMap<String, Any> = HashMap<String, Any>()
                map.put("clubLogo", imgPath)
                val stringExtra1 = intent.getStringExtra("from") as String
                if (stringExtra1 == "creat") {
                    map.put("clubName", group_name.text.toString())
                    myPresenter.club_init(map)
                } else {
                    //使用改名卡
                    if (group_name.text.toString() != clubname) {
                        if (cardNum < 1) {
                            // Without cards, the user chooses between dropping the name change and
                            // buying a card.
                            val dialogs = AlertDialogs(
                                this,
                                "失败", "", "您还没有改名卡哦！请先去购买改名卡",
                                "放弃修改名称", "去购买"
                            )
                            dialogs.setListener(object : AlertDialogs.BtnListener {
                                override fun LeftBtnClick() {
                                    dialogs.dismiss()
                                    // Resetting the field to the old name and then sending the
                                    // edit without clubName keeps the uploaded logo while skipping
                                    // the rename.
                                    group_name.setText(clubname)
                                    map.put("clubId", clubId)
                                    myPresenter.club_edit(map)
                                }

                                override fun RightBtnClick() {
                                    // Ignores rapid repeat taps so the purchase page opens only
                                    // once.
                                    if (AntiDoubleClickHelper.isFastClick()) {
                                        return
                                    }
                                    startActivity(
                                        Intent(
                                            this@EditGroupInfoActivity,
                                            EditNameCardActivity::class.java
                                        )
                                    )
                                    dialogs.dismiss()
                                }
                            })
                            dialogs.show()
                            // Returning here skips the reset below, so selectList still holds the
                            // picture if the user retries.
                            return
                        }
                        map.put("clubName", group_name.text.toString())
                        map.put("clubId", clubId)
                        myPresenter.club_edit(map)
                    } else {
                        map.put("clubId", clubId)

                        myPresenter.club_edit(map)
                    }
                }
                // Emptied after the request is sent, so the next tap without a new pick goes out
                // with imgPath, which is now the uploaded URL.
                selectList = ArrayList<LocalMedia>()
            } else {
                dismissLoading()
                showMsg(bean.msg)
            }
        } else if (model is BaseBean)  {
            val bean: BaseBean = model
            if (bean.code == "0") {
                // Any BaseBean with code 0 shows this dialog, returns RESULT_OK and closes the
                // page; a failure only shows the message.
                PushSUSDialog(this, "创建成功").show()
                setResult(RESULT_OK)
                finish()
            } else {
                showMsg(bean.msg)
            }
        } else if (model is BangDan01Bean)  {
            val bean: BangDan01Bean = model
            if (bean.code == "0") {
                // This count gates renames in both update paths.
                cardNum=bean.data
                card_num.text=bean.data.toString()+"张"
            }

        }
    }

    override fun onFailed(msg: String?) {
        // Closes the loading view opened before the token request.
        dismissLoading()
        showMsg(msg)
    }

    //弹出拍照框
    fun photoPopwindow() {
        ToolUtil.hintKeyBoard(this)
        // Tapping again while the popup is open closes it.
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing()) {
                mPhotoPopwindow!!.showAtLocation(fl_content, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val selectList: List<LocalMedia>
            when (requestCode) {
                // Both are the picture selector results. The chosen media replace
                // selectList, and the first item's path is previewed at once.
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    if (data==null){
                        return
                    }
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // The local selectList shadows the field, so this. is needed to store the
                    // result.
                    this.selectList = selectList
                    GlideEngine.loadRoundUserIcon(
                        group_img,
                        this.selectList.get(0)!!.getPath()
                    )
                }
            }
        }
    }
}
