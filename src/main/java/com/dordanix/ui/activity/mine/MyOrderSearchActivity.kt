/*
 * Searches the user's orders by keyword and lets each result be paid, cancelled, deleted or opened
 * in detail. A search starts in toSearch, which resets paging and calls requestData. requestData
 * asks MyPresenter for page currentPage, 20 rows at a time, and the presenter answers through
 * onSuccess or onFailed. Row buttons from OrderAdapter first store the row's order id in orderIdd.
 * The pay path, the confirm dialog and the presenter calls then read that field. A cancel, delete
 * or pay result with code "0" reruns the search from page 1.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.OrderAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.zallenex.svga.model.CancelOrderBean
import com.zallenex.svga.model.DeleteOrderBean
import com.zallenex.svga.model.NewBaseDataBean
import com.zallenex.svga.model.OrderBossListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants.RefreshState.STATE_REFRESH
import com.zallenex.svga.utils.GsonUtils

class MyOrderSearchActivity<T>: BaseRecyclerActivity(),BaseView<T> {
    /**
     * Set in toToPay: true when the price is zero or below, false otherwise.
     */
    var priceIsZone = false //免费支付
    var dataList = ArrayList<OrderBossListBean>()
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var mPrice: String = ""
    /**
     * Id of the row last acted on; showDialog and mPayOrder read it here rather than from their
     * arguments.
     */
    var orderIdd : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.search_edt).isFocusable = true;
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        // Gives the box focus and forces the soft keyboard open so the user can type at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initView() {
        super.initView()
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))

        mAdapter!!.setEmptyView(View.inflate(this, R.layout.item_empty, null))
        mAdapter!!.getEmptyView().findViewById<TextView>(R.id.empty_txt).text = "您还没有搜索数据呦~"

        // The spinner starts on; requestData and the result callbacks turn it off.
        refreshLayout.isRefreshing = true

        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener { finish() }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener { toSearch() }
        // Only ACTION_DOWN of Enter searches, so one key press runs one search. Returning false
        // lets the EditText still handle the key.
        findViewById<EditText>(R.id.search_edt).setOnKeyListener { view, i, event ->
            if(i == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN){
                toSearch()
            }
            false
        }
    }

    //搜索
    fun toSearch(){
        // Only an empty box is refused; text made of spaces still searches.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())){
            TextDialog(this,"请输入搜索内容").show()
            return
        }

        ToolUtil.hintKeyBoard(this)

        refreshLayout.isRefreshing = true
        // Page 1 with STATE_REFRESH makes onSuccess replace the list instead of appending to it.
        currentPage = 1
        refreshState = STATE_REFRESH
        requestData()
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *>? {
        return OrderAdapter(R.layout.order_item, "0", object : OrderAdapter.onBtnClickListener {
            override fun toToPay(position: Int, orderId: String?, price: Double, payType: String,orderType:String) {
                mPrice = price.toString()
                if(orderId !=null){
                    // A null id leaves the previous orderIdd in place.
                    orderIdd = orderId
                }
                // A price of 0.0 or below skips checkout and calls orderPayV3 with only the order
                // id. For example, 12.5 goes to mPayOrder("12.5", orderType).
                if (price == (0.0)|| price < 0.0) {
                    priceIsZone = true
                    showLoading()
                    var map: MutableMap<String, Any> = HashMap()
                    map["orderId"] = orderIdd
                    myPresenter.orderPayV3(map)

                } else {
                    priceIsZone = false
                    mPayOrder(mPrice,orderType)
                }

            }

            override fun deleteOrder(position: Int, orderId: String?) {
                if(orderId !=null){
                    orderIdd = orderId
                }
                // orderId!! throws if the row has no id; the dialog's confirm button sends
                // orderIdd.
                showDialog("是否删除此订单?", 2, 1, orderId!!, position)
            }
            override fun toDetail(position: Int, t: String,orderid:String) {
                // A second tap within the helper's fast-click window is ignored, so only one
                // detail screen opens.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                var intent = Intent(mContext, OrderDetailActivity::class.java)
                intent.putExtra("id", "")
                intent.putExtra("orderId", orderid)
                intent.putExtra("type", t)
                startActivityForResult(intent, 1001)
            }
            override fun btnCancel(position: Int, str: String) {
                orderIdd = str
                showDialog("是否确认取消此订单？", 1, 1, str, position)
            }
        }, this)
    }

    /**
     * Sends the id and order type as a JSON string, with the price as text, to H5DeskActivity;
     * request code 6 marks this launch.
     */
    private fun mPayOrder(price: String,orderTypeName: String) {
        var map: HashMap<String, Any> = HashMap()
        map["orderId"] = orderIdd
        map["orderTypeName"] = orderTypeName
        val intent= Intent(UMSLEnvelopeBuild.mContext,H5DeskActivity::class.java)
        intent.putExtra("scene","order-confirm")
        intent.putExtra("type","order-pay")
        intent.putExtra("orderData",GsonUtils.beanToJson(map))
        intent.putExtra("orderPrice",price)
        startActivityForResult(intent, 6)
    }


    /**
     * type 1 asks to cancel and type 2 asks to delete, with "type" set to "1". The left button
     * only closes the dialog.
     */
    fun showDialog(str: String, type: Int, num: Int, orderId: String, position: Int) {
        val dialog = AlertDialog(this@MyOrderSearchActivity,
            str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun RightBtnClick() {
                if (type == 1) {
                    val map: MutableMap<String, Any> = HashMap()
                    map["orderId"] = orderIdd//订单ID
                    showLoading()
                    myPresenter.get_order_cancelOrder(map)
                    dialog.dismiss()
                } else if (type == 2) {
                    val map: MutableMap<String, Any> = HashMap()
                    map["orderId"] = orderIdd//订单ID
                    map["type"] = "1"
                    showLoading()
                    myPresenter.get_order_deleteOrder(map)
                    dialog.dismiss()
                }
            }

            override fun LeftBtnClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun requestData() {
        // An empty box stops the spinner and sends nothing. This also applies to a refresh after
        // cancel or delete if the box was cleared.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())){
            refreshLayout.isRefreshing = false
            return
        }
        // The page size "20" and the empty third argument are passed as strings.
        myPresenter.getplaceAnOrderQueryListKeyword(currentPage, "20", "",findViewById<EditText>(R.id.search_edt).text.toString())
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // T is generic, so the reply kind is chosen by its runtime class. A class matched by no
        // branch only dismisses the loading dialog.
        if(model is OrderBossListBean){
            refreshLayout.isRefreshing = false
            var bean = model as OrderBossListBean
            if(bean.code.equals("0")){
                // On refresh the adapter gets the new rows in place of the old ones; otherwise
                // they are appended.
                if(refreshState == STATE_REFRESH){
                    dataList = ArrayList()
                    mAdapter!!.setNewData(bean.data.rows)
                }else{
                    (mAdapter as OrderAdapter).addData(bean.data.rows)
                }

                // Any non-empty page moves currentPage forward, even one shorter than 20. For
                // example, 20 rows on page 1 give page 2, and a later page with 0 rows ends
                // load-more.
                if(bean.data.rows.size > 0){
                    mAdapter!!.loadMoreComplete()
                    currentPage++;
                }else{
                    mAdapter!!.loadMoreEnd()
                }
            }else{
                Toaster.show(bean.msg)
            }
        }else if(model is NewBaseDataBean){
            var bean = model as NewBaseDataBean
            Toaster.show(bean.msg)
            if(bean.code.equals("0")){
                // Success reloads from page 1 so the list shows the new order state.
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = STATE_REFRESH
                requestData()
            }
        }else if(model is CancelOrderBean){
            var bean = model as CancelOrderBean
            Toaster.show(bean.msg)
            if(bean.code.equals("0")){
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = STATE_REFRESH
                requestData()
            }

        }else if(model is DeleteOrderBean){
            var bean = model as DeleteOrderBean
            Toaster.show(bean.msg)
            if(bean.code.equals("0")){
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = STATE_REFRESH
                requestData()
            }

        }
    }

    override fun onFailed(msg: String?) {
        // This dismisses the loading dialog, stops the refresh spinner and shows the message.
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }



    /**
     * An empty string is returned as the title.
     */
    override fun getContent(): String {
        return ""
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_myorder_search
    }
}
