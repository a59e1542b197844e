/*
 * Collects one order for a single companion and hands it to H5DeskActivity for payment. initView
 * fills the screen from the launching intent's extras and keeps the per-order price as a
 * BigDecimal, so the displayed total follows the chosen count. The user first picks a game-data
 * record through GameDatumActivity (request 400) or InquireGameDatumActivity (request 300), and
 * onActivityResult stores its ids in selectGameId and selectGameIdId. onClick checks those ids and
 * the count before mPayOrder builds the JSON order. A successful result for request 2 opens
 * MyOrderActivity and closes this screen.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.MySelectGameDatumListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.GsonUtils
import java.math.BigDecimal

/**
 * 我的-填写订单
 */
class MyPlaceOrderActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {

    var myPresenter: MyPresenter<*>
    var payDialog: SmsCodeDialog? = null
    /**
     * Parsed from the "price" extra in initView; the totals shown on screen are computed from
     * totalPrice instead.
     */
    var price: Double = 0.0


    override fun setLayoutId(): Int {
        return R.layout.activity_myplace_order
    }


    override fun getContent(): String {
        return "填写订单"
    }


    /**
     * The presenter is built when the object is constructed, with this activity as its callback
     * view.
     */
    init {
        myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }


    override fun initView() {
        super.initView()
        price = intent.getStringExtra("price")!!.toDouble()

        findViewById<TextView>(R.id.tv_order_name).setText(intent.getStringExtra("orderTypeName")!!)
        orderTypeId = intent.getStringExtra("orderTypeCode")!!
        findViewById<TextView>(R.id.tv_username).setText(intent.getStringExtra("username")!!)
        findViewById<TextView>(R.id.tv_user_price).setText("¥"+intent.getStringExtra("price")!!+"/单")
        // Unit price used by the count listener, e.g. "12.50" × count "2" gives 25.00 in
        // tv_all_price.
        totalPrice = intent.getStringExtra("price")!!.toBigDecimal()
        findViewById<TextView>(R.id.tv_all_price).setText(intent.getStringExtra("price")!!)

        // The pay button repeats tv_all_price, and the count listener updates both so they stay
        // the same.
        findViewById<TextView>(R.id.tv_confirm).setText("去支付￥"+findViewById<TextView>(R.id.tv_all_price).text.toString())
        GlideEngine.loadRoundUserIcon(findViewById<ImageView>(R.id.img_avaters), intent.getStringExtra("avater")!!)

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_game_date).setOnClickListener(this)

        val orderNumberView = findViewById<ImSelectMenberOrderNumberView>(2131299025)
        // The count starts at 1 and cannot go below 1, so the initial total equals the unit price.
        orderNumberView.setDefaultValue(1)
        orderNumberView.setMin(1)

