/*
 * Lets the user fill in a game card by choosing a game and then a tier, completing the per-tier
 * config fields, entering a price, uploading a screenshot and saving. Clicks in onClick start
 * presenter requests, and every reply arrives in onSuccess, which branches on the runtime type of
 * the model: a game list opens the game picker, a tier list opens the tier picker, type items fill
 * the config rows and price, an OSS token drives the screenshot upload, and a BaseBean reports the
 * save result. The fields orderTypeId, tireId, imgPathMessage and saveConfigItemBean carry the
 * choices between these steps. The order is game, then tier, then config, and a photo must be
 * picked before the token request.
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
import android.view.ViewGroup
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
import com.dordanix.ui.adapter.AddCardAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetSelfCallingCardBean
import com.zallenex.svga.model.ListSubTypeBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.model.SaveConfigItemBean
import com.zallenex.svga.model.TypeItemByOrderTypeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * The type parameter T only types the onSuccess argument, which is sorted with runtime is-checks
 * rather than by T.
 */
class AddGameCard<T> : BaseTitleActivity(), BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,
    BaseView<T> {
    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Set by onActivityResult, read in the OSSBean branch of onSuccess, and replaced with an empty
     * list after every OSS reply.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    val pictureSelectorUtil = PictureSelectorUtil()
    /**
     * Passes this activity as the BaseView, so every request started here reports back through
     * onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    private var adapter: BaseRecyclerAdapter<OrderGameListBean.DataDTO>? = null
    private var adapterGard: BaseRecyclerAdapter<ListSubTypeBean.DataDTO>? = null
    /**
     * Holds one entry per config row, at the same index as the rows of mAdapter. It is rebuilt
     * when type items arrive, updated by the text listener, and sent as valMap on save.
     */
    var saveConfigItemBean: ArrayList<SaveConfigItemBean.ValMapDTO> = ArrayList()
    var mAdapter: AddCardAdapter? = null
    var gameId: String = ""
    var orderType: String = ""
    /**
     * Set to 1 when the add-screenshot row is tapped; the OSSBean branch uploads only when it
     * equals 1.
     */
    var selectTYpe: Int = 0
    /**
     * Holds the URL returned by the upload. An empty value means no screenshot, and save refuses
     * to go on until it is set.
     */
    var imgPathMessage: String = ""
    /**
     * Id of the chosen game. It is needed before the tier list can be requested and before saving.
     */
    var orderTypeId: String = ""
    /**
     * Id of the chosen tier. It is checked on save and sent as tireId.
     */
    var tireId: String = ""
    var mOrderTypeItemId: String = ""
    var bean: GetSelfCallingCardBean.DataDTO? = null
    var deleteTYpe: Int = 0

    override fun getContent(): String {
        // The non-null assertion throws if the launching intent has no title_txt extra. onClick
        // reads the same extra again.
        return intent.getStringExtra("title_txt")!!
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "保存"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_AD88FE))
        initRecycView()

        // The popup is given mHandler; that handler's 110 and 111 cases start the camera or the
        // album.
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        findViewById<LinearLayout>(R.id.ll_gametype).setOnClickListener(this)
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_grading).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_add_message).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_message).setOnClickListener(this)


    }

    private fun initRecycView() {
        // Turns off vertical scrolling for the config list, so its rows never scroll on their own.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mAdapter = AddCardAdapter(R.layout.add_card_item, this)
        // Row p's edit replaces that entry's item id and its whole value list with the single new
        // text. This needs saveConfigItemBean to already hold at least p + 1 entries, and it
        // throws if id or text is null.
        mAdapter!!.listener = object : AddCardAdapter.OnTextChangeListener {
            override fun onTextChanged(p: Int, id: String?, text: String?) {
                saveConfigItemBean[p].orderTypeItemId = id!!
                saveConfigItemBean[p].`val` = ArrayList()
                saveConfigItemBean[p].`val`.add(text!!)


            }

        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view by identity with the result of a fresh
        // findViewById lookup.
        if (v == findViewById<LinearLayout>(R.id.ll_gametype)) {
            val extra = intent.getStringExtra("title_txt")!!
            // When the title equals this fixed string, tapping the game row does nothing, so the
            // game that was already chosen stays in place.
            if (extra == "修改游戏资料") {
                return
            }
            myPresenter.get_game_type()//获取游戏名称
        } else if (v == findViewById<LinearLayout>(R.id.ll_add_message)) {
            photoPopwindow()
            // Marks the coming upload as the screenshot; it is read only later, when the OSS token
            // reply arrives.
            selectTYpe = 1
        } else if (v == findViewById<TextView>(R.id.titleRight)) {
            // The checks run in order: game, tier, empty price, zero price, screenshot. The first
            // one that fails shows a toast and stops the save.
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
            // An unparsable price counts as 0.0. So "0.00" and "abc" are both rejected, while "12"
            // passes.
            if ((findViewById<EditText>(R.id.edt_price).text.toString().toDoubleOrNull() ?: 0.0) == 0.0 || findViewById<EditText>(R.id.edt_price).text.toString() == "0") {
                Toaster.show("价格不能为0")
                return
            }
            if (TextUtils.isEmpty(imgPathMessage)) {
                Toaster.show("请上传游戏截图")
                return
            }

            val education = HashMap<String, Any>()
            education["orderTypeId"] = orderTypeId
            // Needs at least one joined club, because index 0 is read; an empty list throws here.
            education["clubId"] = Constants.userData.joinClubList[0].clubId ?: ""
            education["tireId"] = tireId
            education["valMap"] = saveConfigItemBean
            education["picUrl"] = imgPathMessage
            // Leading zeros are stripped before sending, so "007" is sent as "7".
            education["price"] = findViewById<EditText>(R.id.edt_price).text.toString().trimStart('0')

            showLoading()
            myPresenter.saveConfigItem(education)//编辑数据
        } else if (v == findViewById<LinearLayout>(R.id.ll_grading)) {
            // Tiers depend on the game, so the tier list cannot be requested until a game is
            // chosen.
            if (TextUtils.isEmpty(orderTypeId)) {
                Toaster.show("请先选择游戏名称")
                return
            }
            showLoading()
            myPresenter.orderSubTypeList(Constants.userData.joinClubList[0].clubId ?: "", orderTypeId)
        } else if (v == findViewById<ImageView>(R.id.img_message)) {
            // Clearing the URL makes the save check fail until a new screenshot is uploaded, and
            // the preview frame is swapped back for the add button.
            imgPathMessage = ""
            findViewById<FrameLayout>(R.id.fly_message).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.VISIBLE
        }
    }

    /**
     * Hides the keyboard, then toggles the popup: it is shown at the bottom centre of fl_content
     * if hidden, and dismissed if already showing.
     */
    fun photoPopwindow() {
        ToolUtil.hintKeyBoard(this)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0, 0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> // 打开相机
                    PermissionHelper.requestPermission(
                        5,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                pictureSelectorUtil.TakePhoto(
                                    this@AddGameCard,
                                    1,
                                    ArrayList()
                                )
                            }

                            override fun onDenied() {
                            }
                        })
                111 -> {
                    // 图库相册
                    PermissionHelper.requestPermission(4, object :
                        PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.PhotoAlbum(
                                this@AddGameCard,
                                false,
                                true
                            )
                        }

                        override fun onDenied() {
                        }
                    })
                }
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_card
    }

    /**
     * Only OK results from the album or the camera are handled. The selection is stored and an STS
     * token is requested, and the upload then continues in the OSSBean branch of onSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST,
                PictureConfig.REQUEST_CAMERA,
                -> {
                    if (data == null) {
                        return
                    }
                    // The non-null assertion throws if the result holds no media list; the loading
                    // indicator stays up until the token reply comes.
                    selectList = PictureSelector.obtainMultipleResult(data)!!
                    showLoading()
                    myPresenter.stsToken()
                }
            }
        }
    }

    /**
     * Shows a full-width dialog at the bottom of the screen listing the games. Tapping a title
     * stores its id in orderTypeId and gameId, stores its name, shows the name on the page and
     * closes the dialog.
     */
    fun dialogMeal(dataBean: OrderGameListBean) {
        val dialogWindow = Dialog(this, R.style.recharge_pay_dialog)
        val mInflater = LayoutInflater.from(this)
        val lm: View = mInflater.inflate(R.layout.dialog_meal_order_app, null)

        val tv_close = lm.findViewById<TextView>(R.id.tv_close)
        val recycler_game = lm.findViewById<RecyclerView>(R.id.recycler_game)


        dialogWindow.setContentView(lm)
        val wl = dialogWindow.window!!.attributes
        wl.gravity = Gravity.BOTTOM
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.window!!.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.window!!.attributes = wl
        dialogWindow.show()
        tv_close.setOnClickListener {
            dialogWindow.dismiss()
        }

        val list = dataBean.data
        adapter = object : BaseRecyclerAdapter<OrderGameListBean.DataDTO>(
            this,
            R.layout.item_order_game_list_app,
            list
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder?, bean: OrderGameListBean.DataDTO, position: Int) {
                holder!!.setText(R.id.tv_title, "" + bean.orderTypeName)
                holder.setOnClickListener(R.id.tv_title) {
                    orderTypeId = bean.orderTypeId
                    gameId = bean.orderTypeId
                    orderType = bean.orderTypeName
                    this@AddGameCard.findViewById<TextView>(R.id.tv_gametype_name).text = "" + bean.orderTypeName
                    dialogWindow.dismiss()
                }

            }
        }

        recycler_game!!.adapter = adapter
        recycler_game!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

