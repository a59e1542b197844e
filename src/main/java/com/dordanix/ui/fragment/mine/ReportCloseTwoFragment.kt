/*
 * Pages through the reports made to the current user, 20 at a time, and handles the refuse,
 * delete, receive, batch-pay and detail actions on them. requestData asks the presenter for
 * currentPage. onSuccess either replaces the list (refresh) or appends to it, and advances the
 * page only when rows came back. dataList holds the rows in adapter order so that a tapped
 * position can be looked up in it. selectList and totalAmountSum are rebuilt from the isSelect
 * flags on every tick and reset on every refresh. Any BaseBean reply is toasted and, on code "0",
 * reloads from page 1.
 */
package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.ReportDetailActivity
import com.dordanix.ui.adapter.ReportCloseAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import java.math.BigDecimal

/**
 * Second page of the report-order screen: the reports other members made to me ("TOME"). Unpaid
 * ones can be refused or ticked and paid together on the H5 pay desk (scene "reporting"); the
 * others can be deleted. ReportCloseSearchActivity is the same list with a keyword.
 */
class ReportCloseTwoFragment : BaseRecyclerFragment(), BaseView<Any> {
    /**
     * Kept in the same order as the adapter's rows, so an adapter position indexes it directly.
     */
    var dataList = arrayListOf<ReportSubBean.DataDTO.RowsDTO>()
    /**
     * The ticked unpaid reports; the pay button sends their ids.
     */
    var selectList = arrayListOf<ReportSubBean.DataDTO.RowsDTO>()
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Passed as the last argument to ReportCloseAdapter and never changed here.
     */
    var type = "0"
    /**
     * A BigDecimal, so sums stay exact: ticks of 0.1 and 0.2 total 0.3, not a float approximation.
     */
    var totalAmountSum: BigDecimal = BigDecimal.ZERO

    override fun setLayoutId(): Int {
        return R.layout.layout_close_recycler
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<LinearLayout>(R.id.ll_content)
            .setBackgroundColor(resources.getColor(R.color.color_F6F7F9))
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        // Shown by the adapter whenever it holds no rows.
        mAdapter!!.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无报备订单~"
        refreshLayout.isRefreshing = true

        requireView().findViewById<BLTextView>(R.id.item_pay).setOnClickListener {
            // At least one report must be ticked. All ticked ids go in one JSON body under "ids",
            // and the price is the running total: ticks of 30 and 20.5 send "50.5".
            if (selectList.size > 0) {
                val map = HashMap<String, Any>()
                val idList = arrayListOf<String>()
                for (dto in selectList) {
                    idList.add(dto.id)
                }
                map["ids"] = idList
                val intent = Intent(context, H5DeskActivity::class.java)
                intent.putExtra("scene", "reporting")
                intent.putExtra("type", "reporting")
                intent.putExtra("orderData", GsonUtils.beanToJson(map))
                intent.putExtra("orderPrice", totalAmountSum.toString())
                // Request code 1 is what onActivityResult checks to reload after the pay desk.
                startActivityForResult(intent, 1)
            } else {
                Toaster.show("请选择订单")
            }
        }
    }