        // Receives the count as text. Empty or "0" only shows a toast and leaves the last total in
        // place. Any other value is multiplied by totalPrice, and BigDecimal(it) throws if the
        // text is not numeric.
        orderNumberView.setOnValueChangeListener {
            if (it=="") {
                Toaster.show("请输入单数")
            } else if (it=="0") {
                Toaster.show("订单数量不能为0")
            } else {
                findViewById<TextView>(R.id.tv_all_price).text = (totalPrice*BigDecimal(it)).toString()
                findViewById<TextView>(R.id.tv_confirm).setText("去支付￥"+findViewById<TextView>(R.id.tv_all_price).text.toString())
            }

        }

    }


    override fun onClick(v: View) {
        // The clicked view is matched by comparing it with the views found by id, so only
        // tv_confirm and ll_game_date react.
        when(v) {
            findViewById<TextView>(R.id.tv_confirm)->{
                // "0" means no game-data record has been chosen yet.
                if (selectGameId=="0"){
                    Toaster.show("请选择游戏资料")
                    return
                }
                // The chosen record's game id must equal the order type code from the intent.
                if (orderTypeId!=selectGameIdId){
                    Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择")
                    return
                }
                // The count is checked again here because the listener's toasts do not block the
                // pay button.
                val count = findViewById<EditText>(R.id.edit_value).text.toString()
                if (count==""){
                    Toaster.show("请输入单数")
                    return
                }
                if (count=="0"){
                    Toaster.show("订单数量不能为0")
                    return
                }
                mPayOrder()
            }
            findViewById<LinearLayout>(R.id.ll_game_date)->{
                // Ignores rapid repeat taps so two picker screens are not opened.
                if (AntiDoubleClickHelper.isFastClick()) return
                // With nothing chosen, the user picks from the list (result 400). Otherwise the
                // current record is opened by its gameId (result 300).
                if (selectGameId=="0"){
                    var intent = Intent(mContext, GameDatumActivity::class.java)
                    intent.putExtra("from","myselect_ganmeid")
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivityForResult(intent, 400)
                } else {
                    var intent = Intent(mContext, InquireGameDatumActivity::class.java)
                    intent.putExtra("gameId",selectGameIdId)
                    intent.putExtra("from","myselect_ganme")
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivityForResult(intent, 300)
                }
            }
        }
    }


    var prepayMoney: BigDecimal = BigDecimal.ZERO
    /**
     * Set from the "orderTypeCode" extra and compared with each chosen record's gameId.
     */
    private var orderTypeId = ""

    private var totalPrice = BigDecimal.ZERO

    /**
     * Record id, sent as gameDataId in the order.
     */
    private var selectGameId = "0"
    /**
     * The chosen record's gameId, used only for the type match against orderTypeId.
     */
    private var selectGameIdId = "0"

    var orderNo = ""


    //支付
    fun mPayOrder() {
        // The count is sent as the raw text of edit_value; onClick has already refused "" and "0".
        var playModels = arrayListOf<HashMap<String, String>?>()
        // The single entry in playWithList. It needs the playWithId and cardId extras, which are
        // also read with !!.
        var playModel = hashMapOf<String, String>(
            "userId" to intent.getStringExtra("playWithId")!!,
            "orderTypeSubId" to intent.getStringExtra("cardId")!!,
            "count" to findViewById<EditText>(R.id.edit_value).text.toString()
        )
        playModels.add(playModel)

        // orderTypeName is taken from the tv_game_date label, which holds the chosen record's
        // gameName.
        val hashMap = hashMapOf<String, Any?>(
            "orderTypeId" to intent.getStringExtra("orderTypeCode")!!,
            "clubId" to intent.getStringExtra("clubId")!!,
            "gameDataId" to selectGameId,
            "playWithList" to playModels,
            "orderTypeName" to findViewById<TextView>(R.id.tv_game_date).text.toString()
        )

        var intent = Intent(mContext, H5DeskActivity::class.java)
        intent.putExtra("scene","submit-order")
        intent.putExtra("type","single-submit-order")
        // The order map travels to the web screen as one JSON string, and the displayed total is
        // passed alongside as text.
        intent.putExtra("orderData", GsonUtils.beanToJson(hashMap))
        intent.putExtra("orderPrice",findViewById<TextView>(R.id.tv_all_price).text.toString())
        startActivityForResult(intent,2)
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 300 stores the record without a type check; the check happens in onClick.
        if (requestCode==300&&resultCode==RESULT_OK){
            val bean = GsonUtils.jsonToBean(data!!.getStringExtra("data"), MySelectGameDatumListBean.DataDTO::class.java)
            findViewById<TextView>(R.id.tv_game_date).setText(bean.gameName)
            selectGameId = bean.id
            selectGameIdId = bean.gameId
        }else if (requestCode==400&&resultCode==RESULT_OK){
            val bean = GsonUtils.jsonToBean(data!!.getStringExtra("data"), MySelectGameDatumListBean.DataDTO::class.java)
            findViewById<TextView>(R.id.tv_game_date).setText(bean.gameName)
            selectGameId = bean.id
            selectGameIdId = bean.gameId
            // Request 400 rejects a record of a different game type at once by resetting both ids
            // to "0" and the label to "去选择".
            if (orderTypeId!=bean.gameId){
                selectGameIdId = "0"
                selectGameId = "0"
                findViewById<TextView>(R.id.tv_game_date).setText("去选择")
                Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择")
            }
        }else if (requestCode==2&&resultCode==RESULT_OK){
            Toaster.show("下单成功")
            startActivity(Intent(this,MyOrderActivity::class.java))
            finish()
        }
    }


    override fun onSuccess(model: T) {
        dismissLoading()
        // Only BaseBean results are handled: their msg is shown as a toast, and the loading
        // indicator is dismissed in every case.
        if(model is BaseBean) {
            val baseBean: BaseBean = model
            Toaster.show(baseBean.msg)
            if (baseBean.code.equals("0")) {

            }
        }
    }


    override fun onFailed(msg: String) {
        dismissLoading()
    }


    override fun onResume() {
        super.onResume()
    }


}
