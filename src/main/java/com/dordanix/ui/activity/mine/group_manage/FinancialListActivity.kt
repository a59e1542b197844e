/*
 * Lists financial records page by page for the club, type and date from the launching Intent,
 * keeping the loaded rows in dataList alongside the adapter. requestData asks the presenter for
 * the next page. onSuccess replaces or appends rows according to the refresh state and advances
 * currentPage. The send button posts the ids of unfinished rows to the presenter. Responses are
 * told apart by type: DateListBean for list pages, BaseBean for the notify result.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.FileListAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.DateListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class FinancialListActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var dataList: ArrayList<DateListBean.DataBean.RowsBean> = ArrayList()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var logIds: ArrayList<String> = ArrayList()
    override fun setLayoutId(): Int = R.layout.activity_financial_list_activity

    override fun getContent(): String? = "财务报表"

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.list_name).text = intent.getStringExtra("state")
        findViewById<BLTextView>(R.id.btn_send).setOnClickListener {
            // With no rows loaded, the tap does nothing and shows nothing.
            if (dataList.size < 1) {
                return@setOnClickListener
            }
            // Ids come only from the rows loaded so far; for example, 3 loaded rows with 2 marked
            // NOT_COMPLETED send 2 ids, and 0 such rows show a dialog instead.
            logIds = ArrayList()
            dataList.forEach {
                if (it.status == "NOT_COMPLETED") {
                    logIds.add(it.id)
                }
            }
            if (logIds.size < 1) {
                TextDialog(this@FinancialListActivity, "成员都已完成任务").show()
            } else {
                showLoading()
                val map = HashMap<String, Any>()
                map["logIds"] = logIds
                myPresenter.group_log_notify_member(map)
            }
        }
        refreshLayout!!.isRefreshing = true
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *>? {
        return FileListAdapter(R.layout.file_list_item, this)
    }

    override fun requestData() {
        // Pages hold 60 rows; the "type" and "date" extras are required by !!, while clubId may be
        // passed as null.
        myPresenter.data_statistics_detail(currentPage, 60, intent.getStringExtra("clubId"), intent.getStringExtra("type")!!,
                intent.getStringExtra("date")!!);
    }

    override fun onSuccess(t: T) {
        if (t is DateListBean) {
            refreshLayout!!.isRefreshing = false
            val bigTypeListBean = t as DateListBean
            if (bigTypeListBean.code == "0") {
                if (refreshState === Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(bigTypeListBean.data.rows)
                    mAdapter!!.setNewData(bigTypeListBean.data.rows)
                } else {
                    dataList.addAll(bigTypeListBean.data.rows)
                    (mAdapter as FileListAdapter).addData(bigTypeListBean.data.rows)
                }
                // currentPage advances after any non-empty page, even one shorter than 60 rows;
                // only an empty page ends loading more.
                if (bigTypeListBean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage = currentPage + 1
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else ToastUtils.showLong(bigTypeListBean.msg)
        } else if (t is BaseBean) {
            dismissLoading()
            ToastUtils.showShort((t as BaseBean).msg)
        }
    }

    override fun onFailed(msg: String?) {
        showMsg(msg)
        dismissLoading()
        refreshLayout!!.isRefreshing = false
        // loadMoreFail is called only when a load-more request was in progress, so a failed
        // refresh or send leaves the load-more state alone.
        if (mAdapter?.isLoading == true) mAdapter?.loadMoreFail()
    }
}
