/*
 * Shows a paged list of commission records for the current user's first joined club, filtered by a
 * start and an end date picked in two dialogs. requestData passes the stored range to getData,
 * which sends limit 20 and the current page to cutLogPage. onSuccess writes three settlement
 * totals into the header, then either replaces or appends rows depending on refreshState. It
 * advances currentPage only when the page had rows. Confirming either dialog rejects dates later
 * than today, updates that label, stores both bounds, resets paging and reloads in refresh mode.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.BillCommissionSearchActivity
import com.dordanix.ui.adapter.BillCommissionAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.CutLogPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Date

/**
 * 抽成记录
 */
public class BillCommissionActivity
// <editor-fold defaultstate="collapsed" desc="变量">
    <T> : BaseRecyclerActivity(), View.OnClickListener, BaseView<T> {
    // Start-date picker built by initStartDate; onClick dereferences it with !!, so initView must
    // have run.
    var start_dialog: DatePickDialog? = null
    // End-date picker built by initStartDate1, used the same way.
    var start_dialog1: DatePickDialog? = null
    var dataList: ArrayList<CutLogPageBean.DataDTO.RowsDTO> = ArrayList()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    // Start and end bounds both begin as the current moment, so choosing only one bound still
    // sends the other as today.
    var startDate = Date()
    var startDate1 = Date()
    // Empty until a date is confirmed, so the first requests send empty startTime and endTime.
    private var queryStartTime = ""
    private var queryEndTime = ""
    // Captures the base class's starting page at construction so a date change can reset paging to
    // it.
    private val firstPage = currentPage
    var yearTxt = ""
    var monthTxt = ""
    var dayTxt = ""
// </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="初始化">
    override fun setLayoutId(): Int {
        return R.layout.activity_bill_commission
    }

    override fun getContent(): String {
        return "抽成记录"
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return BillCommissionAdapter(R.layout.bill_commission_item, this)
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.search_b)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            startActivity(Intent(this, BillCommissionSearchActivity::class.java))
        }
        findViewById<TextView>(R.id.day_start_time).setOnClickListener(this)
        findViewById<TextView>(R.id.day_end_time).setOnClickListener(this)
        // Text the adapter's empty view shows when there are no rows.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).setText("您还没有抽成记录～")
        // The spinner starts on immediately; onSuccess and onFailed turn it off.
        refreshLayout.isRefreshing = true
        initStartDate()
        initStartDate1()
    }

    override fun requestData() {
        // Reuses the last confirmed range, so refresh and load-more keep the date filter.
        getData(queryStartTime, queryEndTime)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    fun getData(startTime: String, endTime: String) {
        showLoading()
        // index is the page counter; after two non-empty pages starting from firstPage, it is
        // firstPage + 2.
        val params = hashMapOf<String, Any>("limit" to 20, "index" to currentPage).apply {
            put("cutUid", Constants.userData.id)
            // Reads element 0 of joinClubList, which throws if the list is empty.
            put("clubId", Constants.userData.joinClubList[0].clubId) /**俱乐部id*/
            put("startTime", startTime) /**开始时间*/
            put("endTime", endTime) /**结束时间*/
        }
        myPresenter.cutLogPage(params)
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="点击事件">
    override fun onClick(v: View?) {
        // Matches the clicked view by equality against each date label.
        when (v) {
            findViewById<TextView>(R.id.day_start_time) -> {
                // Opens the picker positioned at the last confirmed start date.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            findViewById<TextView>(R.id.day_end_time) -> {
                start_dialog1!!.setStartDate(startDate1)
                start_dialog1!!.show()
            }
        }
    }


    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="网络回调">
    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        if (model is CutLogPageBean) {
            val commissionBean: CutLogPageBean = model
            when (commissionBean.code) {
                "0" -> {
                    // The totals header is rewritten on every successful page, including load-more
                    // pages.
                    findViewById<TextView>(R.id.tv_wait_settlement).text = "待结算：" + commissionBean.data.toBeSettledAmount.toString() + "元"
                    findViewById<TextView>(R.id.tv_already_settled).text = "已结算：" + commissionBean.data.settleAmount.toString() + "元"
                    findViewById<TextView>(R.id.tv_total_amount_settlement).text = "结算总金额：" + commissionBean.data.settledAmount.toString() + "元"
                    // In refresh mode the adapter contents are replaced; otherwise the new rows
                    // are appended.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        /**下拉状态，刷新数据*/
                        dataList = ArrayList()
                        dataList!!.addAll(commissionBean.data.rows)
                        mAdapter!!.setNewData(commissionBean.data.rows)
                    } else {
                        /**上拉状态，增量数据*/
                        dataList!!.addAll(commissionBean.data.rows)
                        (mAdapter as BillCommissionAdapter).addData(commissionBean.data.rows)
                    }
                    /**判断还有没有数据*/
                    if (commissionBean.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                }
                else -> {
                    // Any code other than "0" keeps the current list and only shows the server
                    // message.
                    Toaster.show(commissionBean.msg)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        Toaster.show(msg)
    }
    // </editor-fold>

    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择查询日期")
        start_dialog!!.setType(DateType.TYPE_YMD)
        start_dialog!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        start_dialog!!.setOnSureLisener { date ->
            val nowDate = DateUtil.getNowDate() /**当前日期*/
            // Compared as text, so the check orders dates correctly only when both strings share
            // one fixed-width year-month-day format.
            if (date.compareTo(nowDate) > 0) {
                Toaster.show("未来数据不可查询")
                return@setOnSureLisener
            }
            // Stored so the dialog reopens at this date and the query uses it.
            startDate = DateUtil.StrToDate1(date)
            val str = date.split("-")
            // The label is assembled from the year, month and day parts of the picked string.
            findViewById<TextView>(R.id.day_start_time).text = str.get(0)+"年"+str.get(1)+"月"+str.get(2)+"号"
            /**按所选日期区间重新查询*/
            val queryStartDate = DateUtil.DateToString(startDate, "yyyy-MM-dd")
            val queryEndDate = DateUtil.DateToString(startDate1, "yyyy-MM-dd")
            queryStartTime = queryStartDate
            queryEndTime = queryEndDate
            // Reset to the first page in refresh mode so onSuccess replaces the old range's rows
            // instead of appending to them.
            currentPage = firstPage
            refreshState = Constants.RefreshState.STATE_REFRESH
            getData(queryStartDate,queryEndDate)
        }
    }
    private fun initStartDate1() {
        start_dialog1 = DatePickDialog(mContext)
        start_dialog1!!.setYearLimt(40)
        start_dialog1!!.setTitle("选择查询日期")
        start_dialog1!!.setType(DateType.TYPE_YMD)
        start_dialog1!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        start_dialog1!!.setOnSureLisener { date ->
            val nowDate = DateUtil.getNowDate() /**当前日期*/
            // Same text comparison against today's date as in the start dialog.
            if (date.compareTo(nowDate) > 0) {
                Toaster.show("未来数据不可查询")
                return@setOnSureLisener
            }
            // Stored as the end bound, which the query uses and the dialog reopens at.
            startDate1 = DateUtil.StrToDate1(date)
            val str = date.split("-")
            findViewById<TextView>(R.id.day_end_time).text = str.get(0)+"年"+str.get(1)+"月"+str.get(2)+"号"
            /**按所选日期区间重新查询*/
            val queryStartDate = DateUtil.DateToString(startDate, "yyyy-MM-dd")
            val queryEndDate = DateUtil.DateToString(startDate1, "yyyy-MM-dd")
            queryStartTime = queryStartDate
            queryEndTime = queryEndDate
            // Same reset as the start dialog, so results for the new range replace the list.
            currentPage = firstPage
            refreshState = Constants.RefreshState.STATE_REFRESH
            getData(queryStartDate,queryEndDate)
        }
    }
}
