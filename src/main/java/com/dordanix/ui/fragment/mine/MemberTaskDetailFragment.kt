/*
 * Shows the members of one task as a paged list, split into not-completed and completed by the
 * "type" argument. initView reads "type" and "taskId" from the fragment arguments, so it has to
 * run before requestData uses them. requestData sends the page index, a page size of 20, the task
 * id and a status to the presenter. The reply comes back through onSuccess as a DateListBean,
 * which replaces the rows or appends to them depending on the inherited refreshState.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MemberTasksDetailAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.zallenex.svga.model.DateListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 任务名单
 */
class MemberTaskDetailFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    /**
     * 0 requests NOT_COMPLETED members; any other value requests COMPLETED ones.
     */
    var type = 0
    /**
     * Holds the same rows as the adapter; a refresh replaces it with a new list.
     */
    var dataList = ArrayList<DateListBean.DataBean.RowsBean>()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var taskId = ""
    override fun initView() {
        super.initView()
        // Both arguments are required: a missing bundle or a missing taskId throws because of the
        // !! operators.
        type = arguments!!.getInt("type")
        taskId = arguments!!.getString("taskId")!!
        mAdapter.setEmptyView(View.inflate(activity, R.layout.item_empty, null))
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有任务名单呦～"
        // The spinner stays on until onSuccess or onFailed turns it off.
        refreshLayout.isRefreshing = true
    }
    override fun requestData() {
        val hashMap = HashMap<String, Any>()
        // Set back to 1 when the fragment is shown again, and raised by one for each non-empty
        // page in onSuccess.
        hashMap["index"] = currentPage
        hashMap["limit"] = 20
        hashMap["taskId"] = taskId
        if (type==0){
            hashMap["status"] = "NOT_COMPLETED"
        }else{
            hashMap["status"] = "COMPLETED"
        }

        myPresenter.club_member_task(hashMap)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skipped while the fragment has no FragmentManager. When shown, it reloads from page 1 in
        // refresh mode so that onSuccess replaces the rows.
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return MemberTasksDetailAdapter(R.layout.tasks_item, activity)
    }
    override fun onSuccess(model: T) {
        dismissLoading()
        // Replies of any other type are ignored.
        if (model is DateListBean){
            refreshLayout.isRefreshing = false
            if (model.code.equals("0")) {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as MemberTasksDetailAdapter).addData(model.data.rows)
                }
                // An empty page ends paging. For example, if page 3 returns 0 rows, loadMoreEnd is
                // called and currentPage stays 3.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }
    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }
    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }
}
