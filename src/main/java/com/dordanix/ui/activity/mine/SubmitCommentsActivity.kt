/*
 * Lets the user write feedback text and attach up to three pictures, then submits it through the
 * presenter. Pressing the add tile opens a photo popup, which posts a message to the handler; the
 * handler asks for a permission and then opens the camera or the album, and onActivityResult puts
 * the picked media into selectList. On submit, text alone goes straight to feedback; with pictures
 * the presenter first fetches a token, and the OSSBean reply in onSuccess drives upImage, which
 * uploads each file and then sends feedback with the URLs. A BaseBean reply ends the flow, closing
 * the screen when its code is "0".
 */
package com.dordanix.ui.activity.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GridImageAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.GlideEngine
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_submit_comments.*

class SubmitCommentsActivity<T> : BaseTitleActivity(), BaseView<T> {

    // Built with this activity as the view, so every request answers through onSuccess or onFailed
    // below.
    private val myPresenter: MyPresenter<T> = MyPresenter(MyApplication.app, this)
    private val pictureSelectorUtil = PictureSelectorUtil()
    private var mPhotoPopwindow: PhotoPopwindow? = null
    // The shared selection: it feeds the grid adapter and the picker calls, onActivityResult
    // refills it, and upImage reads it on submit.
    private var selectList: MutableList<LocalMedia> = arrayListOf()
    private var adapter: GridImageAdapter? = null

    // Only the add tile does anything here; delete clicks are ignored by this listener.
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            photoPopwindow()
        }
        override fun onDeleteClick() {}
    }
    // Receives the choice the PhotoPopwindow posts: 110 takes a photo, 111 opens the album, each
    // only after its permission is granted.
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> {
                    PermissionHelper.requestPermission(5, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            // The limit of 3 matches setSelectMax in initView; the current
                            // selectList is passed along with it.
                            pictureSelectorUtil.TakePhoto(this@SubmitCommentsActivity, 3, selectList)
                        }

                        override fun onDenied() {}
                    })
                }
                111 -> {
                    PermissionHelper.requestPermission(4, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.PhotoAlbum01(this@SubmitCommentsActivity, 3, selectList)
                        }

                        override fun onDenied() {}

                    })
                }
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_submit_comments
    }

    override fun getContent(): String {
        return "提交建议"
    }

    override fun initView() {
        super.initView()

        // The grid has three columns and never scrolls itself, so up to three pictures plus the
        // add tile stay in place inside the page.
        img_list.layoutManager = object : GridLayoutManager(this, 3) {
            // 禁止滚动
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter = GridImageAdapter(this,onAddPicClickListener)
        adapter!!.setList(selectList)
        adapter!!.setSelectMax(3)
        img_list.adapter = adapter
        adapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                //预览图片或视频
                if (selectList.isNotEmpty()) {
                    // The item's MIME string is reduced to a type code, so a video is played and
                    // an image opens in the preview pager at the tapped position.
                    val mimeType = PictureMimeType.getMimeType(selectList[position].mimeType)
                    when (mimeType) {
                        PictureConfig.TYPE_VIDEO -> //预览视频
                            PictureSelector.create(this@SubmitCommentsActivity)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .externalPictureVideo(selectList[position].path)
                        PictureConfig.TYPE_IMAGE -> //预览图片
                            PictureSelector.create(this@SubmitCommentsActivity).themeStyle(R.style.picture_WeChat_style).loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList)
                    }
                }
            }
        })
        // The popup gets mHandler so its buttons can post the camera or album message back to this
        // activity.
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        //提交
        btn_submit.setOnClickListener {
            // Only empty text is blocked; a single space passes, because the length is checked
            // without trimming.
            if(edit_content.text.toString().length < 1){
                ToastUtils.showShort("请输入反馈内容")
                return@setOnClickListener
            }
            showLoading()
            // Any picture means a token must come first; the rest of the submit goes on in
            // onSuccess and upImage.
            if (selectList.size > 0){
                getMyPresenter().stsToken()
            }else{
                 var map = HashMap<String,Any>()
                map["describe"] = edit_content.text.toString()
                myPresenter.feedback(map)
            }
        }
        //长度校验
        edit_content.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the characters left out of 800; for example, 5 typed characters show 795.
                txt_length.text = (800 - edit_content.text.toString().length).toString()
            }
            override fun beforeTextChanged( s: CharSequence?, start: Int, count: Int,
                                            after: Int ) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // Hides the keyboard first, then toggles the popup: it opens at the bottom of fl_content, or
    // closes if it is already showing.
    fun  photoPopwindow(){
        ToolUtil.hintKeyBoard(this)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing){
                mPhotoPopwindow!!.showAtLocation(fl_content, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }else{
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    if(data == null) return
                    // An album result replaces the whole selection.
                    selectList.clear()
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter!!.notifyDataSetChanged()
                }
                PictureConfig.REQUEST_CAMERA -> {
                    // 拍照结果回调
                    if(data == null) return
                    // A camera result is added to the existing selection instead of replacing it.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清空图片缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofAll())
    }

    // Replies are told apart by type: an OSSBean answers stsToken and a BaseBean answers feedback.
    override fun onSuccess(model: T) {
        when(model){
            is OSSBean -> {
                // On code "0" loading stays on through upImage; any other code closes it and no
                // feedback is sent.
                if (model.code == "0"){
                    upImage(model)
                }else{
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败,请稍后重试")
                }
            }
            is BaseBean -> {
                // The server message is shown whether or not the submission succeeded; the screen
                // closes only on code "0", else loading is closed.
                if (model.code == "0"){
                    finish()
                }else{
                    dismissLoading()
                }
                showMsg(model.msg)
            }
        }
    }

    // A failure of either request ends the flow the same way, closing loading and showing the
    // message.
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    // Uploads the selected files one by one with the token's key id, secret and security token,
    // collecting each returned URL.
    fun upImage(model: OSSBean){
        var path = ""
        var list = ArrayList<String>()
        var photos = HashMap<String,Any>()
        for (media in selectList) {
            // The compressed file is preferred, with the original path used only when no
            // compressed path is set.
            if (TextUtils.isEmpty(media.compressPath)){
                path = media.path
            }else{
                path = media.compressPath
            }
            // An empty result counts as a failed upload.
            val ossUrl = UploadHelper.uploadImage(model.data.accessKeyId,model.data.accessKeySecret,model.data.securityToken,path)
            if (!TextUtils.isEmpty(ossUrl)){
                list.add(ossUrl)
            }else{
                // 上传失败时停止上传，已上传的图片仍随反馈提交
                ToastUtils.showShort("图片上传失败")
                // For example, with three pictures where the second fails, the list holds one URL
                // and the third is never tried.
                break
            }
        }
        // Even when the list is empty, screenshotList is still sent along with the text.
        photos["screenshotList"] = list
        photos["describe"] = edit_content.text.toString()
        showLoading()
        myPresenter.feedback(photos)
    }

    // Returns the same presenter as myPresenter; the submit click calls stsToken through it.
    fun getMyPresenter(): MyPresenter<T>{
        return myPresenter
    }
}
