/*
 * Shows a paged list of gift reports for the user's first joined club, filtered by a status chosen
 * from the fragment's "position" argument, and lets the user add, pay for, cancel, delete or open
 * a report. requestData builds a query from currentPage and that status, then hands it to
 * MyPresenter. Results come back through onSuccess or onFailed. A page response replaces or
 * extends the list depending on refreshState. Any other successful response, such as a pay, cancel
 * or delete result, reloads the list from page 1.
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
import com.dordanix.ui.activity.mine.AddGiftReportActivity
import com.dordanix.ui.activity.mine.ReportDetailActivity
import com.dordanix.ui.adapter.ReportGiftSubAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubitPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * T is the presenter's response type; onSuccess tells the response kinds apart by checking their
 * runtime class.
 */
class ReportGiftSubFragment<T> : BaseRecyclerFragment(),BaseView<T> {
    /**
     * Holds the same rows as the adapter: it is rebuilt on a refresh and appended to on load-more.
     */
    var dataList: ArrayList<ReportSubitPageBean.DataDTO.RowsDTO> = ArrayList()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var type = "0"
    /**
     * Kept as a string copy of the integer "position" argument, so requestData compares it against
     * "0".."3".
     */
    var position = "0"
    var mainOrderId = ""
    override fun setLayoutId(): Int =
        R.layout.layout_sub_recycler

    override fun initView() {
        super.initView()
        // The argument must be present, because arguments!! throws if the fragment was created
        // without a bundle.
        position = arguments!!.getInt("position").toString()
        requireView().findViewById<LinearLayout>(R.id.ll_content).setBackgroundColor(resources.getColor(R.color.color_F6F7F9))
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        this.mAdapter!!.emptyView = View.inflate(activity, R.layout.item_empty, null)
        this.mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt)!!.setText("暂无报备礼物~")
        // Shows the spinner before the first response arrives; onSuccess or onFailed clears it.
        refreshLayout.isRefreshing = true
        requireView().findViewById<BLTextView>(R.id.item_add).setOnClickListener {
            val intent = Intent(context, AddGiftReportActivity::class.java)
            intent.putExtra("clubId","")
            // The add screen is started with request code 1009, which onActivityResult reloads on
            // whether or not the result is OK.
            startActivityForResult(intent, 1009)
        }
    }




    /**
     * Each position picks a status filter: 0 sends an empty status (every report), 1 sends
     * TO_BE_PAID, 2 sends PAID and 3 sends CANCEL. Any other position sends no request. Pages hold
     * 20 rows, and index is the 1-based currentPage.
     */
    override fun requestData() {
        if (position=="0"){
            val map = HashMap<String, Any>()
            // Expects joinClubList to have at least one entry; only the first club is queried.
            val clubId = Constants.userData.joinClubList[0].clubId
            map["clubId"] = clubId
            map["status"] = ""
            map["index"] = currentPage
            map["limit"] = "20"
            myPresenter.reportSubitPage(map)
        }else if (position=="1"){
            val map = HashMap<String, Any>()
            val clubId = Constants.userData.joinClubList[0].clubId
            map["clubId"] = clubId
            map["status"] = "TO_BE_PAID"
            map["index"] = currentPage
            map["limit"] = "20"
            myPresenter.reportSubitPage( map)
        }else if (position=="2"){
            val map = HashMap<String, Any>()
            val clubId = Constants.userData.joinClubList[0].clubId
            map["clubId"] = clubId
            map["status"] = "PAID"
            map["index"] = currentPage
            map["limit"] = "20"
            myPresenter.reportSubitPage(map)
        }else if (position=="3"){
            val map = HashMap<String, Any>()
            val clubId = Constants.userData.joinClubList[0].clubId
            map["clubId"] = clubId
            map["status"] = "CANCEL"
            map["index"] = currentPage
            map["limit"] = "20"
            myPresenter.reportSubitPage( map)
        }
    }

