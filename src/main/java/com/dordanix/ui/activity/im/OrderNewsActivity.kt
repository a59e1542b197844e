/*
 * Shows a fixed list of ten placeholder order notices built in code. No request is made, and
 * onFailed only stops the refresh spinner and shows the message.
 */
package com.dordanix.ui.activity.im

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.R
import com.dordanix.ui.adapter.OrderNewsAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.myretrofit.view.BaseView

class OrderNewsActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    override fun getContent(): String {
       return resources.getString(R.string.order_news)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_order_news
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return OrderNewsAdapter(R.layout.order_news_item,this)
    }

    var data = ArrayList<String>()

    /**
     * Each refresh replaces data with a new list of the same ten entries and marks loading as
     * finished, so no further pages are requested.
     */
    override fun requestData() {
        data = ArrayList<String>()
        data.add("下单老板通知1")
        data.add("下单老板通知2")
        data.add("下单老板通知3")
        data.add("下单老板通知4")
        data.add("下单老板通知5")
        data.add("下单老板通知6")
        data.add("下单老板通知7")
        data.add("下单老板通知8")
        data.add("下单老板通知9")
        data.add("下单老板通知10")
        mAdapter.setNewData(data)
        refreshLayout.isRefreshing = false
        mAdapter.loadMoreEnd()

    }

    override fun onSuccess(model: T) {

    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)

    }

    /**
     * Overrides the base handler without calling super, so taps on item children do nothing on
     * this screen.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }
}
