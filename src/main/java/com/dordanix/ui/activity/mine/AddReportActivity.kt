/*
 * Collects a work report and submits it through MyPresenter. The fields are boss info, an order
 * type chosen from a server list, an order count, start and end times from two date dialogs, a
 * settlement user returned by AddReportPlayActivity, a remark and up to three images. Images flow
 * from the add tile to PhotoPopwindow, then to mHandler messages, a permission request,
 * PictureSelector, onActivityResult and an STS token request. The OSSBean reply then runs upImage,
 * which fills objListAll. All presenter replies return to onSuccess or onFailed and are told apart
 * by runtime type, so a submit only carries the image keys that upImage has already stored.
 */
package com.dordanix.ui.activity.mine

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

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
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 添加报备
 * */
class AddReportActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    /**
     * Passing this as the view routes every request made here (game types, STS token, submit) back
     * to this activity's onSuccess and onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    /**
     * The adapter, the picture selector calls and onActivityResult all share this one list
     * instance, so changing it in place is what the grid shows after notifyDataSetChanged.
     */
    var selectList: MutableList<LocalMedia> = mutableListOf<LocalMedia>()
    private var adapter: GridImageAdapter? = null
    private var easyPhotos: PhotoPopwindow? = null
    val pictureSelectorUtil = PictureSelectorUtil()
    /**
     * Stays empty until a title is tapped in dialogMeal, and the submit check rejects an empty id.
     */
    var orderTypeId: String = ""
    var orderTypeName: String = ""

    //开始报备时间
    var start_dialog: DatePickDialog? = null
    /**
     * Starts as the current time, so the first time the dialog opens it shows now. It changes only
     * when onSure parses a confirmed date.
     */
    var startDate: Date = Date()
    /**
     * An empty string means no time has been confirmed yet, and submit stops on it.
     */
    var selectStartTime: String = ""
    /**
     * The getter's JVM name is getUserId_2, not getUserId, which is the name Java callers must
     * use.
     */
    @get:JvmName("getUserId_2")
    var userId: String = ""
    /**
     * Filled only from the 1001 result and shown in tv_play_name. Only userId is sent.
     */
    var uaerName: String = ""

    //结束报备时间
    var end_dialog: DatePickDialog? = null
    var endDate: Date = Date()
    var selectEndTime: String = ""

    var imgPathMessage: String = ""
    /**
     * Holds the object keys that upImage returns, and is sent as remarkImg only when it is not
     * empty.
     */
    var objListAll = ArrayList<String>()


    override fun setLayoutId(): Int {
        return R.layout.activity_add_report
    }

    override fun getContent(): String {
        return "添加报备"
    }

    /**
     * Both date dialogs are built here, before any click can reach onClick, because onClick
     * dereferences start_dialog and end_dialog with !!.
     */
    override fun initView() {
        super.initView()

        findViewById<LinearLayout>(R.id.ll_gametype).setOnClickListener(this)
        findViewById<BLTextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_start_time).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_end_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_play_name).setOnClickListener(this)
        initStartDate()
        initEndDate()

        // Vertical scrolling is turned off, so the three-column image grid does not scroll on its
        // own inside the page.
        val manager = object : GridLayoutManager(this@AddReportActivity, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.img_list).setLayoutManager(manager)
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter!!.setList(selectList)
        // The limit of three matches the count of 3 passed to PhotoPopwindow and to both picker
        // calls in mHandler.
        adapter!!.setSelectMax(3)
        findViewById<RecyclerView>(R.id.img_list).setAdapter(adapter)
        adapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // A tapped item is previewed according to its mime type: 1 opens the external
                // image preview at that position, 2 plays the video from its path, and any other
                // value does nothing.
                if (selectList.size > 0) {
                    //预览图片
                    when (PictureMimeType.getMimeType(selectList[position].getMimeType())) {
                        // 图片
                        1 -> PictureSelector.create(this@AddReportActivity)
                            .themeStyle(R.style.picture_WeChat_style)
                            .loadImageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
                            .openExternalPreview(position, selectList)
                        // 视频
                        2 -> PictureSelector.create(this@AddReportActivity)
                            .themeStyle(R.style.picture_WeChat_style)
                            .loadImageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
                            .externalPictureVideo(selectList[position].path)
                    }
                }
            }
        })
        // The popup gets mHandler, whose handleMessage answers what codes 110 (camera) and 111
        // (album).
        easyPhotos = PhotoPopwindow(this@AddReportActivity, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(easyPhotos, true)

    }

    /**
     * Each branch compares the clicked view with the view looked up by id. The game-type branch
     * only sends a request, and its OrderGameListBean reply in onSuccess opens dialogMeal.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(R.id.ll_gametype) -> {
                myPresenter.get_game_type()
            }

            findViewById<LinearLayout>(R.id.ll_start_time) -> {
                // Each dialog opens at the date stored here, the last confirmed choice.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }

            findViewById<LinearLayout>(R.id.ll_end_time) -> {
                end_dialog!!.setStartDate(endDate)
                end_dialog!!.show()
            }

            findViewById<TextView>(R.id.tv_play_name) -> {
                val intent = Intent(this@AddReportActivity, AddReportPlayActivity::class.java)
                // The reply is matched in onActivityResult by resultCode 1001, not by this request
                // code.
                startActivityForResult(intent, 1001)
            }

            findViewById<BLTextView>(R.id.tv_submit) -> {
                // Checks run in a fixed order and stop at the first failure. For example, with an
                // empty boss name and no order type, only the boss-info toast appears.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_boos_name).text.toString())) {
                    Toaster.show("请填写老板信息")
                    return
                }
                if (TextUtils.isEmpty(orderTypeId)) {
                    Toaster.show("请选择订单类型")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_order_num).text.toString())) {
                    Toaster.show("请填写订单数量")
                    return
                }
                if (TextUtils.isEmpty(selectStartTime)) {
                    Toaster.show("请选择开始时间")
                    return
                }
                if (TextUtils.isEmpty(selectEndTime)) {
                    Toaster.show("请选择结束时间")
                    return
                }
                if (TextUtils.isEmpty(userId)) {
                    Toaster.show("请选择结算大神")
                    return
                }

                // Text fields are sent exactly as typed, so orderNumber is a string. clubId comes
                // from the first entry of the user's joined clubs.
                var map = HashMap<String, Any>()
                map.put("bossInfo", findViewById<EditText>(R.id.edt_boos_name).text.toString())
                map.put("clubId", (Constants.userData.joinClubList[0] as UserInfoBean.DataBean.JoinClubBean).clubId)
                map.put("orderTypeId", orderTypeId)
                map.put("orderNumber", findViewById<EditText>(R.id.edt_order_num).text.toString())
                map.put("start", selectStartTime)
                map.put("end", selectEndTime)
                map.put("statementUserId", userId)
                map.put("remark", findViewById<EditText>(R.id.edt_remark).text.toString())
                // Keys exist only after the token reply and the upload have finished. A submit
                // made before that sends no remarkImg.
                if (objListAll.size > 0) {
                    map.put("remarkImg", objListAll)
                }
                Log.e("AddReportActivity", "map: "+map)

                myPresenter.reportOrderSubmit(map)
            }
        }
    }

    /**
     * Acts as a toggle. It shows the popup at the bottom of fl_content when hidden and dismisses
     * it when already showing.
     */
    fun photoPopwindow() {
        //弹出窗体被拉起时需要先隐藏软键盘
        ToolUtil.hintKeyBoard(this@AddReportActivity)
        easyPhotos?.let {
            if (!it.isShowing) {
                it.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                it.dismiss()
            }
        }
    }


    /**
     * The adapter's add tile is wired to this listener, which opens the photo popup.
     */
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onDeleteClick() {

        }

        override fun onAddPicClick() {  //弹出照片选择窗口
            photoPopwindow()
        }
    }

    /**
     * 把所需要的权限放在这里申请
     */
    private val mHandler: Handler = object : Handler() {
        // Message 110 requests permission group 5 and then opens the camera. Message 111 requests
        // group 4 and then opens the album. Both pass max 3 and the current selectList, and a
        // denial leaves everything unchanged.
        override fun handleMessage(msg: Message) {
            when (msg.what) { //拍照
                110 -> {
                    PermissionHelper.requestPermission(
                        5,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() { //初始化执行方法（拍照）
                                pictureSelectorUtil.TakePhoto(
                                    this@AddReportActivity,
                                    3,
                                    selectList
                                )
                            }

                            override fun onDenied() {

                            }
                        })
                }
                //相册
                111 -> {
                    PermissionHelper.requestPermission(
                        4,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() { //初始化执行方法（相册）
                                pictureSelectorUtil.PhotoAlbum01(
                                    this@AddReportActivity,
                                    3,
                                    selectList
                                )
                            }

                            override fun onDenied() {}
                        })
                }
            }
        }
    }

    /**
     *   获取回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two picker request codes are handled only when the result is RESULT_OK. A cancelled
        // pick leaves selectList as it was.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // CHOOSE_REQUEST (gallery) replaces the whole selection, while REQUEST_CAMERA below
                // appends to it. Either way a new STS token is requested, and its OSSBean reply in
                // onSuccess starts the upload.
                PictureConfig.CHOOSE_REQUEST -> {
                    if (data == null) {
                        return
                    } // 图片选择结果回调

                    selectList.clear()
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter!!.notifyDataSetChanged()
                    if (selectList.size > 0){
                        myPresenter.stsToken()
                    }

                }

                PictureConfig.REQUEST_CAMERA -> {
                    if (data == null) {
                        return
                    } // 拍照结果回调，追加到已选列表

                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    adapter!!.notifyDataSetChanged()
                    if (selectList.size > 0){
                        myPresenter.stsToken()
                    }
                }
            }
        }

        // This check is separate from the RESULT_OK block and keys on resultCode 1001. It expects
        // both userId and userName extras and asserts that they are non-null.
        if (resultCode == 1001) {
            userId = data!!.getStringExtra("userId")!!
            uaerName = data.getStringExtra("userName")!!

            findViewById<TextView>(R.id.tv_play_name).setText(uaerName)
        }

    }


    /**
     * Kept as a field so that onSuccess can notify it right after dialogMeal creates it.
     */
    private var adapters: BaseRecyclerAdapter<*>? = null
    /**
     * Builds a new bottom, full-width dialog on each call that lists the returned order types.
     * Tapping a title stores its id and name, shows the name and closes the dialog.
     */
    fun dialogMeal(orderGameListBean: OrderGameListBean) {
        val dialog = Dialog(this@AddReportActivity, R.style.recharge_pay_dialog)
        //填充对话框的布局
        val inflate = LayoutInflater.from(this@AddReportActivity).inflate(R.layout.dialog_meal_order_app, null)
        //初始化控件
        val tv_close = inflate.findViewById<View>(R.id.tv_close) as TextView
        val recycler_game = inflate.findViewById<View>(R.id.recycler_game) as RecyclerView

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取对话框所在的窗体
        val dialogWindow = dialog.window!!
        //设置Dialog从窗体底部弹出
        val attributes = dialogWindow.attributes
        attributes.gravity = Gravity.BOTTOM
        //设置窗体的宽高
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT//宽
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.window!!.attributes = attributes


        //显示对话框
        dialog.show()
        tv_close.setOnClickListener { dialog.dismiss() }
        adapters = object : BaseRecyclerAdapter<OrderGameListBean.DataDTO?>(
            this@AddReportActivity, R.layout.item_order_game_list_app, orderGameListBean.data
        ) {
            override fun convert(
                holder: BaseViewHolder, o: OrderGameListBean.DataDTO?, position: Int
            ) {
                holder.setText(R.id.tv_title, "" + o!!.orderTypeName)
                holder.setOnClickListener(R.id.tv_title) {
                    orderTypeId = o.orderTypeId
                    orderTypeName = o.orderTypeName

                    findViewById<TextView>(R.id.tv_gametype_name).setText(o.orderTypeName)
                    dialog.dismiss()
                }
            }
        }
        recycler_game.adapter = adapters

        recycler_game.layoutManager = LinearLayoutManager(this@AddReportActivity, LinearLayoutManager.VERTICAL, false)

        // Caps the list at 500 dp converted to pixels. For example, at density 3.0 the cap is 1500
        // px.
        val maxHeight = (500 * resources.displayMetrics.density).toInt()

        // Runs on every layout pass. Once the height is set to maxHeight, the condition is false
        // on later passes, so the height is not reset again.
        recycler_game.viewTreeObserver.addOnGlobalLayoutListener {
            if (recycler_game.height > maxHeight) {
                val layoutParams = recycler_game.layoutParams
                layoutParams.height = maxHeight
                recycler_game.layoutParams = layoutParams
            }
        }

    }


    /**
     * 日期选择
     */
    private fun initStartDate() {
        // The message format and the parse pattern in onSure are both yyyy-MM-dd HH:mm, so the
        // confirmed string parses back into startDate. setYearLimt(40) bounds the years the wheel
        // offers.
        val dialog = DatePickDialog(mContext)
        start_dialog = dialog
        dialog.setYearLimt(40)
        dialog.setTitle("选择报备开始时间")
        dialog.setType(DateType.TYPE_YMDHM)
        dialog.setMessageFormat("yyyy-MM-dd HH:mm")
        dialog.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                // The formatted string is kept for submission; startDate holds the chosen value.
                startDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date) ?: Date()
                selectStartTime = date
                findViewById<TextView>(R.id.tv_start_time).setText(date)
                start_dialog!!.dismiss()

            }
        })
    }

    /**
     * 日期选择
     */
    private fun initEndDate() {
        // Mirrors initStartDate for the end time, writing endDate, selectEndTime and tv_end_time.
        val dialog = DatePickDialog(mContext)
        end_dialog = dialog
        dialog.setYearLimt(40)
        dialog.setTitle("选择报备结束时间")
        dialog.setType(DateType.TYPE_YMDHM)
        dialog.setMessageFormat("yyyy-MM-dd HH:mm")
        dialog.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                endDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date) ?: Date()
                selectEndTime = date
                findViewById<TextView>(R.id.tv_end_time).setText(date)
                end_dialog!!.dismiss()
            }
        })
    }

    /**
     * 获取token 图片上传
     */
    fun upImage(model: OSSBean) {
        // Uploads each selected item in order with the STS key, secret and token, using
        // compressPath and falling back to path when compressPath is empty. An empty returned key
        // shows a toast and ends the loop.
        var lists = mutableListOf<String>()

        for (i in selectList) {

            var compressPath = i.compressPath
            if (TextUtils.isEmpty(compressPath)) {
                compressPath = i.path
            }
            var objcet = UploadHelper.uploadImage(
                model.data.accessKeyId,
                model.data.accessKeySecret,
                model.data.securityToken,
                compressPath
            )

            if (TextUtils.isEmpty(objcet)) {
                ToastUtils.showShort("图片上传失败", *arrayOfNulls<Any>(0))
                break
            }

            lists.add(objcet)

        }

        // Keys replace the previous list, because every token response uploads the whole
        // selectList again. If an upload fails partway, the keys uploaded before the failure are
        // still kept.
        objListAll.clear()
        objListAll.addAll(lists)
    }




    /**
     * Replies are dispatched by runtime type. OrderGameListBean is successful when code equals the
     * number 0, while BaseBean and OSSBean are successful when code equals the string "0".
     */
    override fun onSuccess(model: T) {
        dismissLoading()

        if (model is OrderGameListBean) {
            var data = model
            if (data?.code == 0) {
                dialogMeal(data)
                // dialogMeal has just assigned adapters, so the !! here has a value.
                adapters!!.notifyDataSetChanged()
            }
        } else if (model is BaseBean) {
            var data = model
            Toaster.show(data?.msg)
            if (data?.code.equals("0")) {
                // Result code 1009 tells the calling screen that the report was saved before this
                // activity closes.
                setResult(1009)
                finish()
            }

        } else if (model is OSSBean) {
            var bean = model
            if (bean.code.equals("0")) {
                upImage(bean)
            } else {
                dismissLoading()
                ToastUtils.showShort("图片上传失败,请稍后重试", *arrayOfNulls<Any>(0))
            }
        }
    }

    /**
     * Every failed request, whatever its kind, hides the loading view and shows the server or
     * error message as given.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        Toaster.show(msg)
    }


    /**
     * Clears PictureSelector's cache directory for this context when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PictureFileUtils.deleteCacheDirFile(this@AddReportActivity, 0)
    }

}
