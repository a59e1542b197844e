/*
 * Shows a paged list of group log records, unpaid when the type argument is 0 and paid otherwise,
 * and lets the user notify members about every loaded record. requestData sends currentPage and a
 * page size of 20 to the presenter. onSuccess then replaces or appends rows, keeping dataList in
 * step with the adapter. Showing the fragment again after it was hidden reloads from page 1.
 * Unlike the payment reminder list, type here chooses the payment status rather than the endpoint,
 * and no club id is sent.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.PenaltyRecordsAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 处罚记录
 */
class PenaltyRecordsFragment<T> : BaseRecyclerFragment(), BaseView<T>, View.OnClickListener {

    var type = 0
    /**
     * Holds the same rows as the adapter, so the notify button can collect their logIds.
     */
    var dataList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var state = "no_pay"

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return PenaltyRecordsAdapter(R.layout.payment_reminder_item, activity)
    }

    override fun initView() {
        super.initView()
        // getInt gives 0 when the key is absent, which selects the unpaid records.
        type = arguments!!.getInt("type")
        // Only unpaid records can be notified, so only type 0 shows the notify bar; it stays that
        // way for the life of the view.
        if (type == 0) {
            view!!.findViewById<LinearLayout>(R.id.btn_l).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.btn_l).visibility = View.GONE
        }
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有成员呦～"
        view!!.findViewById<BLTextView>(R.id.to_pay).setOnClickListener(this)
        refreshLayout.isRefreshing = true
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            val bean = model as PlaytimeBean
            if (bean.code.equals("0")) {
                // A refresh swaps in a new dataList alongside setNewData; a load-more appends to
                // both.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(bean.data.rows)
                } else {
                    dataList.addAll(bean.data.rows)
                    (mAdapter as PenaltyRecordsAdapter).addData(bean.data.rows)
                }
                // currentPage advances only after a non-empty page, so an empty result calls
                // loadMoreEnd and keeps the same index.
                if (bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(bean.msg)
            }
        } else {
            // Any other BaseBean reply only shows its message; nothing is reloaded.
            if (model is BaseBean) {
                showMsg(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showShort(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.penalty_records_fragment
    }

    /**
     * Every request goes to the same group log endpoint; type only decides between TO_BE_PAID and
     * PAID.
     */
    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        if (type == 0) {
            map["paymentStatus"] = "TO_BE_PAID"
        } else {
            map["paymentStatus"] = "PAID"
        }
        myPresenter.club_member_group_log(map)
    }

    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<BLTextView>(R.id.to_pay) -> {
                // An empty list sends nothing; otherwise the logIds of all loaded rows are sent
                // together, and the loading indicator is cleared by onSuccess or onFailed.
                if (dataList.size < 1) {
                    return
                }
                showLoading()
                val list = java.util.ArrayList<Any?>()
                for (bean in dataList) {
                    list.add(bean.logId)
                }
                val map = HashMap<String, Any>()
                map["logIds"] = list
                myPresenter.group_log_notify_member(map)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // fragmentManager is null once the fragment is detached, so the reload runs only while it
        // is still attached and has just become visible.
        if (fragmentManager != null) {
            if (!hidden) {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

}
