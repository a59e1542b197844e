/*
 * Screen for filing a gift report: the user enters a boss name, picks a gift in
 * ChartSvgaDialogReportFragment, types a count, sets a gift time, chooses a settlement user
 * through AddReportPlayActivity and may attach up to three images. Images come back in
 * onActivityResult, which asks myPresenter for an STS token. The OSSBean reply reaches onSuccess,
 * and upImage uploads each image, caching remote paths in uploadedPaths and rebuilding objListAll.
 * On tv_submit the fields are checked in order, objListAll is trimmed to images still selected and
 * reportGiftSubmit is sent; a BaseBean reply with code "0" returns result 1009 and closes the
 * screen.
 */
package com.dordanix.ui.activity.mine

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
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
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.tencent.qcloud.tuikit.tuichat.svga.ChartSvgaDialogReportFragment
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_add_gift_report.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * T is the presenter's reply type; onSuccess branches on the runtime class of each reply, so one
 * callback serves the gift list, STS token and submit responses.
 */
class AddGiftReportActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    private var adapters: BaseRecyclerAdapter<*>? = null
    /**
     * The activity passes itself as the BaseView, so every request made through myPresenter
     * reports back through onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var end_dialog: DatePickDialog? = null
    @JvmField
    var selectList: MutableList<LocalMedia> = ArrayList()
    var mGiftfragment: ChartSvgaDialogReportFragment? = null

    private var adapter: GridImageAdapter? = null
    private var mPhotoPopwindow: PhotoPopwindow? = null
    @JvmField
    val pictureSelectorUtil = PictureSelectorUtil()

    /**
     * orderTypeId and orderTypeName are written both by the gift callback and by dialogMeal, but
     * submit validates and sends gifId and gifttype.
     */
    var orderTypeId = ""   //礼物类型
    var orderTypeName = ""   //礼物名称
    var start_dialog: DatePickDialog? = null //开始时间
    var startDate = Date()
    var selectStartTime = ""
    @get:JvmName("getUserId_2")
    var userId = ""   //用户ID
    var uaerName = ""   //用户昵称
    var endDate = Date()
    var selectEndTime = ""
    var imgPathMessage = ""  //上传图片返回Path
    /**
     * objListAll holds the remote image paths that submit sends as images. uploadedPaths maps each
     * local file key (compressPath, or path when it is empty) to its uploaded path, so an image is
     * uploaded only once even when several token replies arrive.
     */
    var objListAll: ArrayList<String> = ArrayList()
    private val uploadedPaths = HashMap<String, String>()
    var gifId = ""
    var gifttype = ""
    override fun initView() {
        super.initView()
        ll_gametype.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        ll_start_time.setOnClickListener(this)
        ll_end_time.setOnClickListener(this)
        tv_play_name.setOnClickListener(this)
        initStartDate()
        initEndDate()
        // Three columns, and the grid never scrolls itself, so the tiles lay out in full inside
        // the page.
        img_list.layoutManager =
            object : GridLayoutManager(this@AddGiftReportActivity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter!!.setList(selectList)
        // The cap of 3 matches the count passed to PhotoPopwindow and to both PictureSelectorUtil
        // calls.
        adapter!!.setSelectMax(3)
        img_list.adapter = adapter
        adapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // position indexes selectList directly; the size check keeps an empty list from
                // being read.
                if (selectList.size > 0) {
                    val media: LocalMedia = selectList.get(position)
                    // 1: 图片预览, 2: 视频播放
                    when (PictureMimeType.getMimeType(media.getMimeType())) {
                        1 ->
                            PictureSelector.create(this@AddGiftReportActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                        2 ->
                            PictureSelector.create(this@AddGiftReportActivity)
                                .themeStyle(R.style.picture_WeChat_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .externalPictureVideo(media.getPath())
                    }
                }
            }
        })
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
    }

    override fun onClick(v: View?) {
        when (v) {
            ll_gametype -> {
                mGiftfragment = ChartSvgaDialogReportFragment()
                run {
                    // 用于传递clubId或其他上下文参数（按需添加字段）
                    val args = Bundle()
                    // Assumes the user has joined at least one club; the first entry's clubId is
                    // used here and again as clubId on submit.
                    args.putString("clubId",
                        Constants.userData.getJoinClubList().get(0).clubId
                    )
                    mGiftfragment!!.setArguments(args)
                }

                mGiftfragment!!.show(
                    (mContext as AppCompatActivity).getSupportFragmentManager(),
                    "LiveGiftDialogReportFragment1"
                )
                // The callback sets gifId and gifttype, which submit checks and sends as giftId
                // and giftGroup.
                mGiftfragment!!.setGiftSelectedCallback(object : ChartSvgaDialogReportFragment.GiftSelectedCallback {
                    override fun onGiftSelected(giftId: String, giftName: String, giftType: String) {
                        orderTypeId = giftId
                        orderTypeName = giftName
                        gifId = giftId
                        gifttype = giftType
                        // 更新UI显示
                        tv_gametype_name.setText(giftName)
                    }
                })
            }
            ll_start_time -> {
                // onSure stores the confirmed time in startDate, so the picker opens at the
                // chosen date.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            ll_end_time -> {
                end_dialog!!.setStartDate(endDate)
                end_dialog!!.show()
            }
            tv_play_name -> {
                // Results from this screen are picked up in onActivityResult by checking
                // resultCode == 1001, not requestCode.
                val intent2 = Intent(
                    this, AddReportPlayActivity::class
                        .java
                )
                startActivityForResult(intent2, 1001)
            }
            tv_submit -> {
                // Checks run in order and stop at the first failure, so with no boss name and no
                // gift only the boss-name toast shows. The end time is not among the checks.
                if (TextUtils.isEmpty(edt_boos_name.getText().toString())) {
                    Toaster.show("请填写老板信息")
                    return
                }
                if (TextUtils.isEmpty(gifId)) {
                    Toaster.show("请选择订单类型")
                    return
                }
                if (TextUtils.isEmpty(edt_order_num.getText().toString())) {
                    Toaster.show("请填写订单数量")
                    return
                }
                if (TextUtils.isEmpty(selectStartTime)) {
                    Toaster.show("请选择送礼时间")
                    return
                }
                if (TextUtils.isEmpty(userId)) {
                    Toaster.show("请选择结算大神")
                    return
                }
                val map: MutableMap<String, Any> = HashMap()
                map["fromName"] = edt_boos_name.getText().toString()
                map["clubId"] = Constants.userData.getJoinClubList().get(0).clubId
                map["giftId"] = gifId
                // count is sent as the raw text of the field, not as a number.
                map["count"] = edt_order_num.getText().toString()

                map["createTime"] = selectStartTime
                map["giftGroup"] = gifttype
                map["settleId"] = userId
                map["remark"] = edt_remark.getText().toString()
                // Drops paths of images removed after upload. Example: uploadedPaths maps A to pa,
                // B to pb and C to pc, objListAll is [pa, pb, pc] and C was deleted from
                // selectList; the mapped list is [pa, pb], so objListAll keeps [pa, pb].
                objListAll.retainAll(selectList.mapNotNull { uploadedPaths[if (TextUtils.isEmpty(it.compressPath)) it.path else it.compressPath] })
                // The images key is left out entirely when nothing was uploaded.
                if (objListAll.size > 0) {
                    map["images"] = objListAll
                }
                Log.e("AddReportActivity", "map: " + map)
                myPresenter.reportGiftSubmit(map as Map<String, Any?>)
            }
        }
    }

    //图片选择弹窗
    fun photoPopwindow() {
        // Calling this toggles the popup: it opens at the bottom of fl_content, or is dismissed if
        // already open.
        ToolUtil.hintKeyBoard(this)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing()) {
                mPhotoPopwindow?.showAtLocation(
                    fl_content,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener =
        object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                photoPopwindow()
            }

            override fun onDeleteClick() {
            }
        }

    /**
     * Album results replace selectList, because the picker was given the current selection and
     * returns the full set; camera results are appended. Either way a non-empty list asks for a
     * new STS token, and upImage then skips any image already in uploadedPaths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (data == null) {
                        return
                    }
                    selectList.clear()
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter!!.notifyDataSetChanged()
                    if (selectList.size > 0) {
                        myPresenter.stsToken()
                    }
                }
                PictureConfig.REQUEST_CAMERA-> {
                    if (data == null) {
                        return
                    }
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter!!.notifyDataSetChanged()
                    if (selectList.size > 0) {
                        myPresenter.stsToken()
                    }
                }
            }
        }
        // Both userId and userName extras must be present; a missing one throws
        // NullPointerException through the non-null assertions.
        if (resultCode == 1001) {
            userId = data!!.getStringExtra("userId")!!
            uaerName = data.getStringExtra("userName")!!
            tv_play_name.setText(uaerName)
        }
    }

    /**
     * Shows a full-width bottom sheet listing the OrderGameListBean entries; tapping a title
     * copies that entry's id and name into orderTypeId, orderTypeName and tv_gametype_name, then
     * closes the sheet. It is called from onSuccess when a game list reply has code 0.
     */
    fun dialogMeal(orderGameListBean: OrderGameListBean) {
        val dialog = Dialog(this, R.style.recharge_pay_dialog)
        val view: View = LayoutInflater.from(this@AddGiftReportActivity).inflate(R.layout.dialog_meal_order_app, null)
        val tv_close = view.findViewById<View>(R.id.tv_close) as TextView
        val recycler_game = view.findViewById<View>(R.id.recycler_game) as RecyclerView
        dialog.setContentView(view)
        //获取Dialog所在的窗体
        val dialogWindow: Window = dialog.getWindow()!!
        //设置Dialog从窗体底部弹出
        val params = dialogWindow.attributes


        // params and lp are the same attributes object, so the gravity, width and height set on it
        // all take effect when it is assigned back to the window.
        params.gravity = Gravity.BOTTOM
        //获得窗体的宽高
        val lp = dialogWindow.attributes
        //设置窗体宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置窗体高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.decorView
            .setPadding(0, 0, 0, 0)
        dialogWindow.attributes = params
        dialog.show()
        tv_close.setOnClickListener { v: View -> dialog.dismiss() }

        val mData: MutableList<OrderGameListBean.DataDTO> = orderGameListBean.getData()
        // The adapter is built after dialog.show(); onSuccess calls notifyDataSetChanged on it
        // straight after this method returns.
        adapters = object : BaseRecyclerAdapter<OrderGameListBean.DataDTO>(
            this,
            R.layout.item_order_game_list_app,
            mData
        ) {
            override fun convert(holder: BaseViewHolder, o: OrderGameListBean.DataDTO?, position: Int) {
                holder.setText(R.id.tv_title, "" + o!!.getOrderTypeName())
                holder.setOnClickListener(R.id.tv_title, View.OnClickListener {
                    orderTypeId = o.getOrderTypeId()
                    orderTypeName = o.getOrderTypeName()
                    tv_gametype_name.text = o.getOrderTypeName()
                    dialog.dismiss();
                })

            }
        }
        recycler_game.adapter = adapters
        recycler_game.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Both date dialogs use the same "yyyy-MM-dd HH:mm" pattern for display and for parsing in
     * onSure, so the string they return can be turned back into a Date.
     */
    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        //设置标题
        start_dialog!!.setTitle("选择送礼时间")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YMDHM)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM-dd HH:mm")
        //设置选择回调
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                startDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date) ?: Date()
                // selectStartTime keeps the exact picker string; it is what submit checks and
                // sends as createTime.
                selectStartTime = date
                tv_start_time.setText(date)
                start_dialog!!.dismiss()
            }
        })
    }

    private fun initEndDate() {
        end_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        end_dialog!!.setYearLimt(40)
        //设置标题
        end_dialog!!.setTitle("选择报备结束时间")
        //设置类型
        end_dialog!!.setType(DateType.TYPE_YMDHM)
        //设置消息体的显示格式，日期格式
        end_dialog!!.setMessageFormat("yyyy-MM-dd HH:mm")
        //设置选择回调
        end_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                // endDate reopens the end picker at the last confirmed time, the same way
                // startDate does for the start picker.
                endDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date) ?: Date()
                selectEndTime = date
                tv_end_time.setText(date)
                end_dialog!!.dismiss()
            }
        })
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 从相册选择
                111 -> {
                    PermissionHelper.requestPermission(
                        4,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                pictureSelectorUtil.PhotoAlbum01(this@AddGiftReportActivity, 3, selectList)
                            }

                            override fun onDenied() {}
                        })
                }
                // 拍照
                110 -> {
                    PermissionHelper.requestPermission(
                        5,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                pictureSelectorUtil.TakePhoto(this@AddGiftReportActivity, 3, selectList)
                            }

                            override fun onDenied() {}
                        })
                }
            }
        }
    }

    /**
     * Runs for each successful STS token reply. Each image is keyed by compressPath, falling back
     * to path; cached keys reuse their stored remote path, and the others are uploaded with the
     * token's key id, secret and security token. An empty result shows a toast and stops the loop,
     * so later images are skipped. Example: with three new images where the second fails,
     * objListAll ends as just the first image's path.
     */
    fun upImage(model: OSSBean) {
        val objsPath = ArrayList<String>()
        for (item in selectList) {
            var url = item.compressPath
            if (TextUtils.isEmpty(url)) {
                url = item.path
            }
            val uploaded = uploadedPaths[url]
            if (uploaded != null) {
                objsPath.add(uploaded)
                continue
            }
            val OssPath = UploadHelper.uploadImage(
                model.data.accessKeyId,
                model.data.accessKeySecret,
                model.data.securityToken,
                url
            )
            if (TextUtils.isEmpty(OssPath)) {
                ToastUtils.showShort("图片上传失败")
                break
            } else {
                objsPath.add(OssPath)
                uploadedPaths[url] = OssPath
            }
        }
        // Replaces objListAll with the paths for the current selectList. Items uploaded before
        // reuse their stored path.
        objListAll.clear()
        objListAll.addAll(objsPath)

    }
    /**
     * Loading is dismissed first for every reply. OrderGameListBean codes are compared with the
     * number 0, while BaseBean and OSSBean codes are compared with the string "0".
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OrderGameListBean) {
            val bean = model
            if (bean.getCode() == 0) {
                dialogMeal(bean)
                adapters!!.notifyDataSetChanged()
            }
        }else if (model is BaseBean) {
            val bean = model
            Toaster.show(bean.getMsg())
            if (bean.getCode().equals("0")) {
                // Result code 1009 signals the caller that the report was accepted before the
                // screen closes.
                setResult(1009)
                finish()
            }
        } else if (model is OSSBean) {
            if (model.code.equals("0")) {
                upImage(model)
            } else {
                dismissLoading()
                ToastUtils.showShort("图片上传失败,请稍后重试")
            }
        }
    }

    /**
     * Any failed request only hides the loading state and shows the message; entered fields and
     * selected images stay as they are.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        Toaster.show(msg)
    }



    override fun setLayoutId(): Int {
        return R.layout.activity_add_gift_report
    }

    /**
     * Text supplied to BaseTitleActivity for this screen's title bar.
     */
    override fun getContent(): String {
        return "添加礼物报备"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the picture library's cache directory, where files from picking and compressing
        // images are kept.
        PictureFileUtils.deleteCacheDirFile(this, 0)
    }
}
