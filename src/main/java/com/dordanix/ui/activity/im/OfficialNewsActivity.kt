/*
 * Shows a fixed list of ten placeholder titles built in code. No request is made, so onSuccess has
 * nothing to handle, and onFailed only stops the refresh spinner and shows the message.
 */
package com.dordanix.ui.activity.im

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.R
import com.dordanix.ui.adapter.OfficialNewsAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.myretrofit.view.BaseView

class OfficialNewsActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    override fun getContent(): String {
       return resources.getString(R.string.official_news)
    }

    override fun initView() {
        super.initView()
        // The left title control simply closes the screen.
        titleLeft.setOnClickListener {
            finish()
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_official_news
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return OfficialNewsAdapter(R.layout.official_news_item,this)
    }

    var data = ArrayList<String>()

    /**
     * Each refresh replaces data with a new list of the same ten entries and marks loading as
     * finished, so no further pages are requested.
     */
    override fun requestData() {
        data = ArrayList<String>()
        data.add("标题1")
        data.add("标题2")
        data.add("标题3")
        data.add("标题4")
        data.add("标题5")
        data.add("标题6")
        data.add("标题7")
        data.add("标题8")
        data.add("标题9")
        data.add("标题10")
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
}
