/*
 * Lets the user add a game profile or, when the title extra reads "修改游戏资料", edit an existing one
 * passed as JSON in the "data" extra. In add mode, tapping the game row asks the presenter for
 * game types, and the OrderGameListBean reply opens a bottom dialog whose rows set gameId and the
 * shown name. Saving sends the nickname and trimmed digital id, plus either the stored profile id
 * (edit) or gameId (add), and a BaseBean reply with code "0" closes the screen. Each request shows
 * loading, and onSuccess or onFailed hides it. A photo popup feeds the picture selector, and a
 * picked image starts an stsToken request.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.PhotoPopwindow
import com.dordanix.view.dialog.TextDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GameDatumListBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.GsonUtils

/**
 * 添加游戏资料
 */
class AddGameDatum<T> : BaseTitleActivity(), View.OnClickListener,BaseView<T> {
    /**
     * Uses the launching intent's "title_txt" extra as the screen title; the same string selects
     * edit mode elsewhere, so the extra must be present or the !! throws.
     */
    override fun getContent(): String? {
        return intent.getStringExtra("title_txt")!!
    }
    /**
     * Adapter of the game-type dialog; it stays null until dialogMeal builds it, which onSuccess
     * relies on before notifying it.
     */
    private var adapter: BaseRecyclerAdapter<OrderGameListBean.DataDTO>? = null
    private var selectList: List<LocalMedia> = ArrayList()
    /**
     * Profile being edited, parsed in initView only in edit mode; the edit save path reads its id.
     */
    var bean: GameDatumListBean.DataDTO?= null
    var deleteTYpe = 0
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "保存"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_AD88FE))
        // The popup is given mHandler, so its camera and album choices reach handleMessage below.
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        // Edit mode: fields are prefilled from the "data" JSON, and the game name is shown as
        // fixed text because the game row ignores taps in this mode.
        if (intent.getStringExtra("title_txt")!!.equals("修改游戏资料")){
            val stringExtra = intent.getStringExtra("data")!!
            bean =  GsonUtils.jsonToBean(stringExtra,GameDatumListBean.DataDTO::class.java)
            findViewById<TextView>(R.id.tv_gametype_name).text = bean!!.gameName
            findViewById<EditText>(R.id.edt_nickname).setText(bean!!.playerNickName)
            findViewById<EditText>(R.id.edt_gameid).setText(bean!!.digitalId)
        }

        findViewById<LinearLayout>(R.id.ll_gametype).setOnClickListener(this)
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_game_datum
    }


    override fun onClick(v: View?) {
        when(v){
            // The when compares v against views looked up again here, which matches because
            // findViewById returns the same view instances.
            findViewById<LinearLayout>(R.id.ll_gametype) ->{
                if (intent.getStringExtra("title_txt")!!.equals("修改游戏资料")){
                    return
                }
                // The reply reaches onSuccess as an OrderGameListBean, which opens the selection
                // dialog.
                this.myPresenter.get_game_type()
            }

            findViewById<TextView>(R.id.titleRight) ->{
                var map = HashMap<String,Any>()
                map[ "playerNickName"] = findViewById<EditText>(R.id.edt_nickname).text.toString()
                // Only the digital id is trimmed; the nickname is sent exactly as typed.
                map[  "digitalId"] = findViewById<EditText>(R.id.edt_gameid).text.toString().trim()
                if (intent.getStringExtra("title_txt")!!.equals("修改游戏资料")){
                    // Edit sends the stored profile id instead of gameId, so the game itself
                    // cannot change here.
                    map[  "id"] = bean!!.id
                    showLoading()
                    this.myPresenter.update_game_datum_save(map)
                }else{
                    // gameId stays empty until a dialog row is tapped, so an add without a chosen
                    // game is stopped with a dialog and no request.
                    if (gameId.isEmpty()){
                        TextDialog(this,"请选择游戏名称").show()
                        return
                    }
                    map[  "gameId"] = gameId
                    showLoading()
                    this.myPresenter.add_game_datum_save(map)
                }

            }
        }
    }


    /**
     * Presenter bound to this activity as its view; replies come back through onSuccess and
     * onFailed. The cast to BaseView<Any> is unchecked because of the class's type parameter.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this as BaseView<Any>)


    /**
     * 照片选择框
     */
    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Hides the keyboard, then toggles the photo popup at the bottom of fl_content; nothing
     * happens while the popup is null.
     */
    fun photoPopwindow() {
        ToolUtil.hintKeyBoard(this)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM, 0, 0)
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    private val pictureSelectorUtil = PictureSelectorUtil()
    /**
     * Receives the popup's choice: message 110 starts pictureSelectorUtil.TakePhoto and 111 starts
     * PhotoAlbum, each with the arguments shown.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> pictureSelectorUtil.TakePhoto(this@AddGameDatum,
                    1,
                    ArrayList())

                111-> pictureSelectorUtil.PhotoAlbum(this@AddGameDatum,
                    false,
                    true)


            }
        }
    }

    /**
     * 选择照片后获取上传凭证
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful album or camera results are handled; the chosen media are kept in
        // selectList and an stsToken request is sent, whose reply goes to onSuccess.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    if (data == null) return
                    selectList = PictureSelector.obtainMultipleResult(data)
                    showLoading()
                    this.myPresenter.stsToken()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Id of the game chosen in the dialog; empty means none chosen yet, which blocks saving in add
     * mode.
     */
    var gameId: String = ""
    var orderType: String = ""
    /**
     * Builds a new bottom dialog on each call, listing orderGameListBean.data; tapping a row's
     * title stores its orderTypeId and orderTypeName, shows the name and closes the dialog.
     */
    fun dialogMeal(orderGameListBean: com.zallenex.svga.model.OrderGameListBean) {
        Log.e("打印", "===1111")
        val dialog = Dialog(this, R.style.recharge_pay_dialog)

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_meal_order_app, null)
        val tv_close= view.findViewById<TextView>(R.id.tv_close)
        val recycler_game= view.findViewById<RecyclerView>(R.id.recycler_game)

        dialog.setContentView(view)


        val window = dialog.window
        // Bottom gravity, full width and zero decor padding make the dialog a sheet across the
        // screen width.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.window!!.attributes = lp


        dialog.show()

        Log.e("打印", "===2222")

        tv_close.setOnClickListener {
            dialog.dismiss()
        }

        // Replaces the field on each call, so adapter refers to the list of the latest dialog.
        adapter = object : BaseRecyclerAdapter<OrderGameListBean.DataDTO>(this, R.layout.item_order_game_list_app, orderGameListBean.data) {
            override fun convert(holder: BaseViewHolder, o: OrderGameListBean.DataDTO?, position: Int) {
                holder.setText(R.id.tv_title, "" + o!!.orderTypeName)
                holder.setOnClickListener(R.id.tv_title, View.OnClickListener {
                    Log.e("打印", "===2222")
                    gameId = o.orderTypeId
                    orderType = o.orderTypeName
                    this@AddGameDatum.findViewById<TextView>(R.id.tv_gametype_name).text = "" + o.orderTypeName
                    dialog.dismiss()
                })
            }
        }
        recycler_game.adapter = adapter

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_game.layoutManager = layoutManager

        // Caps the list at 500 dp in pixels, e.g. 1500 px at density 3.0; the listener stays
        // registered and checks on every layout pass, shrinking the list only when it grows taller
        // than the cap.
        val maxHeight = (500 * resources.displayMetrics.density).toInt()
        recycler_game.getViewTreeObserver().addOnGlobalLayoutListener(OnGlobalLayoutListener {
            if (recycler_game.height > maxHeight) {
                val layoutParams = recycler_game.layoutParams
                layoutParams.height = maxHeight
                recycler_game.layoutParams = layoutParams
            }
        })


    }


    //****************请求成功**************//
    override fun onSuccess(model: T) {
        dismissLoading()
        // Game types with code 0 open the dialog; adapter was just set by dialogMeal, so the !!
        // holds.
        if (model is OrderGameListBean) {
            if (model.code == 0) {
                dialogMeal(model)
                adapter!!.notifyDataSetChanged()
            }
        }else if (model is BaseBean) {
            // Save replies: code "0" shows the message and closes the screen, any other code shows
            // the message and leaves the form open for another try.
            if (model.code == "0"){
                showMsg(model.msg)
                finish()
            }else{
                showMsg(model.msg)
            }
        }

    }

    //****************请求失败**************//
    override fun onFailed(msg: String) {
        // Any failed request, including a save, only clears loading and shows the message.
        dismissLoading()
        showMsg(msg)
    }
}