    override fun requestData() {
        // Page size "20" is fixed. The two empty strings leave those filters unset.
        myPresenter.reportingOrderQuery(currentPage, "20", "", "", "TOME")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the page is shown again it reloads from page 1. The fragmentManager check
        // skips the reload while the fragment is not attached.
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return ReportCloseAdapter(
            R.layout.report_close_item,
            "1",
            object : ReportCloseAdapter.onBtnClickListener {
                override fun btnCancel(position: Int, orderId: String, orderStatus: String) {
                    // Unpaid reports can be refused; any other status offers delete.
                    if (orderStatus == "TO_BE_PAID") {
                        showDialog("是否拒绝该报备？", orderId)
                    } else {
                        delDialog("是否删除此订单？", orderId)
                    }
                }

                // Sends receivingOrderV3 with the row's mainorderid as orderId and its own id as
                // orderItemId. A null orderId throws at !!, and the reply arrives in onSuccess.
                override fun toToPay(position: Int, orderId: String?, mainorderid: String) {
                    val map = HashMap<String, Any>()
                    map["orderId"] = mainorderid
                    map["orderItemId"] = orderId!!
                    showLoading()
                    myPresenter.receivingOrderV3(map)
                }

                override fun btnDetail(
                    position: Int, boosName: String?, gameTypeName: String?, orderNumber: String?,
                    startTime: String?, endTime: String?, playName: String?, remark: String?,
                    imgList: MutableList<String>?
                ) {
                    val intent = Intent(context, ReportDetailActivity::class.java)
                    intent.putExtra("boosName", boosName)
                    intent.putExtra("gameTypeName", gameTypeName)
                    intent.putExtra("orderNumber", orderNumber)
                    intent.putExtra("startTime", startTime)
                    intent.putExtra("endTime", endTime)
                    intent.putExtra("playName", playName)
                    intent.putExtra("remark", remark)
                    // The image list goes as a JSON string, and a null list becomes the text
                    // "null".
                    intent.putExtra("imgList", Gson().toJson(imgList))
                    startActivity(intent)
                }
            },
            activity,
            type
        )
    }

    /**
     * The right button sends reportingOrderDel with the id; the left one only closes the dialog.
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
     * A refusal is sent with an empty refuseReason.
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
                map["refuseReason"] = ""
                showLoading()
                myPresenter.reportingOrderRefuse(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * The adapter's tick (img_status) selects an unpaid report for the batch payment; the total
     * of the ticked reports is shown beside the pay button.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.img_status -> {
                // Only unpaid rows toggle. A tick on any other row does nothing. The total is
                // summed again over all rows, so ticking 30 and 20.5 shows 50.5, and unticking the
                // 30 shows 20.5.
                if (dataList[position].orderStatus == "TO_BE_PAID") {
                    dataList[position].isSelect = !dataList[position].isSelect
                    totalAmountSum = BigDecimal.ZERO
                    selectList = arrayListOf()
                    for (dto in dataList) {
                        if (dto.isSelect) {
                            selectList.add(dto)
                            totalAmountSum = totalAmountSum.add(dto.totalAmount)
                        }
                    }
                    requireView().findViewById<TextView>(R.id.item_total_price).text = totalAmountSum.toString()
                    // Only the tapped row is rebound, so its tick icon follows the new flag.
                    mAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the pay desk: the list is reloaded and the selection cleared.
        if (requestCode == 1) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
            selectList.clear()
            totalAmountSum = BigDecimal.ZERO
            requireView().findViewById<TextView>(R.id.item_total_price).text = "0"
        }
    }

    override fun onSuccess(model: Any) {
        dismissLoading()
        if (model is ReportSubBean) {
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // A refresh also drops every tick and zeroes the total, because the new rows
                // replace the ones they referred to. dataList and the adapter get the same rows,
                // so positions stay aligned.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList.clear()
                    selectList.clear()
                    totalAmountSum = BigDecimal.ZERO
                    requireView().findViewById<TextView>(R.id.item_total_price).text = "0"
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    // Appends to both lists, which keeps them aligned for later pages.
                    dataList.addAll(model.data.rows)
                    (mAdapter as ReportCloseAdapter).addData(model.data.rows)
                }
                // A page with rows advances currentPage even when it is short. For example, 5 rows
                // still allow one more load, and that load comes back empty and ends load-more.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                Toaster.show(model.msg)
            }
        } else if (model is BaseBean) {
            ToastUtils.showLong(model.msg)
            if (model.code == "0") {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    override fun onFailed(msg: String?) {
        // A failed request only stops the indicators. currentPage, dataList and the selection stay
        // as they were.
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }
}
