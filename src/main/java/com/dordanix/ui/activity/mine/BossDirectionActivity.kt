/*
 * Fills a list from a fixed set of image addresses built in requestData rather than from a
 * presenter response. requestData hands the list to the adapter, stops the refresh indicator and
 * marks loading as ended, so no further page is ever requested. Both BaseView callbacks are empty.
 */
package com.dordanix.ui.activity.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.R
import com.dordanix.ui.adapter.BossDirectionAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * 老板走向
 */
class BossDirectionActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return BossDirectionAdapter(R.layout.boss_direction_item, this)
    }

    override fun getContent(): String {
        return "查看老板走向"
    }

    var data: ArrayList<String> = ArrayList()

    override fun requestData() {
        // A fresh list on each refresh, so repeated pulls do not keep growing it.
        data = ArrayList()
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F202006%2F26%2F20200626212303_zTfk8.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1700882947&t=0211c19b0e256def1f685ca499645b0f")
        data.add("https://img0.baidu.com/it/u=2872325659,3457530219&fm=253&fmt=auto&app=138&f=JPEG?w=231&h=500")
        data.add("https://img1.baidu.com/it/u=3091954999,2086596862&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=830")
        // Appends the list to itself, so the three entries become six: the same three in the same
        // order, twice.
        data.addAll(data)
        mAdapter!!.setNewData(data)
        refreshLayout.isRefreshing = false
        mAdapter.loadMoreEnd()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_boss_direction
    }


    override fun onSuccess(mode: T) {

    }

    override fun onFailed(msg: String?) {

    }
}
