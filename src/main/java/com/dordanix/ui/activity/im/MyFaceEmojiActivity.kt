/*
 * Shows the user's saved custom emoji in a five-column grid and lets them add new ones or delete
 * several at once. The list comes from MyApplication.dataList, and the first cell acts as an add
 * button that opens the album. onActivityResult resolves the chosen file, optionally runs it
 * through the picture editor, and asks for an STS token. onSuccess then chains the next step by
 * the type of model returned: token, then upload and add call, then a refetch of the emoji set,
 * and finally caching and redisplay. A manage mode, toggled by titleRight and cancel, enables
 * multi-select with numbered badges and a batch delete that ends in the same refetch.
 */
package com.dordanix.ui.activity.im

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.FaceEmojiAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.FaceEmojiBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_my_face_emoji.*

import me.kareluo.imaging.TRSPictureEditor
import me.kareluo.imaging.core.file.IMGAssetFileDecoder
import me.kareluo.imaging.core.file.IMGDecoder
import me.kareluo.imaging.core.file.IMGFileDecoder
import me.kareluo.imaging.core.util.IMGUtils

class MyFaceEmojiActivity<T> : BaseRecyclerActivity(), BaseView<T>, View.OnClickListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_my_face_emoji
    }


    override fun getContent(): String {
        return "添加的表情包"
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return FaceEmojiAdapter(R.layout.face_emoji_image, this)
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = GridLayoutManager(this, 5)
        titleRight.text = "管理"
        titleRight.visibility = View.VISIBLE
        // Pressing titleRight enters manage mode, cancel leaves it and btn_delete sends the batch
        // delete; all three are routed through onClick.
        titleRight.setOnClickListener(this)
        cancel.setOnClickListener(this)
        btn_delete.setOnClickListener(this)
    }

    /**
     * After requestData this is the same list object as MyApplication.dataList, so the isSelect
     * and selectIndex flags written here are set on the shared items.
     */
    var dataList = ArrayList<FaceEmojiBean.DataBean>()
    /**
     * Items in the order they were picked; each selected item's selectIndex is its 1-based
     * position in this list.
     */
    var SelectdataList = ArrayList<FaceEmojiBean.DataBean>()

    override fun requestData() {
        dataList = MyApplication.dataList
        mAdapter.setNewData(dataList)
        mAdapter.loadMoreEnd()
        // All data is local, so paging is switched off and the refresh spinner stopped at once.
        mAdapter.isEnableLoadMore = false
        refreshLayout.isRefreshing = false
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view!!.id == R.id.item_view) {
            if (position == 0) {
                // In manage mode the add cell does nothing; otherwise a permission is requested
                // and, once granted, the album picker opens and its result arrives in
                // onActivityResult.
                if (!(mAdapter as FaceEmojiAdapter).isShowDeiete)
                PermissionHelper.requestPermission(4, object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        pictureSelectorUtil.PhotoAlbum(this@MyFaceEmojiActivity, true, false)

                    }

                    override fun onDenied() {
                    }
                })
            } else {
                    // titleRight is visible only outside manage mode, so tapping emoji cells
                    // selects nothing until manage mode is on.
                    if (titleRight.visibility == View.VISIBLE) {
                        return
                    }
                    if (dataList[position].isSelect) {
                        dataList[position].isSelect = false
                        // Shift down the selection numbers from this item onwards
                        var j = SelectdataList.indexOf(dataList[position])
                        // Example: with A=1, B=2, C=3 selected, deselecting B gives j=1, the loop
                        // lowers B to 1 and C to 2, then B is removed, leaving A=1 and C=2.
                        for (i in j until SelectdataList.size) {
                            j = dataList.indexOf(SelectdataList[i])
                            dataList[j].selectIndex = dataList[j].selectIndex - 1
                        }
                        SelectdataList.remove(dataList[position])
                    } else {
                        dataList[position].isSelect = true
                        // A new pick is numbered one past the current count, which keeps the
                        // numbering contiguous.
                        dataList[position].selectIndex = SelectdataList.size + 1
                        SelectdataList.add(dataList[position])
                    }
                    btn_delete.text = "删除(${SelectdataList.size})"
                    mAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Dispatches on the model type returned by myPresenter, driving the add flow (token, upload,
     * add, refetch) and the delete flow (delete, refetch).
     */
    override fun onSuccess(model: T) {
        if (model is OSSBean) {
            if (model.code.equals("0")) {
                // Uploads the local file with the temporary credentials and replaces addImgPath
                // with the returned value, which is then sent as the emoji url; an empty result
                // aborts with a failure toast.
                addImgPath = UploadHelper.uploadImage(
                        model.data.accessKeyId,
                        model.data.accessKeySecret,
                        model.data.securityToken,
                        addImgPath
                )
                if (TextUtils.isEmpty(addImgPath)){
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败")
                    return
                }
                val params = HashMap<String, Any>()
                params["url"] = addImgPath
                myPresenter.addEmoji(params)
            } else {
                dismissLoading()
                showMsg(model.msg)
            }
            // Cleared whether the add request was sent or the token call failed, so the next pick
            // starts from a fresh path.
            addImgPath = ""
        }else if (model is BaseBean){
            if (model.code.equals("0")){
                // A successful add or delete is followed by a fetch of the whole emoji set rather
                // than a local edit; the loading indicator stays up until that fetch returns.
                myPresenter.getSelfEmojiSet()
            }else{
                dismissLoading()
            }

        } else if (model is FaceEmojiBean) {
            dismissLoading()
            if (model.code.equals("0")) {
                // Caches the fetched set as JSON under "FaceEmoji", replaces the app-wide list
                // with a new one holding the fetched items, and re-binds this screen from it
                // through requestData.
                MmkvSpUtil.encode("FaceEmoji", GsonUtils.beanToJson(model))
                MyApplication.dataList = ArrayList()
                MyApplication.dataList.addAll(model.data)
                MyApplication.app.initFaceData()
                requestData()
                // If the screen was in manage mode, for example after a batch delete, it is left
                // and the selection reset.
                if (titleRight.visibility == View.GONE) {
                    titleRight.visibility = View.VISIBLE
                    btn_l.visibility = View.GONE
                    SelectdataList.clear()
                    btn_delete.text = "删除(${SelectdataList.size})"
                    (mAdapter as FaceEmojiAdapter).isShowDeiete = false
                    mAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * Any failed request stops the refresh spinner, shows the message and hides the loading
     * indicator.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
        dismissLoading()
    }

    override fun onClick(v: View?) {
        if (v == titleRight) {
            titleRight.visibility = View.GONE
            btn_l.visibility = View.VISIBLE
            (mAdapter as FaceEmojiAdapter).isShowDeiete = true
            mAdapter.notifyDataSetChanged()
        } else if (v == cancel) {
            titleRight.visibility = View.VISIBLE
            btn_l.visibility = View.GONE
            SelectdataList.clear()
            btn_delete.text = "删除(${SelectdataList.size})"
            // The flags live on the shared items, so they are reset here as well as emptying
            // SelectdataList.
            for (i in dataList) {
                if (i.isSelect) {
                    i.isSelect = false
                    i.selectIndex = 0
                }
            }
            (mAdapter as FaceEmojiAdapter).isShowDeiete = false
            mAdapter.notifyDataSetChanged()
        } else if (v == btn_delete) {
            if (SelectdataList.size < 1) {
                ToastUtils.showShort("请选择删除表情包")
                return
            }
            // Sends the ids of every selected item as one list under "id"; the reply is handled in
            // onSuccess.
            val ids = ArrayList<Any>()
            for (item in SelectdataList) {
                ids.add(item.id)
            }
            showLoading()
            val params = HashMap<String, Any>()
            params["id"] = ids
            myPresenter.deleteEmojiBach(params)
        }
    }

    private val pictureSelectorUtil = PictureSelectorUtil()

    val myPresenter = MyPresenter<BaseView<T>>(MyApplication.app, this)
    /**
     * Path of the image being added: set in onActivityResult or by the editor, replaced by the
     * upload result in onSuccess, then cleared.
     */
    var addImgPath = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Handles both album and camera results; only the first selected item is used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            if (data == null) {
                return
            }
            val selectList = PictureSelector.obtainMultipleResult(data)

            if (selectList.size < 1) {
                ToastUtils.showShort("图片丢失，请重新选择！")
                return
            }
            // The compressed path, when present, takes precedence over the original, and a
            // content: URI is turned into a file path so it can be opened as a File below.
            addImgPath = selectList[0].path
            if (!TextUtils.isEmpty(selectList[0].compressPath)) {
                addImgPath = selectList[0].compressPath
            }
            if (addImgPath.contains("content:/")) {
                addImgPath = UploadHelper.getFilePath(addImgPath)

            }

            // GIF files go straight to the token request without the editor; other images are
            // decoded at reduced size, edited, saved as a local file, and only then uploaded.
            if (ToolUtil.isGifImage(addImgPath)) {
                showLoading()
                myPresenter.stsToken()
            } else {
                TRSPictureEditor.setStyle(375)
                val bitmap = getBitmap(Uri.fromFile(File(addImgPath)))

                TRSPictureEditor.edit(this, bitmap, object : TRSPictureEditor.EditAdapter() {
                    override fun onComplete(bitmap: Bitmap) {
                        addImgPath = ToolUtil.saveFacePicToLocal(this@MyFaceEmojiActivity, bitmap)
                        showLoading()
                        myPresenter.stsToken()
                    }
                })

            }
        }
    }
    private val MAX_WIDTH = 1024
    private val MAX_HEIGHT = 1024

    // Decodes the image, downsampling it to fit within MAX_WIDTH x MAX_HEIGHT
    private fun getBitmap(uri: Uri?): Bitmap? {
        // Returns null when the activity has no intent, the uri is null, its path is empty, or its
        // scheme is neither file nor asset.
        if (intent == null) {
            return null
        }

        if (uri == null) {

            return null
        }

        var decoder: IMGDecoder? = null
        if (!TextUtils.isEmpty(uri.path)) {
            when (uri.scheme) {
                "file" -> {
                    decoder = IMGFileDecoder(uri)
                }
                "asset" -> {
                    decoder = IMGAssetFileDecoder(this, uri)
                }
            }
        }

        if (decoder == null) {
            return null
        }

        val opts = BitmapFactory.Options()
        opts.inSampleSize = 1
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        opts.inJustDecodeBounds = true
        decoder.decode(opts)
        if (opts.outWidth > MAX_WIDTH) {
            // Example: a 3000×2000 image gives a width ratio of round(2.93)=3 and a height ratio
            // of round(1.95)=2; each is passed through IMGUtils.inSampleSize and the larger result
            // is kept.
            opts.inSampleSize = IMGUtils.inSampleSize(Math.round(
                    opts.outWidth * 1.0f / MAX_WIDTH))
        }
        if (opts.outHeight > MAX_HEIGHT) {
            opts.inSampleSize = Math.max(opts.inSampleSize,
                    IMGUtils.inSampleSize(Math.round(
                            opts.outHeight * 1.0f / MAX_HEIGHT)))
        }
        // The second pass decodes the pixels with that sample size.
        opts.inJustDecodeBounds = false
        return decoder.decode(opts)
    }
}
