/*
 * Lists the gift reports returned by reportSettlePage in a paged pull-to-refresh list and lets the
 * user refuse or delete one after a confirm dialog. requestData sends the page number held in
 * currentPage, and onSuccess either replaces or appends rows depending on refreshState, then
 * advances currentPage. Refuse and delete answers come back through the same onSuccess as a
 * BaseBean and trigger a reload. Every reload, whether from being shown again, an OK activity
 * result or a successful action, resets currentPage to 1 and refreshState to STATE_REFRESH before
 * calling requestData.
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
import com.dordanix.ui.activity.mine.ReportDetailActivity
import com.dordanix.ui.adapter.ReportCloseGiftAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.view.dialog.AlertDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubitPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * Second page of the gift-report screen: the gift reports waiting on my settlement
 * (reportSettlePage), shown with ReportCloseGiftAdapter. Unpaid ones can be refused
 * (reportGiftRefuse), the others deleted (reportGiftDel); a tap on a row opens its detail.
 */
class ReportGiftCloseTwoFragment : BaseRecyclerFragment(), BaseView<Any> {
    /**
     * Mirrors the rows given to the adapter: it is replaced on a refresh and appended to on a
     * load-more.
     */
    var dataList: ArrayList<ReportSubitPageBean.DataDTO.RowsDTO> = ArrayList()
    /**
     * Answers to every request, whether page, refuse or delete, arrive in this fragment's
     * onSuccess or onFailed.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Passed to the adapter as its last argument; this file never changes it from "0".
     */
    var type = "0"

    override fun setLayoutId(): Int =
        R.layout.layout_report_recycler

    override fun initView() {
        super.initView()
        requireView().findViewById<LinearLayout>(R.id.ll_content).setBackgroundColor(resources.getColor(R.color.color_F6F7F9))
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        mAdapter!!.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无报备礼物~"
        // Shows the spinner for the first load; onSuccess or onFailed turns it off.
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        // Same page request as the submitted list (ReportGiftSubFragment), all statuses, 20 rows
        // of the 1-based page "index"; it uses the first joined club.
        val map = HashMap<String, Any>()
        // Needs at least one joined club; an empty joinClubList throws here.
        val clubId = Constants.userData.joinClubList[0].clubId
        map["clubId"] = clubId
        map["status"] = ""
        map["index"] = currentPage
        map["limit"] = "20"
        myPresenter.reportSettlePage(map)
    }

    /**
     * Reloads from page 1 each time the fragment is shown again while it is still attached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            // The reset must come before requestData, which sends currentPage; onSuccess later
            // reads refreshState to choose between replacing and appending.
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return ReportCloseGiftAdapter(
            R.layout.report_close_item,
            "1",
            object : ReportCloseGiftAdapter.onBtnClickListener {
                override fun btnCancel(position: Int, orderId: String, orderStatus: String) {
                    // Unpaid reports can be refused; any other status offers delete.
                    if (orderStatus == "TO_BE_PAID") {
                        showDialog("是否拒绝该报备？", orderId)
                    } else {
                        delDialog("是否删除此订单？", orderId)
                    }
                }

                // The gift adapter never calls this one.
                override fun toToPay(position: Int, orderId: String?, mainorderid: String) {
                }

                override fun btnDetail(
                    position: Int, boosName: String?, gameTypeName: String?, orderNumber: String?,
                    startTime: String?, endTime: String?, playName: String?, remark: String?,
                    imgList: MutableList<String>?
                ) {
                    // Hands the row's fields to the detail screen as extras; the image list
                    // travels as a Gson JSON string, and a null list becomes "null".
                    val intent = Intent(context, ReportDetailActivity::class.java)
                    intent.putExtra("boosName", boosName)
                    intent.putExtra("gameTypeName", gameTypeName)
                    intent.putExtra("orderNumber", orderNumber)
                    intent.putExtra("startTime", startTime)
                    intent.putExtra("endTime", endTime)
                    intent.putExtra("playName", playName)
                    intent.putExtra("remark", remark)
                    // The "1" flag marks this detail as a gift report.
                    intent.putExtra("gift", "1")
                    intent.putExtra("imgList", Gson().toJson(imgList))
                    startActivity(intent)
                }
            },
            activity,
            type
        )
    }

    /**
     * Only the confirm button sends the refuse, with an empty refuseReason; the answer reaches
     * onSuccess as a BaseBean, which reloads the list on code "0".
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
                myPresenter.reportGiftRefuse(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Confirming sends only the report id; as with a refuse, a "0" answer reloads the list.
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
                myPresenter.reportGiftDel(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Left empty; row buttons are handled by the listener given to the adapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result with RESULT_OK reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onSuccess(model: Any) {
        dismissLoading()
        // Page answers are ReportSubitPageBean; every other BaseBean here is the answer to a
        // refuse or delete.
        if (model is ReportSubitPageBean) {
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // A refresh replaces both the adapter data and dataList; a load-more appends the
                // new rows to both.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as ReportCloseGiftAdapter).addData(model.data.rows)
                }
                // Any non-empty page allows another load, even one shorter than 20 rows. For
                // example, page 1 with 20 rows sets currentPage to 2, a page 2 with 7 rows sets it
                // to 3, and an empty page 3 calls loadMoreEnd without advancing. currentPage
                // therefore always names the next page to ask for.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        } else if (model is BaseBean) {
            // The message is shown whatever the code; only code "0" reloads the list.
            ToastUtils.showLong(model.msg)
            if (model.code == "0") {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    /**
     * One handler serves every request, so it stops both the loading dialog and the refresh
     * spinner.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showLong(msg)
    }
}
