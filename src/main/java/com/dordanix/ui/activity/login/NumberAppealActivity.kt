/*
 * Lets the user file an account appeal made of a phone number, a written description and optional
 * pictures or videos, and sends it through MyPresenter. Media are picked from a bottom popup whose
 * Handler messages open the album or camera after a permission check. The picks return through
 * onActivityResult into selectList, which the grid adapter shows. Submitting with no media calls
 * complaint at once; with media it first calls stsToken, and the OSSBean reply in onSuccess drives
 * upImage, which uploads each file and then calls complaint. Both replies arrive in onSuccess,
 * which tells them apart by model type.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

class NumberAppealActivity<T:Any?> : BaseTitleActivity(), View.OnClickListener, BaseView<T>{
    override fun getContent(): String {
        return "账号申诉"
    }

    private lateinit var  adapter:GridImageAdapter
    /**
     * Created when the activity is constructed, with this activity passed as the BaseView that
     * receives its replies in onSuccess and onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    val pictureSelectorUtil = PictureSelectorUtil()
    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Holds the chosen media in selection order; upImage walks it to upload, and the item click
     * listener indexes it by grid position.
     */
    var selectList:MutableList<LocalMedia>  = arrayListOf()

    override fun setLayoutId(): Int {
        return R.layout.activity_number_appeal
    }

    override fun initTitle() {
        super.initTitle()
        // The title extra is shown in type_txt, and that text is read back later as the "type"
        // field of every complaint request.
        findViewById<TextView>(R.id.type_txt).text =intent.getStringExtra("title")
    }
    override fun initView() {
        super.initView()
        // Three columns, with vertical scrolling switched off.
        findViewById<RecyclerView>(R.id.img_list).layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false //禁止滑动
            }
        }
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter.setList(selectList)
        // Caps the grid at three items, the same limit passed to the album and camera pickers.
        adapter.setSelectMax(3)
        findViewById<RecyclerView>(R.id.img_list).adapter = adapter
        adapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // The size check keeps the lookup off an empty list; the media kind then picks the
                // preview, and kinds other than the two handled do nothing.
                if (selectList.size > 0) {
                    val media: LocalMedia = selectList[position]
                    when (PictureMimeType.getMimeType(media.getMimeType())) {
                        2 ->
                            //预览视频
                            PictureSelector.create(this@NumberAppealActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .externalPictureVideo(media.getPath())
                        1 ->
                            //预览图片
                            PictureSelector.create(this@NumberAppealActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                    }
                }
            }
        })
        // The popup receives mHandler, whose handleMessage below reacts to the what codes 111 and
        // 110.
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both fields must be non-empty before any request is sent; only the length is
                // checked, so text made only of spaces passes.
                if (findViewById<EditText>(R.id.phone_txt).text.toString().length <1) {
                    ToastUtils.showShort("请输入申诉手机号")
                    return
                }
                if (findViewById<EditText>(R.id.edit_content).text.toString().length <1) {
                    ToastUtils.showShort("请输入反馈内容")
                    return
                }
                // Loading is dismissed by onFailed or by a failed token or complaint reply. A successful
                // complaint finishes the screen.
                showLoading()

                // With media the token request must come first, because upImage needs its
                // accessKeyId, accessKeySecret and securityToken; without media the complaint goes
                // out now and carries no screenshotList.
                if (selectList.size > 0) {
                    myPresenter.stsToken()
                }else{
                    var map: MutableMap<String, Any> = HashMap()
                    map["type"] = findViewById<TextView>(R.id.type_txt).text.toString()
                    map["mobile"] = findViewById<EditText>(R.id.phone_txt).text.toString()
                    map["describe"] = findViewById<EditText>(R.id.edit_content).text.toString()
                    myPresenter.complaint(map)
                }


            }



        })
        findViewById<EditText>(R.id.edit_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {} //文本改变之前执行操作
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {} //文本改变的时候执行操作

            //文本改变之后执行操作
            override fun afterTextChanged(editable: Editable) {
                // Shows how many characters are left out of 200, recomputed from the whole text on
                // each change; for example, 37 typed characters show 163.
                findViewById<TextView>(R.id.txt_length).text = "" + (200 - findViewById<EditText>(R.id.edit_content).text.toString().length)
            }
        })
    }


    /**
     * Adding a picture opens the media popup; a delete needs no extra handling here.
     */
    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            photoPopwindow()
        }

        override fun onDeleteClick() {}
    }
    /**
     * Hides the keyboard, then toggles the popup: it is shown at the bottom centre of fl_content
     * when hidden and dismissed when already showing. Nothing happens if the popup was never
     * created.
     */
    fun photoPopwindow() {
        ToolUtil.hintKeyBoard(this)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }
    /**
     * Album and camera requests each ask PermissionHelper first and open the picker only in
     * onGranted, passing a limit of 3 and the current selectList. A denial leaves the screen
     * unchanged.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                111 ->                     //打开相册
                    PermissionHelper.requestPermission(4, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.PhotoAlbum01(
                                this@NumberAppealActivity,
                                3,
                                selectList
                            )
                        }

                        override fun onDenied() {}
                    })

                110 ->                     //打开相机
                    PermissionHelper.requestPermission(5, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.TakePhoto(this@NumberAppealActivity, 3, selectList)
                        }

                        override fun onDenied() {}
                    })
            }
        }
    }
    @Override
    override fun  onActivityResult( requestCode: Int,
                                     resultCode: Int,
                                     data: Intent? ){
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored, so the current selection stays as
        // it was.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // A CHOOSE_REQUEST result replaces the whole selection, while REQUEST_CAMERA appends
                // to it. The grid is redrawn in both cases.
                PictureConfig.CHOOSE_REQUEST -> {
                    if(data==null){
                        return
                    }
                    selectList.clear()
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter.notifyDataSetChanged()
                }
                PictureConfig.REQUEST_CAMERA -> {
                    if(data==null){
                        return
                    }
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
    @Override
    override fun  onDestroy (){
        super.onDestroy()
        //清除压缩文件夹
        PictureFileUtils.deleteCacheDirFile(
            this@NumberAppealActivity,
            0
        )
    }
    /**
     * The OSSBean test comes first, so any model that is an OSSBean is handled as a token reply. A
     * token code other than "0" ends loading and stops before any upload.
     */
    override fun onSuccess(model: T?) {
        if (model is OSSBean) {
            if (model.code.equals("0")) {
                var bean = model as OSSBean
                upImage(bean)

            } else {
                dismissLoading()
                ToastUtils.showShort("图片上传失败,请稍后重试")
            }
        } else if (model is BaseBean) {
            if (model.code.equals("0")) {
                finish()
            } else {
                dismissLoading()
            }
            var bean = model as BaseBean
            // The server's msg is shown for a complaint reply whether or not its code is "0",
            // after finish or dismissLoading has run.
            showMsg(bean.msg)
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    /**
     * Builds the complaint from the selection. Each item uploads its compressed file, or its
     * original path when compressPath is empty, using the credentials in model.data.
     */
    fun upImage(model:OSSBean){
        val imgs: MutableList<String> = mutableListOf()
        val map: MutableMap<String, Any> = HashMap()
        for(bean in selectList) {
            var path = bean.compressPath
            if (TextUtils.isEmpty(path)) {
                path = bean.path
            }
            var u = UploadHelper.uploadImage(
                model.data.accessKeyId,
                model.data.accessKeySecret,
                model.data.securityToken,
                path
            )
            // A non-empty upload result is kept in imgs. An empty one shows a toast and stops the
            // loop, and the complaint below is still sent with the results gathered before it.
            if(!TextUtils.isEmpty(u)) {
                imgs.add(u)
            }else{
                ToastUtils.showShort("图片上传失败")
                break
            }
        }
        map["type"] = findViewById<TextView>(R.id.type_txt).text.toString()
        map["mobile"] = findViewById<EditText>(R.id.phone_txt).text.toString()
        map["screenshotList"] = imgs
        map["describe"] = findViewById<EditText>(R.id.edit_content).text.toString()
        // Loading is shown again before the complaint request; the reply in onSuccess or onFailed
        // ends it.
        showLoading()
        myPresenter.complaint(map)
    }

    /**
     * Required by View.OnClickListener. Submit and the grid use their own listeners, so this stays
     * empty.
     */
    override fun onClick(v: View?) {

    }

}
