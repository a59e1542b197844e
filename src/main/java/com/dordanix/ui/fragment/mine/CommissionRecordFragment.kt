/*
 * Lists the club's commission settlement records of one status as a paged list, using the "clubId"
 * and "type" arguments. requestData sends page, limit, club and status to
 * MyPresenter.clubCutSettlePage; the reply comes back in onSuccess, which replaces or appends rows
 * depending on refreshState. Tapping a row's details view opens CommissionRecordDetailActivity
 * with the same type and that row's id. The id is looked up in dataList by adapter position, so
 * dataList must stay in the same order as the adapter's data.
 */
package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.CommissionRecordDetailActivity
import com.dordanix.ui.adapter.CommissionRecordAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.zallenex.svga.model.ClubCutSettlePageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.ArrayList
import java.util.HashMap

class CommissionRecordFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    /**
     * Kept parallel to the adapter so that a click position maps to the right record id.
     */
    var dataList = ArrayList<ClubCutSettlePageBean.DataDTO.RowsDTO>() //数据
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var type = 0
    var clubId: String = ""

    override fun setLayoutId(): Int {
        return R.layout.commissiopnrecord_fragment
    }

    override fun initView() {
        super.initView()
        type = arguments!!.getInt("type")
        // Both !! calls throw if the arguments or the "clubId" string are missing.
        clubId = arguments!!.getString("clubId")!!
        mAdapter.setEmptyView(View.inflate(activity, R.layout.item_empty, null))
        (mAdapter.emptyView.findViewById<View>(R.id.empty_txt) as TextView).text = "您还没有结算记录～"
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["clubId"] = clubId
        // type 0 sends TO_BE_SETTLED, 1 sends IN_SETTLE, 2 sends SETTLED; any other value sends no
        // settleStatus at all.
        if (type == 0) {
            map["settleStatus"] = "TO_BE_SETTLED"
        } else if (type == 1) {
            map["settleStatus"] = "IN_SETTLE"
        } else if (type == 2) {
            map["settleStatus"] = "SETTLED"
        }
        myPresenter.clubCutSettlePage(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the ll_details child view is handled; taps on other child views do nothing.
        if (view!!.id == R.id.ll_details) {
            val intent = Intent(activity, CommissionRecordDetailActivity::class.java)
            intent.putExtra("type", type)
            // Reads the id from dataList at the same position the adapter reported.
            intent.putExtra("cutSettleId", dataList[position].id)
            startActivity(intent)
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return CommissionRecordAdapter(R.layout.commission_record_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is ClubCutSettlePageBean) {
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // A refresh starts dataList over; load-more appends to both dataList and the
                // adapter, which keeps their positions matched.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as CommissionRecordAdapter).addData(model.data.rows)
                }
                //1.正常情况设置加载更多完成
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    // 当前页码
                    currentPage++
                } else {
                    // 数据全部加载完毕
                    mAdapter.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        // Unlike the server-error path, which uses a long toast, a request failure shows a short
        // toast.
        ToastUtils.showShort(msg)
    }
}
