/*
 * Shows the user's task list in a pull-to-refresh recycler list. The base class calls requestData,
 * and the presenter's task_list reply comes back through onSuccess. There refreshState decides
 * whether the page replaces or extends both dataList and the adapter.
 */
package com.dordanix.ui.activity.mine

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MyTasksAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.TaskBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class MyTasksActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var dataList = ArrayList<TaskBean.DataBean>()
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        // The empty view gets its own message before the first load. Refreshing is switched on so
        // the spinner shows while the first request runs.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null))
        val findViewById = mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt)
        findViewById.text = "您还没有任务呦～"
        refreshLayout.isRefreshing = true
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return MyTasksAdapter(R.layout.my_tasks_item, this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
        }
    }

    override fun requestData() {
        myPresenter.task_list()
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is TaskBean) {
            refreshLayout.isRefreshing = false
            if (model.code.equals("0")) {
                // A refresh replaces the list with the new page; any other state appends the page
                // to both dataList and the adapter.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = arrayListOf()
                    dataList.addAll(model.data)
                    mAdapter!!.setNewData(model.data)
                } else {
                    dataList.addAll(model.data)
                    (mAdapter as MyTasksAdapter).addData(model.data)
                }
                // loadMoreEnd follows every successful page, marking the list as fully loaded.
                mAdapter!!.loadMoreEnd()

            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        // A failure also stops the refresh spinner so the list does not stay in its loading state.
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    override fun getContent(): String {
        return "我的任务"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_tasks
    }
}