// 设置最大高度（例如 500dp）
        val maxHeight = (500 * resources.displayMetrics.density).toInt() // dp 转 px
// 动态调整 RecyclerView 高度
        recycler_game!!.viewTreeObserver.addOnGlobalLayoutListener {
            // The listener stays registered and runs on every layout pass, but it only caps the
            // height. For example, at density 3 the cap is 1500 px, and a list 1800 px tall is cut
            // to 1500 px.
            if (recycler_game!!.height > maxHeight) {
                val layoutParams = recycler_game!!.layoutParams
                layoutParams.height = maxHeight
                recycler_game!!.layoutParams = layoutParams
            }
        }


    }

    /**
     * Builds the same dialog as dialogMeal, but for tiers. Tapping a tier records tireId,
     * overwrites gameId and orderType with the tier's values, and requests that game's config
     * items.
     */
    fun dialogMealGrad(dataBean: ListSubTypeBean) {
        Log.e("打印", "===1111")
        val dialogWindow = Dialog(this, R.style.recharge_pay_dialog)
        val mInflater = LayoutInflater.from(this)
        val lm: View = mInflater.inflate(R.layout.dialog_meal_order_app, null)

        val tv_close = lm.findViewById<TextView>(R.id.tv_close)
        val recycler_game = lm.findViewById<RecyclerView>(R.id.recycler_game)


        dialogWindow.setContentView(lm)
        val wl = dialogWindow.window!!.attributes
        wl.gravity = Gravity.BOTTOM
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.window!!.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.window!!.attributes = wl
        dialogWindow.show()
        Log.e("打印", "===2222")
        tv_close.setOnClickListener {
            dialogWindow.dismiss()
        }

        val list = dataBean.data
        adapterGard = object : BaseRecyclerAdapter<ListSubTypeBean.DataDTO>(
            this,
            R.layout.item_order_game_list_app,
            list
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder?, bean: ListSubTypeBean.DataDTO, position: Int) {
                holder!!.setText(R.id.tv_title, "" + bean.orderTypeName)
                holder!!.setOnClickListener(R.id.tv_title) {
                    showLoading()
                    // The config request uses the game id in orderTypeId, not the tier id, and it
                    // is sent before tireId is assigned on the next lines.
                    myPresenter.getTypeItemByOrderType(orderTypeId, Constants.userData.joinClubList[0].clubId ?: "")

                    Log.e("打印", "===2222")
                    tireId = bean.orderTypeId
                    gameId = bean.orderTypeId
                    orderType = bean.orderTypeName
                    this@AddGameCard.findViewById<TextView>(R.id.tv_grading_name).text = "" + bean.orderTypeName
                    dialogWindow.dismiss()
                }

            }
        }

        recycler_game!!.adapter = adapterGard
        recycler_game!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

