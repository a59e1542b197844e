/*
 * Shows a list of club news entries on a refreshable recycler screen supplied by
 * BaseRecyclerActivity. The adapter comes from getMineOrderAdapter. requestData fills it with ten
 * fixed strings, stops the refresh spinner and ends paging. Failure reports stop the spinner and
 * show the message.
 */
package com.dordanix.ui.activity.im

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.R
import com.dordanix.ui.adapter.ClubsNewsAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.myretrofit.view.BaseView

class ClubsNewsActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var data = java.util.ArrayList<String>()

    override fun getContent(): String = resources.getString(R.string.clubs_news)

    override fun setLayoutId(): Int = R.layout.activity_clubs_news

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> = ClubsNewsAdapter(R.layout.clubs_nuws_item, this)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }

    override fun requestData() {

        data = arrayListOf(
            "团费通知1",
            "团费通知2",
            "团费通知3",
            "团费通知4",
            "团费通知5",
            "团费通知6",
            "团费通知7",
            "团费通知8",
            "团费通知9",
            "团费通知10"
        )
        // setNewData replaces the whole list, so a pull-to-refresh shows the same ten entries
        // rather than appending them.
        mAdapter!!.setNewData(data)
        refreshLayout.isRefreshing = false
        // loadMoreEnd marks the list as complete, so reaching the bottom starts no further load.
        mAdapter!!.loadMoreEnd()
    }

    override fun onSuccess(model: T?) {

    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }
}
