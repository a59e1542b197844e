/*
 * Shows one tab of a paged list of report orders, filtered by the tab position in its arguments,
 * and lets the user pay, cancel, delete or view each order. Paging runs through requestData and
 * currentPage, and every response comes back to onSuccess. onSuccess fills or extends the adapter
 * and advances the page. Pay, cancel and delete requests go through the shared myPresenter. On a
 * success code they reload page 1 through the same path, as do showing the fragment again and
 * returning from another screen.
 */
package com.dordanix.ui.fragment.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.AddReportActivity
import com.dordanix.ui.activity.mine.ReportDetailActivity
import com.dordanix.ui.adapter.ReportSubAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class ReportSubFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    /**
     * Collects the rows received after a request is sent; requestData replaces it with an empty
     * list each time it runs.
     */
    var dataList = arrayListOf<ReportSubBean.DataDTO.RowsDTO>()
    /**
     * Used for the pay, cancel and delete actions; list queries build their own presenter inside
     * requestData.
     */
    var myPresenter = MyPresenter<T>(MyApplication.app!!, this)
    var type = "0"
    var position = "0"
    var mainOrderId: String = ""

    override fun setLayoutId(): Int {
        return R.layout.layout_sub_recycler
    }


    override fun initView() {
        super.initView()

        // Kept as a string because requestData compares it against "0" to "3"; a missing argument
        // reads as 0, the unfiltered tab.
        position = requireArguments().getInt("position").toString()

        requireView().findViewById<LinearLayout>(R.id.ll_content)
            .setBackgroundColor(resources.getColor(R.color.color_F6F7F9))

        mAdapter!!.openLoadAnimation()

        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        mAdapter!!.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无报备订单~"

        refreshLayout.isRefreshing = true

        // Opens the add-report screen with request code 1009, which onActivityResult answers by
        // reloading page 1.
        requireView().findViewById<BLTextView>(R.id.item_add).setOnClickListener {
            val intent = Intent(context, AddReportActivity::class.java)
            intent.putExtra("clubId", "")
            startActivityForResult(intent, 1009)
        }
    }

    // The tab position selects the order status filter
    override fun requestData() {

        // Each branch asks for 20 rows of currentPage and only the status argument differs: empty
        // for all orders, then TO_BE_PAID, COMPLETED and CANCEL for positions 1 to 3. Any other
        // position sends no request.
        if (position == "0") {
            val myPresenter = MyPresenter<T>(MyApplication.app!!, this)
            myPresenter.reportingOrderQuery(currentPage, "20", "", "", "ME")
        } else if (position == "1") {
            val myPresenter = MyPresenter<T>(MyApplication.app!!, this)
            myPresenter.reportingOrderQuery(currentPage, "20", "TO_BE_PAID", "", "ME")

        } else if (position == "2") {
            val myPresenter = MyPresenter<T>(MyApplication.app!!, this)
            myPresenter.reportingOrderQuery(currentPage, "20", "COMPLETED", "", "ME")

        } else if (position == "3") {
            val myPresenter = MyPresenter<T>(MyApplication.app!!, this)
            myPresenter.reportingOrderQuery(currentPage, "20", "CANCEL", "", "ME")
        }

        dataList = arrayListOf()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only while attached to a fragment manager and only when becoming visible, resetting
        // to page 1 so onSuccess replaces rather than appends.
        if (fragmentManager != null && !hidden) {
            //刷新
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()

        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // Read from the arguments directly, so building the adapter does not depend on initView
        // having set the position field.
        val tabPosition = requireArguments().getInt("position").toString()
        return ReportSubAdapter(R.layout.report_sub_item,
            tabPosition,
            object : ReportSubAdapter.onBtnClickListener {
                // The adapter's mainorderid goes out as orderId and its orderId as orderItemId; a
                // null orderId throws here. The loading indicator is dismissed in onSuccess or
                // onFailed.
                override fun toToPay(position: Int, orderId: String?, mainorderid: String) {
                    val map = HashMap<String, Any>()
                    map["orderId"] = mainorderid
                    map["orderItemId"] = orderId!!
                    showLoading()
                    myPresenter.receivingOrderV3(map)

                }

                override fun btnCancel(position: Int, orderId: String, orderStatus: String) {

                    // Only unpaid orders offer cancellation; any other status offers deletion
                    // instead.
                    if (orderStatus == "TO_BE_PAID") {
                        showDialog("是否取消此订单？", orderId)
                    } else {
                        delDialog("是否删除此订单？", orderId)
                    }
                }

                override fun btnDetail(
                    position: Int, boosName: String?, gameTypeName: String?, orderNumber: String?,
                    startTime: String?, endTime: String?, playName: String?, remark: String?, imgList: List<String>?
                ) {
                    val intent = Intent(context, ReportDetailActivity::class.java)
                    intent.putExtra("boosName", boosName)
                    intent.putExtra("gameTypeName", gameTypeName)
                    intent.putExtra("orderNumber", orderNumber)
                    intent.putExtra("startTime", startTime)
                    intent.putExtra("endTime", endTime)
                    intent.putExtra("playName", playName)
                    intent.putExtra("remark", remark)
                    // The image list travels as one JSON string; a null list becomes the text
                    // null.
                    intent.putExtra("imgList", Gson().toJson(imgList))
                    startActivity(intent)
                }
            }, activity, type)
    }

    /**
     * Confirming sends a delete request for the order id; the list reloads only when onSuccess
     * sees code 0.
     */
    fun delDialog(str: String, orderId: String) {
        val dialog = AlertDialog(activity, str, "", "", "取消", "确认")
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

    /**
     * Same dialog as delDialog, but confirming sends a cancel request.
     */
    fun showDialog(str: String, orderId: String) {
        val dialog = AlertDialog(activity, str, "", "", "取消", "确认")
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

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // At most one of the conditions below reloads page 1 for a given result.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        } else if (requestCode == 1001) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        } else if (requestCode == 1009) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // List responses are handled here; any other BaseBean response falls to the second branch.
        if (model is ReportSubBean) {

            refreshLayout.isRefreshing = false
            if (model.code == "0") {

                // A refresh replaces the adapter's rows; any other state appends them as a
                // load-more page.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)

                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as ReportSubAdapter).addData(model.data.rows)
                }
                // Paging stops at the first empty page. Example: a refresh requests page 1 and 20
                // rows arrive, so currentPage becomes 2 and the next load-more asks for page 2. If
                // that returns 0 rows, loadMoreEnd is called and currentPage stays 2.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage += 1
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }

        } else if (model is BaseBean) {
            ToastUtils.showLong(model.msg)
            // A successful action reloads page 1 so the changed or removed order shows up.
            if (model.code == "0") {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    override fun onFailed(msg: String) {
        // Clears both the loading dialog and the refresh spinner, since either a list query or an
        // action may have failed.
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showLong(msg)
    }
}
