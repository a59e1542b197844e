/*
 * Pages the order list through get_order_query_list and turns each adapter callback into one
 * presenter request. Each request sends the row's id and the main order's id under its own key
 * names. Refuse and delete wait for a confirm dialog; accept and end are sent at once. A code 0
 * DeleteOrderBean or BaseBean reply, or RESULT_OK back from the detail screen under request 1001,
 * calls refresh. refresh resets paging so that the next page reply replaces the rows instead of
 * appending them.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.Order2Adapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.AlertDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.DeleteOrderBean
import com.zallenex.svga.model.OrderQueryListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/**
 * 接单记录: the orders this companion was sent (order/orderQuery), listed with Order2Adapter.
 * A pending row can be refused or accepted, a running one ended with a count, a finished one
 * deleted; a row opens OrderBoosDetailActivity. Every change reloads the list from page 1.
 */
class MyOrder2Activity<T> : BaseRecyclerActivity(), BaseView<T> {

    var myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun getContent(): String {
        return "接单记录"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_order2
    }

    override fun initView() {
        super.initView()
        // Only the empty-list text changes here.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有接单呦～"
        refreshLayout.isRefreshing = true
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return Order2Adapter(R.layout.order_two_item, "2", object : Order2Adapter.onBtnClickListener {
            override fun toDetail(position: Int, tag: String, id: String) {
                // Fast repeat taps are dropped, so only one detail screen opens. It is started for
                // a result so that a change made there can reload this list.
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this@MyOrder2Activity, OrderBoosDetailActivity::class.java)
                intent.putExtra("orderId", id)
                intent.putExtra("type", tag)
                startActivityForResult(intent, 1001)
            }

            // 结束订单: numbers is the count typed into the order-count dialog.
            override fun btnCancel(position: Int, id: String, numbers: Int) {
                // The row's id goes as orderItemId, and the count is sent as text.
                val map = HashMap<String, Any>()
                map["orderItemId"] = id
                map["count"] = numbers.toString()
                showLoading()
                myPresenter.completeOrderV3(map)
            }

            // 确认接单: the main order goes as orderId and the row's own order as orderItemId.
            override fun toToPay(position: Int, id: String, mainId: String) {
                val map = HashMap<String, Any>()
                map["orderId"] = mainId
                map["orderItemId"] = id
                showLoading()
                myPresenter.receivingOrderV3(map)
            }

            // Refuse uses different keys from accept: the main order goes as mainOrderId and the
            // row's order as orderId.
            override fun turnDown(position: Int, id: String, mainId: String) {
                showDialog("是否拒绝该订单？") {
                    val map = HashMap<String, Any>()
                    map["mainOrderId"] = mainId
                    map["orderId"] = id
                    showLoading()
                    myPresenter.get_refuse_order(map)
                }
            }

            // Deletes the row's order with type "2"; mainId is not sent.
            override fun deleteOrder(position: Int, id: String, mainId: String) {
                showDialog("是否删除此订单？") {
                    val map = HashMap<String, Any>()
                    map["orderId"] = id
                    map["type"] = "2"
                    showLoading()
                    myPresenter.get_order_deleteOrder(map)
                }
            }
        }, this, "0")
    }

    /**
     * The left button only closes the dialog. The right button closes it first and then runs sure,
     * so the request starts after the dialog is gone.
     */
    fun showDialog(str: String, sure: () -> Unit) {
        val dialog = AlertDialog(this, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                dialog.dismiss()
                sure()
            }
        })
        dialog.show()
    }

    /**
     * Asks for page currentPage with 20 rows per page.
     */
    override fun requestData() {
        // An empty state and type ask for every order.
        myPresenter.get_order_query_list(currentPage, "20", "", "")
    }

    /**
     * Returns to page 1 in refresh state. With three non-empty pages loaded, currentPage is 4.
     * refresh sets it to 1, the reply replaces the rows, and a non-empty first page brings it to
     * 2.
     */
    fun refresh() {
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is OrderQueryListBean -> {
                refreshLayout.isRefreshing = false
                if (model.code == "0") {
                    // Only a refresh reply replaces the rows; any other state appends the page.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        mAdapter.setNewData(model.data.rows)
                    } else {
                        (mAdapter as Order2Adapter).addData(model.data.rows)
                    }
                    // currentPage advances only on a page with rows; an empty page ends load-more.
                    if (model.data.rows.size > 0) {
                        mAdapter.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                } else {
                    ToastUtils.showLong(model.msg)
                }
            }
            is DeleteOrderBean -> {
                // DeleteOrderBean is matched before BaseBean because when takes the first branch
                // that fits. Both show the message and reload on code 0.
                ToastUtils.showLong(model.msg)
                if (model.code == "0") refresh()
            }
            is BaseBean -> {
                ToastUtils.showLong(model.msg)
                if (model.code == "0") refresh()
            }
        }
    }

    /**
     * Stops the spinners but keeps currentPage, so the next load asks for the same page.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the detail screen reloads the list; any other result leaves it as it
        // is.
        if (requestCode == 1001 && resultCode == RESULT_OK) refresh()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
