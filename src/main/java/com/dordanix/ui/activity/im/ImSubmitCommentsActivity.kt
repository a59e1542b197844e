/*
 * Feedback screen where the user types a description, may attach up to three images picked through
 * a popup, and submits. With no attachments the text goes straight to the presenter's feedback
 * call. With attachments, stsToken is requested first; an OSSBean reply in onSuccess passes the
 * credentials to upImage, which uploads each file and then sends feedback with the collected URLs.
 * A BaseBean reply ends the flow and closes the screen on code "0". selectList is read by the
 * grid, the preview click, the picker results and the uploader, and changes to it are followed by
 * notifyDataSetChanged.
 */
package com.dordanix.ui.activity.im

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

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
import kotlinx.android.synthetic.main.activity_im_submit_comments.*

class ImSubmitCommentsActivity<T> : BaseTitleActivity(), BaseView<T> {

    // Created in initView with mHandler, so the popup's choices come back as handler messages;
    // photoPopwindow shows or hides it.
    private var mPhotoPopwindow: PhotoPopwindow? = null
    private lateinit var adapter: GridImageAdapter;
    // Grid adapter callback: tapping the add tile toggles the photo popup, and the delete callback
    // does nothing here.
    private val onAddPicClickListener =
        object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                photoPopwindow()
            }

            override fun onDeleteClick() {

            }


        }
    // The current selection: given to the adapter in initView, filled in onActivityResult, and
    // read by the preview click handler and upImage.
    val selectList: MutableList<LocalMedia> = ArrayList()

    val pictureSelectorUtil = PictureSelectorUtil()


    override fun getContent(): String {
        return "提交建议"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_im_submit_comments
    }

    // This activity is passed as the presenter's BaseView, so replies arrive in onSuccess and
    // onFailed below.
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        // Vertical scrolling is turned off, so the three-column grid does not scroll by itself
        // inside the page.
        img_list.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter.setList(this.selectList)
        // This cap of 3 matches the 3 passed to the popup and to both picker calls in mHandler.
        adapter.setSelectMax(3)
        img_list.adapter = adapter
        adapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // Tapping a tile previews it. Images open in the external preview at that
                // position, videos play from their path, and any other mime type does nothing.
                if (selectList.size > 0) {
                    val mimeType = PictureMimeType.getMimeType(selectList[position].mimeType)
                    when (mimeType) {
                        PictureMimeType.ofImage() -> {
                            PictureSelector.create(this@ImSubmitCommentsActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                        }
                        PictureMimeType.ofVideo() -> {
                            PictureSelector.create(this@ImSubmitCommentsActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .externalPictureVideo(selectList[position].path)
                        }
                    }
                }
            }
        })

        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        val fitFullScreen =
            true
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, fitFullScreen)

        btn_submit.setOnClickListener {
            // An empty description blocks submission; the length is not trimmed first, so text
            // made only of spaces passes.
            if (edit_content.text.toString().length < 1) {
                ToastUtils.showShort("请输入反馈内容")
                return@setOnClickListener
            }
            // The loader stays up until onSuccess or onFailed dismisses it or the screen finishes.
            showLoading()
            // When images are attached, feedback is not sent here; it is sent later by upImage
            // after the token reply.
            if (selectList.size > 0) {
                myPresenter.stsToken()
            } else {
                val map: HashMap<String, Any> = HashMap()
                map["describe"] = edit_content.text.toString()
                myPresenter.feedback(map)
            }
        }
        edit_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Shows how many of 800 characters remain, computed after each edit. For example,
                // 30 typed characters display 770.
                txt_length.text = (800 - edit_content.text.toString().length).toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    // Hides the keyboard first, then shows the popup at the bottom centre of fl_content, or
    // dismisses it if it is already showing.
    fun photoPopwindow() {
        ToolUtil.hintKeyBoard(this);
        mPhotoPopwindow?.let {
            if (!it.isShowing) {
                it.showAtLocation(
                    findViewById<LinearLayout>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            } else {
                it.dismiss()
            }
        }
    }

    // Message 110 requests permission 5 and, once granted, calls TakePhoto. Message 111 requests
    // permission 4 and, once granted, calls PhotoAlbum. Both pass a limit of 3 and selectList, and
    // a denial does nothing.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> {
                    PermissionHelper.requestPermission(5, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.TakePhoto(
                                this@ImSubmitCommentsActivity,
                                3, selectList!!
                            )
                        }

                        override fun onDenied() {
                        }
                    })

                }
                111 -> {
                    PermissionHelper.requestPermission(4, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.PhotoAlbum(
                                this@ImSubmitCommentsActivity,
                                3, selectList!!
                            )
                        }

                        override fun onDenied() {
                        }
                    })
                }
            }
        }
    }

    // Only RESULT_OK is handled. An album result replaces the whole selection with the returned
    // list, while a camera result is added to the existing one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            RESULT_OK ->
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> {
                        data?.let {
                            selectList!!.clear()
                            val list = PictureSelector.obtainMultipleResult(data)
                            selectList!!.addAll(list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    PictureConfig.REQUEST_CAMERA -> {
                        data?.let {
                            val list = PictureSelector.obtainMultipleResult(data)
                            selectList.addAll(list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

        }
    }

    // Clears the picker's cached files of every media type when the screen is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofAll())
    }

    // For an OSSBean, code "0" starts the upload; any other code stops loading and shows a toast.
    // For a BaseBean, code "0" closes the screen and other codes stop loading, and its message is
    // shown in both cases.
    override fun onSuccess(model: T) {
        when (model) {
            is OSSBean -> {
                if (model.code == "0") {
                    upImage(model)
                } else {
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败,请稍后重试")
                }
            }
            is BaseBean -> {
                when (model.code) {
                    "0" -> {
                        finish()
                    }
                    else -> {
                        dismissLoading()
                    }
                }
                showMsg(model.msg)

            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    // Uploads each selected file in turn with the token's key ID, secret and security token. It
    // uses compressPath and falls back to path when that is empty. Each returned URL becomes an
    // entry whose sort is the file's index in selectList, so three images give sort 0, 1 and 2. An
    // empty URL shows a toast and ends the loop, and the entries gathered so far are then sent
    // with the description.
    fun upImage(model: OSSBean) {
        val imageUrlMap = ArrayList<Map<String, Any>>()
        //多张图片循环上传
        var map: HashMap<String, Any> = HashMap()
        for (image in selectList) {
            var map1: HashMap<String, Any> = HashMap()
            var imgPath = image.compressPath
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = image.path
            }
            val imgUrl = UploadHelper.uploadImage(
                model.data.accessKeyId, model.data.accessKeySecret,
                model.data.securityToken, imgPath
            )
            if (TextUtils.isEmpty(
                    imgUrl
                )
            ) {
                ToastUtils.showShort("图片上传失败")
                break
            } else {
                map1["sort"] = selectList.indexOf(image)
                map1["url"] = imgUrl
                imageUrlMap.add(map1)
            }
        }
        map["screenshotList"] = imageUrlMap
        map["describe"] = edit_content.text.toString()
        showLoading()
     myPresenter.feedback(map)
    }


}
