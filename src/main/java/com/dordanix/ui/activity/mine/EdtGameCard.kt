/*
 * Lets the user create or edit a game card: pick an entry for tireId from a sub-type list, enter a
 * price, fill custom per-game fields and upload a screenshot, then save it all in one request.
 * Network calls go through myPresenter, and replies come back to onSuccess, which branches on the
 * reply's type, or to onFailed. The screenshot takes several hops: the popup posts a message to
 * mHandler, the picker result arrives in onActivityResult, a token request follows, and the token
 * reply performs the upload. In edit mode the card detail reply fills the form and the shared
 * fields that the save step later checks and sends.
 */
package com.dordanix.ui.activity.mine

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.EdtCardAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetCallingCardDetailByIdBean
import com.zallenex.svga.model.GetSelfCallingCardBean
import com.zallenex.svga.model.ListSubTypeBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.SaveConfigItemBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

class EdtGameCard<T> : BaseTitleActivity(), BaseQuickAdapter.OnItemChildClickListener,
    View.OnClickListener, BaseView<T> {
    /**
     * Filled only in edit mode from the "data" extra. Its cardId, picUrl and names are read when
     * the detail reply arrives, so it must be set before that reply.
     */
    var bean: GetSelfCallingCardBean.DataDTO? = null
    var mAdapter: EdtCardAdapter? = null
    private var mPhotoPopwindow: PhotoPopwindow? = null
    val pictureSelectorUtil = PictureSelectorUtil()

    /**
     * Media picked by the last camera or gallery run. Only the first entry is uploaded, and the
     * list is emptied after each token reply.
     */
    private var selectList: List<LocalMedia> = ArrayList()
    /**
     * Set from the tapped sub-type's orderTypeId or from the loaded card. While it is blank,
     * saving stops with a toast.
     */
    var tireId = ""
    /**
     * Passing this as the view sends replies to onSuccess or onFailed of this activity.
     */
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Created by dialogMealGrad, so it stays null until the first sub-type list reply arrives.
     */
    private var adapterGard: BaseRecyclerAdapter<*>? = null
    var orderType = ""
    var gameId = ""//游戏id
    /**
     * Holds either the uploaded screenshot URL or the "not added" marker string. Save refuses to
     * proceed while the marker is present, and every place that resets the image writes this same
     * marker back.
     */
    var imgPathMessage = "未添加"
    /**
     * Only filled from the loaded card detail here. While it is blank, both saving and opening the
     * tier list stop with a toast.
     */
    var orderTypeId = ""
    /**
     * Set to 1 when the add-screenshot area is tapped. The token reply uploads only when it is 1.
     */
    var selectTYpe = 0//1游戏截图
    var deleteTYpe = 0
    /**
     * Holds one entry per custom field row, in adapter order, and is sent as valMap on save.
     */
    var saveConfigItemBean = ArrayList<SaveConfigItemBean.ValMapDTO>()

    override fun getContent(): String {
        // The title extra is required. If it is missing, the !! throws and the activity fails
        // while building its title.
        return intent.getStringExtra("title_txt")!!
    }

    override fun setLayoutId() = R.layout.activity_edt_card
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "保存"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_AD88FE))
        initRecycView()
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true);
        // Matching this exact title is what selects edit mode. Any other title leaves the form
        // empty for a new card.
        if (intent.getStringExtra("title_txt")!! == "修改游戏卡片") {
            val data = intent.getStringExtra("data")!!
            bean = GsonUtils.jsonToBean(data, GetSelfCallingCardBean.DataDTO::class.java)
            findViewById<FrameLayout>(R.id.fly_message).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.GONE
            // The detail reply, handled in onSuccess, fills the form. Until it arrives,
            // orderTypeId and tireId stay blank.
            myPresenter.getCallingCardDetailById(bean!!.cardId)
        }
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_grading).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_add_message).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_message).setOnClickListener(this)
    }

    private fun initRecycView() {

        // Returning false stops the RecyclerView from scrolling its rows on its own.
        val mLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }

        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager
        mAdapter = EdtCardAdapter(R.layout.add_card_item, this)
        mAdapter!!.setListener(object : EdtCardAdapter.OnTextChangeListener {
            // Each edit replaces the value list at that adapter position with a one-item list
            // holding the new text. This means saveConfigItemBean needs an entry at every position
            // the adapter reports.
            override fun onTextChanged(position: Int, id: String, text: String) {
                saveConfigItemBean[position].orderTypeItemId = id
                saveConfigItemBean[position].`val` = ArrayList()
                saveConfigItemBean[position].`val`.add(text)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    /**
     * Views are matched by looking up each id again and comparing identity. This lets one listener
     * serve the save button, tier row, add-screenshot area and preview image.
     */
    override fun onClick(v: View) {
        if (v == findViewById<LinearLayout>(R.id.ll_add_message)) {
            photoPopwindow()
            // Set right after the popup opens. The picker result comes back later, so the flag is
            // already 1 when the token reply is handled.
            selectTYpe = 1
        } else if (v == findViewById<TextView>(R.id.titleRight)) {
            if (TextUtils.isEmpty(orderTypeId)) {
                Toaster.show("请选择游戏名称")
                return
            }
            if (TextUtils.isEmpty(tireId)) {
                Toaster.show("请选择游戏段位")
                return
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_price).text.toString())) {
                Toaster.show("请输入价格")
                return
            }
            // Non-numeric text falls back to 0.0 and is rejected too; for example, "0.00" and
            // "abc" both stop here.
            if ((findViewById<EditText>(R.id.edt_price).text.toString().toDoubleOrNull() ?: 0.0) == 0.0 || findViewById<EditText>(R.id.edt_price).text.toString() == "0") {
                Toaster.show("价格不能为0")
                return
            }
            if (imgPathMessage == "未添加") {
                Toaster.show("请上传游戏截图")
                return
            }

            val map = HashMap<String, Any>()
            map["orderTypeId"] = orderTypeId
            // Requires the user to have joined at least one club, since an empty joinClubList
            // throws here. A null clubId is sent as an empty string.
            map["clubId"] = Constants.userData.joinClubList[0].clubId ?: ""
            map["tireId"] = tireId
            map["valMap"] = saveConfigItemBean
            map["picUrl"] = imgPathMessage
            // Leading zeros are dropped before sending; for example, "007" becomes "7".
            map["price"] = findViewById<EditText>(R.id.edt_price).text.toString().trimStart('0')
            showLoading()
            myPresenter.saveConfigItem(map)

        } else if (v == findViewById<LinearLayout>(R.id.ll_grading)) {
            if (TextUtils.isEmpty(orderTypeId)) {
                Toaster.show("游戏类型出错了，请返回重试！")
                return
            }
            showLoading()
            // The reply is a ListSubTypeBean, which onSuccess turns into the tier picker dialog.
            myPresenter.orderSubTypeList(Constants.userData.joinClubList[0].clubId ?: "", orderTypeId)

        } else if (v == findViewById<ImageView>(R.id.img_message)) {
            // Tapping the preview discards the screenshot. Writing the marker back makes save
            // demand a new upload.
            imgPathMessage = "未添加"
            findViewById<FrameLayout>(R.id.fly_message).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.VISIBLE
        }
    }

    /**
     * 弹出显示选择图片布局
     */
    fun photoPopwindow() {
        // 隐藏软键盘
        ToolUtil.hintKeyBoard(this)
        val popupWindow = mPhotoPopwindow
        popupWindow?.let {
            // Tapping while the popup is already open closes it instead, so the same action
            // toggles it.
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

    /**
     * The popup posts 110 or 111, each leading to its own PermissionHelper request. A denial does
     * nothing.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> { //拍照
                    PermissionHelper.requestPermission(5, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.TakePhoto(this@EdtGameCard, 1, ArrayList())
                        }

                        override fun onDenied() {
                        }
                    })
                }
                111 -> { //调用图库
                    PermissionHelper.requestPermission(4, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.PhotoAlbum(this@EdtGameCard, false, true)
                        }

                        override fun onDenied() {
                        }
                    })
                }
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled pickers produce no upload. Camera and gallery results share one path.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, // 图片选择结果回调
                PictureConfig.REQUEST_CAMERA -> { //拍照
                    data ?: return
                    // The chosen media is held until the token reply, because the upload cannot
                    // start before the temporary credentials arrive.
                    selectList = PictureSelector.obtainMultipleResult(data)
                    showLoading()
                    myPresenter.stsToken()
                }
            }
        }
    }

    /**
     * Loading is dismissed first for every reply, before the branch on the model's runtime type.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is ListSubTypeBean -> {
                if (model.code == "0") {
                    dialogMealGrad(model)
                    // dialogMealGrad has just assigned adapterGard, so the non-null assertion
                    // holds here.
                    adapterGard!!.notifyDataSetChanged()
                }

            }
            is OSSBean -> {
                if (model.code == "0") {
                    // The first selected item is used. Its cutPath is preferred, and path is the
                    // fallback when cutPath is empty.
                    var path = selectList[0].cutPath
                    if (TextUtils.isEmpty(path)) {
                        path = selectList[0].path
                    }
                    if (selectTYpe == 1) {//游戏截图
                        // uploadImage's return value is taken as the result. An empty string
                        // counts as a failed upload and restores the marker and the add area.
                        imgPathMessage =
                            UploadHelper.uploadImage(
                                model.data.accessKeyId,
                                model.data.accessKeySecret,
                                model.data.securityToken,
                                path
                            )
                        //修游戏截图
                        if (TextUtils.isEmpty(imgPathMessage)) {
                            Toaster.show("请重新选游戏截图")
                            imgPathMessage = "未添加"
                            findViewById<FrameLayout>(R.id.fly_message).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.VISIBLE
                        } else {
                            findViewById<FrameLayout>(R.id.fly_message).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.GONE
                            val options: RequestOptions =
                                RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.color.color_F6F6F6)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                            Glide.with(this)
                                .load(path).apply(options)
                                .placeholder(R.drawable.gry_bg)
                                .apply(
                                    RequestOptions()
                                        .error(R.drawable.gry_bg)
                                )
                                .into(findViewById<ImageView>(R.id.img_message))
                        }
                    }
                } else {
                    dismissLoading()
                    Toaster.show(model.msg)
                }
                // Cleared after every token reply, successful or not, so each selection is
                // uploaded at most once.
                selectList =
                    ArrayList()
            }
            is BaseBean -> {
                // Replies reaching this branch always show their message, and a code of "0" closes
                // the screen.
                Toaster.show(model.msg)
                if (model.code == "0") {
                    finish()
                }
            }
            is GetCallingCardDetailByIdBean -> {
                if (model.code == "0") {
                    orderTypeId = model.data.callingCardShowVo.orderTypeId
                    tireId = model.data.callingCardShowVo.tireId
                    // The card's own screenshot clears the marker, so save passes the screenshot
                    // check and keeps that image unless a new one is uploaded.
                    imgPathMessage = bean!!.picUrl ?: ""
                    // loadMoreEnd marks the list as complete, since all rows arrive in this one
                    // reply.
                    mAdapter!!.setNewData(model.data.callingCardShowVo.customConfig)
                    mAdapter!!.loadMoreEnd()
                    findViewById<EditText>(R.id.edt_price).setText(model.data.callingCardShowVo.price)
                    findViewById<TextView>(R.id.tv_gametype_name).text = bean!!.orderTypeName
                    findViewById<TextView>(R.id.tv_grading_name).text = bean!!.tireName
                    GlideEngine.loadImage(findViewById<ImageView>(R.id.img_message), bean!!.picUrl)
                    // Builds one ValMapDTO per customConfig row, in the same order as the adapter
                    // rows, each wrapping that row's single value. This keeps list indexes here
                    // matching adapter positions in onTextChanged.
                    for (i in 0 until model.data.callingCardShowVo.customConfig.size) {
                        val valMapDTO = SaveConfigItemBean.ValMapDTO()
                        valMapDTO.orderTypeItemId =
                            model.data.callingCardShowVo.customConfig[i].orderTypeItemId
                        valMapDTO.`val` = ArrayList()
                        valMapDTO.`val`.add(model.data.callingCardShowVo.customConfig[i].`val`)
                        saveConfigItemBean.add(valMapDTO)
                    }
                }

            }

        }
    }

    /**
     * 选择游戏段位弹窗
     */
    @SuppressLint("SetTextI18n")
    fun dialogMealGrad(listSubTypeBean: ListSubTypeBean) {
        // Shows a bottom-anchored, full-width dialog listing the sub-types. Tapping a row commits
        // it as the tier and closes the dialog.
        val dialog = Dialog(this, R.style.recharge_pay_dialog)
        val layoutInflater =
            LayoutInflater.from(this)
        val view: View = layoutInflater.inflate(R.layout.dialog_meal_order_app, null)
        val tv_close = view.findViewById<TextView>(R.id.tv_close)
        val recycler_game: RecyclerView = view.findViewById(R.id.recycler_game)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Zero decor padding, together with MATCH_PARENT width, lets the sheet reach both screen
        // edges.
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        //获得窗体的属性
        dialogWindow.attributes = lp
        dialog.show()
        Log.e("打印", "===2222")
        tv_close.setOnClickListener { dialog.dismiss() }
        adapterGard = object : BaseRecyclerAdapter<ListSubTypeBean.DataDTO>
            (this, R.layout.item_order_game_list_app, listSubTypeBean.data) {
            override fun convert(
                holder: BaseViewHolder,
                o: ListSubTypeBean.DataDTO,
                position: Int
            ) {

                holder.setText(R.id.tv_title, o.orderTypeName + "")
                holder.setOnClickListener(
                    R.id.tv_title
                ) {
                    showLoading()
                    // The type-item request uses the current orderTypeId, not the tapped
                    // sub-type's. The fields below are set right away, before that reply comes
                    // back.
                    myPresenter.getTypeItemByOrderType(
                        orderTypeId,
                        Constants.userData.joinClubList[0].clubId ?: ""
                    )
                    // tireId and gameId both take the tapped sub-type's orderTypeId. tireId is the
                    // one that the save check and the save request read.
                    tireId = o.orderTypeId
                    gameId = o.orderTypeId
                    orderType = o.orderTypeName
                    findViewById<TextView>(R.id.tv_grading_name).text = o.orderTypeName + ""
                    dialog.dismiss()

                }
            }
        }

        recycler_game.adapter = adapterGard
        recycler_game.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Converts 500 dp to pixels; for example, a density of 3.0 gives 1500 px.
        val maxHeight = (500 * resources.displayMetrics.density).toInt()
        // The listener stays registered and runs after every layout. Once the height is capped at
        // maxHeight, the condition is false, so it stops changing the params.
        recycler_game.viewTreeObserver.addOnGlobalLayoutListener {
            if (recycler_game.height > maxHeight) {
                val layoutParams = recycler_game.layoutParams
                layoutParams.height = maxHeight
                recycler_game.layoutParams = layoutParams
            }
        }
    }

    /**
     * Any failed request ends loading and shows the message. Form state set earlier is left as it
     * was.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }
}
