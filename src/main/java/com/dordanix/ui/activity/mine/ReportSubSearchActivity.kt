/*
 * Lets the user search their reported orders by a typed keyword, shows the results as a paged
 * list, and lets them cancel, delete or accept an order from a list item. A search starts from the
 * button, the Enter key or a refresh, and goes through `toSearch` and `requestData` to the
 * presenter's query. The presenter answers through `onSuccess` or `onFailed`. `currentPage` and
 * `refreshState` are shared with the base class and decide whether a page of rows replaces the
 * list or is added to it. Item actions first show a confirmation dialog and then call the
 * presenter. A successful action result runs the search again from page 1.
 */
package com.dordanix.ui.activity.mine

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
import com.dordanix.ui.adapter.ReportSubAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.HashMap

/**
 * `T` is whatever response object the presenter delivers, so `onSuccess` branches on its runtime
 * type instead of relying on `T`.
 */
class ReportSubSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var dataList: ArrayList<ReportSubBean.DataDTO.RowsDTO> = arrayListOf()
    /**
     * The presenter gets this activity as its view, so every request made below reports back
     * through `onSuccess` or `onFailed`.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var priceIsZone = false
    var mPrice = ""
    var orderIdd = ""
    var type="0"
    var mainOrderId=""
    /**
     * The search field gets focus and the keyboard is forced visible, so the user can type as soon
     * as the screen opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.search_edt).isFocusable = true
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initView() {
        super.initView()
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))

        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null))
        mAdapter.getEmptyView().findViewById<TextView>(R.id.empty_txt).text = "您还没有搜索数据呦~"
        // This spinner only stops on a response or in `requestData`'s empty-field guard.
        refreshLayout.isRefreshing = true


        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener {
            finish()
        }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener {
            toSearch()
        }

        // Checking for `ACTION_DOWN` makes one Enter press search once, not once on key down and
        // again on key up. Returning false leaves the key event unconsumed.
        findViewById<EditText>(R.id.search_edt).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                //执行搜索方法
                toSearch()
            }
            false
        }

    }

    /**
     * Resetting to page 1 in refresh state makes `onSuccess` replace the list with the new
     * keyword's results instead of adding them to the old ones.
     */
    fun toSearch() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            TextDialog(this, "请输入搜索内容").show()
            return
        }
        ToolUtil.hintKeyBoard(this)
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return ReportSubAdapter(
            R.layout.report_sub_item,
            "0",
            object : ReportSubAdapter.onBtnClickListener {
                override fun btnDetail(
                    position: Int,
                    boosName: String?,
                    gameTypeName: String?,
                    orderNumber: String?,
                    startTime: String?,
                    endTime: String?,
                    playName: String?,
                    remark: String?,
                    imgList: List<String>?
                ) {
                }

                // Only the "TO_BE_PAID" status leads to the cancel confirmation. Any other status,
                // null included, leads to the delete confirmation.
                override fun btnCancel(position: Int, orderId: String, orderStatus: String?) {
                    if (orderStatus == "TO_BE_PAID") {
                        showDialog("是否取消此订单？", orderId)
                    }else{
                        delDialog("是否删除此订单？", orderId)
                    }
                }

                // Both the main order id and the item id are sent. `orderId!!` throws if the
                // adapter passes null.
                override fun toToPay(position: Int, orderId: String?, mainorderid: String) {
                     val map = HashMap<String, Any>()
                     map["orderId"] = mainorderid
                     map["orderItemId"] = orderId!!
                    showLoading()
                    myPresenter.receivingOrderV3(map)

                }

            },
            this,
            type
        )
    }

    /**
     * Confirming sends a delete request by order id. Its `BaseBean` response in `onSuccess`
     * reloads the list, and the dialog is dismissed either way.
     */
    fun delDialog(str: String, orderId: String) {
        val dialog = AlertDialog(this, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = orderId
                showLoading()
                myPresenter.reportingOrderDel(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun showDialog(str: String, orderId: String) {
        val dialog = AlertDialog(this, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = orderId
                showLoading()
                myPresenter.reportingOrderCancel(map)
                dialog.dismiss()
            }
        })
        dialog.show()

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    /**
     * With an empty keyword no request is sent, so the spinner has to be stopped here because no
     * response will come back. The page size is fixed at "20".
     */
    override fun requestData() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            refreshLayout.isRefreshing = false
            return
        }
        myPresenter.reportingOrderQuery(
            currentPage,
            "20",
            "",
            findViewById<EditText>(R.id.search_edt).text.toString(),
            "ME"
        )
    }


    /**
     * A `ReportSubBean` is a query result. A `BaseBean` is the result of cancel, delete or accept.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is ReportSubBean) {
            refreshLayout.isRefreshing = false
            val bean = model
            if (bean.code == "0") {
                // For example, a fresh search returning 20 rows replaces the list and
                // `currentPage` moves from 1 to 2. The next load-more page is then added to the
                // list.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = arrayListOf()
                    mAdapter!!.setNewData(bean.data.rows)

                } else {
                    (mAdapter as ReportSubAdapter).addData(bean.data.rows)
                }
                // A page with no rows ends load-more and leaves `currentPage` unchanged, so later
                // loads ask for the same page again.
                if (bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                Toaster.show(bean.msg)
            }
        } else if (model is BaseBean) {
            val bean = model
            ToastUtils.showLong(bean.msg)
            // On success the search runs again from page 1, so the changed order status shows in
            // the list. The message is shown whatever the code.
            if (bean.code == "0") {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    override fun getContent(): String {
        return ""
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_report_sub_search
    }

    /**
     * Clears both the loading dialog and the refresh spinner, since either one may be showing
     * depending on which request failed.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }

}
