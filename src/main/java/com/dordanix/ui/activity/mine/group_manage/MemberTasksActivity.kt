/*
 * Shows the member task list in a pull-to-refresh list and opens a task's detail screen when a row
 * is tapped. requestData asks the presenter for the list, and the reply comes back through
 * onSuccess or onFailed because the activity is the presenter's view. onSuccess keeps dataList in
 * the same order as the adapter's items, so a tapped position can be turned into a taskId.
 * refreshState, refreshLayout and mAdapter are used here but held by BaseRecyclerActivity.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MemberTasksAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.TaskBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

class MemberTasksActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    var dataList: ArrayList<TaskBean.DataBean> = ArrayList()
    /**
     * The presenter gets this activity as its BaseView, so each reply arrives in onSuccess or
     * onFailed below.
     */
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)


    override fun initView() {
        super.initView()
        // The spinner is shown from the start and is cleared only in onSuccess, for a TaskBean
        // reply, or in onFailed.
        refreshLayout.isRefreshing = true
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return MemberTasksAdapter(R.layout.my_tasks_item, this)
    }

    override fun requestData() {
        // task_list takes no page or keyword, so a refresh and a load-more send the same request.
        myPresenter.task_list()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)

        if (view!!.id == R.id.item_view) {
            // Returns early when AntiDoubleClickHelper reports a fast click, so one burst of taps
            // starts at most one detail screen.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, MemberTaskDetailActivity::class.java)
            // dataList[position] is only correct while dataList holds the same rows, in the same
            // order, as the adapter.
            intent.putExtra("taskId",dataList[position].taskId)
            intent.putExtra("title","任务")
            startActivity(intent)
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(model: T) {

        if (model is TaskBean) {

            refreshLayout.isRefreshing = false

            if (model.code == "0") {


                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // A fresh list is made before the copy, so rows from the previous load are
                    // dropped and not kept twice.
                    dataList = ArrayList()
                    dataList.addAll(model.data)
                    mAdapter!!.setNewData(model.data)
                } else {
                    dataList.addAll(model.data)
                    (mAdapter as MemberTasksAdapter).addData(model.data)
                }

                // This runs after every successful reply, so the footer reports the end of data
                // after the first load and no more pages are asked for.
                mAdapter!!.loadMoreEnd()

            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "成员任务"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_member_tasks
    }
}
