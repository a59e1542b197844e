/*
 * Lets the user write a post made of text, up to nine pictures or one video, then uploads any
 * media and saves the post through myPresenter. selectList is the single list that the grid
 * adapter shows, the pickers write back into, and upVideo/upImage read from; it starts with
 * whatever the "media" intent extra holds. Publishing saves a text-only post at once, or for media
 * first calls stsToken, after which onSuccess sends the returned OSSBean to upVideo or upImage by
 * the first item's mime type. The save reply then arrives as a BaseBean and closes the screen with
 * RESULT_OK, while picker choices from the pop-up come through mHandler and the pickers' results
 * come back through onActivityResult.
 */
package com.dordanix.ui.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GridImageAdapter
import com.dordanix.ui.base.BaseActivty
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
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper

/**
 * T is shared by MyPresenter and BaseView, so onSuccess receives several response types and tells
 * them apart with is-checks.
 */
class PushActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * The presenter holds this activity as its view, so the results of stsToken and
     * jddMoments_save come back through onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    private val pictureSelectorUtil = PictureSelectorUtil() //选择图片
    /**
     * The adapter is given this same instance in initView, and the list is only ever changed in
     * place with clear and addAll, so the adapter keeps showing the current selection after
     * notifyDataSetChanged.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    private lateinit var adapter: GridImageAdapter
    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Adding stops once the first item is an mp4 video, which keeps a post to one video; otherwise
     * it toggles the photo pop-up.
     */
    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            if (selectList.size > 0) {
                val pictureType: String = selectList.get(0).mimeType
                if (pictureType == "video/mp4") {
                    showMsg("最多只能上传一个视频")
                    return
                }
            }
            photoPopwindow()
        }

        override fun onDeleteClick() {}
    }


    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val cancel: TextView = findViewById(R.id.cancel)
        cancel.setOnClickListener(this)
        val push_btn: BLTextView = findViewById(R.id.push_btn)
        push_btn.setOnClickListener(this)
        val location: LinearLayout = findViewById(R.id.location)
        location.setOnClickListener(this)
        val img_list: RecyclerView = findViewById(R.id.img_list)
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its own
        // inside the page.
        img_list.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter.setList(selectList)
        // Nine matches the maximum that mHandler passes to the album and camera pickers.
        adapter.setSelectMax(9)
        img_list.adapter = adapter
        // Tapping a tile opens a preview chosen by the tapped item's mime type: a video player for
        // its path, or an image gallery that starts at the tapped position.
        adapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                if (selectList.size > 0) {
                    // 1 = image, 2 = video
                    when (PictureMimeType.getMimeType(selectList.get(position).mimeType)) {
                        2 -> {
                            PictureSelector.create(this@PushActivity)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .externalPictureVideo(selectList[position].path)

                        }
                        1 -> PictureSelector.create(this@PushActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                    }
                }
            }
        })
        // The pop-up is given mHandler, whose messages below start the pickers.
        mPhotoPopwindow = PhotoPopwindow(this, 1, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)


    }

    override fun initData() {
        super.initData()
        // The launching intent must carry a List<LocalMedia> under "media"; if the extra is
        // missing, the non-null cast throws.
        selectList.addAll(intent.getSerializableExtra("media") as List<LocalMedia>)
        adapter.notifyDataSetChanged()


    }


    override fun onClick(v: View?) {
        // Views are matched by identity; findViewById returns the same instance each time, so ===
        // works here.
        if (v === findViewById<TextView>(R.id.cancel)) {
            finish()
        } else if (v === findViewById<BLTextView>(R.id.push_btn)) {
            // The loading indicator is shown before branching, so every way out of the request has
            // to call dismissLoading: the empty-text check, onFailed, upload failures and the save
            // reply.
            showLoading()
            if (selectList.size > 0) {
                // Media posts need a token first; the upload goes on in onSuccess once the OSSBean
                // arrives.
                myPresenter.stsToken()
            } else {
                // Only text-only posts must have content; posts with media may be sent with empty
                // text.
                if (findViewById<EditText>(R.id.push_content).text.toString().length < 1) {
                    dismissLoading()
                    ToastUtils.showShort("请输入发布内容")
                    return
                }
                val map: MutableMap<String, Any> = HashMap()
                // Text posts still send an empty objList, as the video post does.
                map["objList"] = ArrayList<Map<String, Any>>()
                map["content"] = findViewById<EditText>(R.id.push_content).text.toString()
                map["momentType"] = "TEXT"
                myPresenter.jddMoments_save(map)
            }

        } else if (v === findViewById<LinearLayout>(R.id.location)) {
            if (AntiDoubleClickHelper.isFastClick()) return
            val intent1 = Intent(this, LocationActivity::class.java)
            startActivityForResult(intent1, 1001)

        }
    }

    /**
     * OSSBean is checked before BaseBean, so a token reply always leads to an upload and only
     * other BaseBean replies end the screen.
     */
    override fun onSuccess(model: T) {
        if (model is OSSBean) {
            if (model.code.equals("0")) {
                // Only the first item is checked: the pickers refuse to mix videos with pictures,
                // so the first item's type stands for the whole list.
                if (selectList.get(0).mimeType.equals("video/mp4")) {
                    upVideo(model)
                } else {
                    upImage(model)
                }
            } else {
                dismissLoading()
                ToastUtils.showShort("图片上传失败,请稍后重试")
            }

        } else if (model is BaseBean) {
            dismissLoading()
            if (model.code.equals("0")) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showMsg(model.msg)
            }

        }

    }

    /**
     * A failure from either request ends the loading indicator and shows the given message.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    fun upVideo(model: OSSBean) {
        var videoLocalimage = selectList.get(0).path
        if (selectList.get(0).path.contains("content://")) {
            videoLocalimage = UploadHelper.getFilePath(selectList.get(0).path)
        }
        val videoLocalimageImage = PictureSelectorUtil.getFirstImg(this, videoLocalimage)
        var imageUrl = ""
        if (!TextUtils.isEmpty(videoLocalimageImage)) {
            imageUrl = UploadHelper.uploadImage(model.data.accessKeyId, model.data.accessKeySecret, model.data.securityToken, videoLocalimageImage)
        }
        UploadHelper.uploadVoid(model.data.accessKeyId, model.data.accessKeySecret, model.data.securityToken, videoLocalimage, object : UploadHelper.UpVoidFileListener {
            override fun onSuccess(path: String?) {
                val map: MutableMap<String, Any> = HashMap()
                map["content"] = findViewById<EditText>(R.id.push_content).text.toString()
                map["momentType"] = "VIDEO"
                // The !! throws if the listener reports success with a null path.
                map["videoPath"] = path!!
                map["objList"] = ArrayList<Map<String, Any>>()
                map["thumbnailPath"] = imageUrl
                myPresenter.jddMoments_save(map)
            }

            override fun onFiled() {
                dismissLoading()
                ToastUtils.showShort("视频上传失败,请稍后重试")
            }
        })

    }

    /**
     * Uploads each item in list order with the same token credentials, using compressPath when it
     * is set and path otherwise. The first empty URL ends the method and nothing is saved. For
     * example, with three pictures where the second fails, the first is already uploaded, the loop
     * returns, and jddMoments_save is never called.
     */
    fun upImage(model: OSSBean) {
        val mList = ArrayList<Map<String, Any>>()
        val map: MutableMap<String, Any> = HashMap()
        map["content"] = findViewById<EditText>(R.id.push_content).text.toString()
        for (localMedia in selectList) {
            val videoItem: MutableMap<String, Any> = HashMap()
            val key: String
            key = if (!TextUtils.isEmpty(localMedia.compressPath)) {
                localMedia.compressPath
            } else {
                localMedia.path
            }
            val url = UploadHelper.uploadImage(model.data.accessKeyId, model.data.accessKeySecret, model.data.securityToken, key)
            if (TextUtils.isEmpty(url)) {
                dismissLoading()
                ToastUtils.showShort("图片上传失败")
                return
            }
            // sort is the item's position in selectList, so three pictures get 0, 1 and 2,
            // matching their order in the grid.
            videoItem["sort"] = selectList.indexOf(localMedia)
            videoItem["url"] = url
            mList.add(videoItem)
        }
        map["momentType"] = "PICTURE"
        map["objList"] = mList
        myPresenter.jddMoments_save(map)

    }

    /**
     * Hides the keyboard, then toggles the pop-up: it is shown at the bottom centre of fl_content
     * when hidden, and dismissed when already showing.
     */
    fun photoPopwindow() {
        ToolUtil.hintKeyBoard(this@PushActivity)
        if (null != mPhotoPopwindow) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Album (111) and camera (110) are refused while the list holds a video; otherwise
                // they get the current selection and a limit of nine.
                111 -> {
                    if (selectList.size > 0) {
                        val pictureType: String = selectList.get(0).mimeType
                        if (pictureType == "video/mp4") {
                            showMsg("视频和图片不能同时上传")
                            return
                        }
                    }
                    pictureSelectorUtil.PhotoAlbum(this@PushActivity, 9, selectList)
                }
                110 -> {
                    if (selectList.size > 0) {
                        val pictureType: String = selectList.get(0).mimeType
                        if (pictureType == "video/mp4") {
                            showMsg("视频和图片不能同时上传")
                            return
                        }
                    }
                    pictureSelectorUtil.TakePhoto(this@PushActivity, 9, selectList)
                }
                // The video picker opens only on an empty list, so a video is never added next to
                // pictures or another video.
                112 -> {
                    if (selectList.size > 0) {
                        showMsg("视频和图片不能同时上传")
                        return
                    }
                    pictureSelectorUtil.Video(this@PushActivity, selectList)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker or location screen leaves the selection
        // and address unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (data == null) {
                        return
                    }
                    // CHOOSE_REQUEST replaces the whole list with the returned selection, since the
                    // current selection is passed into the album picker. REQUEST_CAMERA appends its
                    // items instead.
                    selectList.clear()
                    selectList.addAll(PictureSelector.obtainMultipleResult(data!!))
                    adapter.notifyDataSetChanged()
                }
                // For example, two album pictures plus one new photo gives three items.
                PictureConfig.REQUEST_CAMERA -> {
                    if (data == null) {
                        return
                    }
                    selectList.addAll(PictureSelector.obtainMultipleResult(data!!))
                    adapter.notifyDataSetChanged()
                }
                // 1001 is the request code started from the location row; the returned "address"
                // extra is shown in location_ad.
                1001 -> {
                    if (data == null) {
                        return
                    }
                    findViewById<TextView>(R.id.location_ad).text = data.getStringExtra("address")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the picker's cached files once the screen is gone, after the uploads have
        // finished or been abandoned.
        PictureFileUtils.deleteCacheDirFile(this@PushActivity, 0)
    }

    /**
     * This layout supplies every view id looked up in this class.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_push
    }
}