// 设置最大高度（例如 500dp）
        val maxHeight = (500 * resources.displayMetrics.density).toInt() // dp 转 px
// 动态调整 RecyclerView 高度
        recycler_game!!.viewTreeObserver.addOnGlobalLayoutListener {
            if (recycler_game!!.height > maxHeight) {
                val layoutParams = recycler_game!!.layoutParams
                layoutParams.height = maxHeight
                recycler_game!!.layoutParams = layoutParams
            }
        }


    }


    /**
     * Dismisses loading first for every reply. The is-checks run top to bottom, so a model is
     * handled by the first type it matches, and the BaseBean branch catches only what the earlier
     * checks did not.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OrderGameListBean) {
            model.apply {
                // The game list's code is compared as a number here, while the other replies
                // compare code with the string "0".
                if (code == 0) {
                    dialogMeal(model)
                    adapter!!.notifyDataSetChanged()
                }
            }

        } else if (model is ListSubTypeBean) {
            model.apply {
                if (code == "0") {
                    dialogMealGrad(model)
                    adapterGard!!.notifyDataSetChanged()
                }
            }
        } else if (model is TypeItemByOrderTypeBean) {
            // The server's config items replace the adapter rows, and the price field is filled in
            // from the server's price.
            mAdapter!!.setNewData(model.data.customConfig)
            mAdapter!!.loadMoreEnd()
            findViewById<EditText>(R.id.edt_price).setText(model.data.price)

            val size = model.data.customConfig.size

            // one entry per config item, indexed like the adapter rows
            saveConfigItemBean.clear()
            // Each row is seeded with its item id and one empty value, so a row the user never
            // edits is sent as [""]. For example, three config items give three entries, each with
            // val [""].
            for (p in 0 until size) {
                val bean = SaveConfigItemBean.ValMapDTO()
                bean.orderTypeItemId = model.data.customConfig[p].orderTypeItemId
                bean.`val` = ArrayList()
                bean.`val`.add("")
                saveConfigItemBean.add(bean)


            }
            // Only the visibility of the screenshot section follows isShowPic.
            if (model.data.isShowPic) {
                findViewById<LinearLayout>(R.id.playtime_l).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.playtime_l).visibility = View.GONE//隐藏上传图片
            }


        } else if (model is OSSBean) {
            model.apply {
                if (code == "0") {

                    // A cropped path is used when there is one, and the original path otherwise.
                    // Index 0 requires the selection to be non-empty.
                    var path = selectList[0].cutPath

                    // 裁剪过
                    if (TextUtils.isEmpty(path)) {
                        path = selectList[0].path

                    }

                    if (selectTYpe == 1) {//上传图片地址
                        // Uploads with the temporary credentials from the token reply, on the
                        // calling thread. An empty result is treated as a failed upload.
                        imgPathMessage = UploadHelper.uploadImage(
                            data.accessKeyId,
                            data.accessKeySecret,
                            data.securityToken,
                            path
                        )
                        if (TextUtils.isEmpty(imgPathMessage)) {
                            Toaster.show("请重新选择游戏截图")
                            findViewById<FrameLayout>(R.id.fly_message).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.VISIBLE

                        } else {
                            findViewById<FrameLayout>(R.id.fly_message).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.GONE
                            val whRequestOptionsDefault: RequestOptions = RequestOptions()
                                .centerCrop()
                                .placeholder(R.color.color_F6F6F6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                            // The preview is loaded from the local file path rather than from the
                            // uploaded URL, using centre crop and a grey drawable as placeholder
                            // and on error.
                            Glide.with(this@AddGameCard).load(path).apply(whRequestOptionsDefault)
                                .placeholder(R.drawable.gry_bg)
                                .apply(RequestOptions().error(R.drawable.gry_bg))
                                .into(
                                    findViewById<ImageView>(R.id.img_message)
                                )
                        }

                    }

                } else {
                    dismissLoading()
                    Toaster.show(model.msg)
                }

                // The selection is cleared after every token reply, success or not, so any later
                // upload needs a new pick.
                selectList = ArrayList()

            }
        } else if (model is BaseBean) {
            // Shows the server message either way, and closes the screen only when code is "0".
            model.apply {
                Toaster.show(model.msg)
                if (code == "0") {
                    finish()
                }

            }


        }

    }

    /**
     * Failures from any request end loading and show the message; the state held in the fields is
     * left unchanged.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        Toaster.show(msg)
    }
}