override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Each time the fragment becomes visible again, the list is reset to page 1 and refetched, so
    // status changes made on another tab show up.
    if (fragmentManager != null && !hidden) {
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }
}

    override fun getOrderAdapter(): BaseQuickAdapter<*, *>? {
        // Reads the position straight from the arguments instead of the field, so the adapter gets
        // the tab index as a string.
        val s = arguments!!.getInt("position").toString()
        return ReportGiftSubAdapter(
            R.layout.report_sub_item,
            s,
            object : ReportGiftSubAdapter.onBtnClickListener{
                override fun toToPay(position: Int, orderId: String?, mainorderid: String) {
                    val map = HashMap<String, Any>()
                    // The adapter's mainorderid goes out as orderId and its orderId as
                    // orderItemId; a null orderId throws here.
                    map["orderId"] = mainorderid
                    map["orderItemId"] = orderId!!
                    showLoading()
                    myPresenter.receivingOrderV3(map)
                }

                override fun btnCancel(position: Int, orderId: String, orderStatus: String) {
                    // Only unpaid orders get the cancel prompt. Any other status gets the delete
                    // prompt, and the two prompts call different presenter methods.
                    if (orderStatus=="TO_BE_PAID"){
                        showDialog("是否取消此订单？",orderId)
                    }else{
                        delDialog("是否删除此订单？",orderId)
                    }

                }

                override fun btnDetail(
                    position: Int,
                    boosName: String?, gameTypeName: String?, orderNumber: String?,
                    startTime: String?, endTime: String?, playName: String?,
                    remark: String?, imgList: MutableList<String?>?
                ) {
                    val intent=Intent(context,ReportDetailActivity::class.java)
                    intent.putExtra("boosName",boosName)
                    intent.putExtra("gameTypeName",gameTypeName)
                    intent.putExtra("orderNumber",orderNumber)
                    intent.putExtra("startTime",startTime)
                    intent.putExtra("endTime",endTime)
                    intent.putExtra("playName",playName)
                    intent.putExtra("remark",remark)
                    // Tells the detail screen that this is a gift report; the image list travels
                    // as a JSON string because the intent extra is a single String.
                    intent.putExtra("gift","1")
                    intent.putExtra("imgList", Gson().toJson(imgList))
                    startActivity(intent)
                }

            },
            activity,
            type
        )
    }
    /**
     * Confirming cancels through reportDeleteId with the bare order id; the reload happens later,
     * when the BaseBean reply reaches onSuccess.
     */
    fun showDialog(str: String, orderId: String) {
        val dialog = com.dordanix.view.dialog.AlertDialog(
            activity,
            str, "", "", "取消", "确认"
        )
        dialog.setListener(object : com.dordanix.view.dialog.AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                showLoading()
                myPresenter.reportDeleteId(orderId)
                dialog.dismiss()
            }

        })
        dialog.show()
    }
    /**
     * Confirming deletes through reportGiftDel with the id wrapped in a map; as with cancel, the
     * list refreshes only after the server replies with code "0".
     */
    fun delDialog(str: String, orderId: String) {
        val dialog = com.dordanix.view.dialog.AlertDialog(
            activity,
            str, "", "", "取消", "确认"
        )
        dialog.setListener(object : com.dordanix.view.dialog.AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = orderId.toString()
                showLoading()
                myPresenter.reportGiftDel(map)
                dialog.dismiss()
            }

        })
        dialog.show()
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads. If the result is not OK, request codes 1001 and 1009 still
        // reload. For example, backing out of the add screen (1009, RESULT_CANCELED) refetches
        // page 1, while an unknown code with a cancelled result does nothing.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        } else if (requestCode==1001){
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        } else if (requestCode==1009){
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // The page type is checked first, so a page response never falls through to the generic
        // BaseBean branch.
        if (model is ReportSubitPageBean){
            refreshLayout.isRefreshing = false
            // Code "0" means success; any other code only shows the server message and leaves the
            // list unchanged.
            if (model.code == "0") {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    //清空数据
                    dataList=ArrayList<ReportSubitPageBean.DataDTO.RowsDTO>()
                    dataList.addAll(model.data.rows)
                    // On a refresh, both the adapter and dataList are replaced, so stale rows from
                    // an earlier filter are dropped.
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList!!.addAll(model.data.rows)
                    (mAdapter as ReportGiftSubAdapter).addData(model.data.rows)
                }
                //-------------数据为空----------------
                if (model.data.rows.size > 0) {
                    //打开加载更多
                    mAdapter!!.loadMoreComplete()
                    // currentPage advances only when rows arrived. For example, page 1 returns 20
                    // rows and currentPage becomes 2; if page 2 then returns 0 rows, loadMoreEnd
                    // stops further paging and currentPage stays at 2.
                    currentPage++
                } else
                //关闭加载更多
                    mAdapter!!.loadMoreEnd()

            } else {
                ToastUtils.showLong(model.msg)
            }
        } else if (model is BaseBean) {
            // The message is shown whatever the code; only code "0" triggers a reload from page 1,
            // so the pay, cancel and delete results appear in the list.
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
     * Clears both the loading dialog and the pull-to-refresh spinner, because a failure can come
     * from either a page request or an action request.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showLong(msg)
    }
}
