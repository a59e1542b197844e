/*
 * Pages through bosses with status "EXIT" using direct_boos_page, 30 per page. It keeps its own
 * dataList alongside the adapter so a tapped row's id can be found by position. A refresh replaces
 * both lists, and a load-more appends to both. The page counter advances only when a page returns
 * rows; an empty page ends loading. Tapping a row's to_see child opens BossInfoActivity with
 * "from" set to "bossRecord".
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MyBossAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/**
 * 老板记录
 */
class BossRecordActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = ArrayList()

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return MyBossAdapter(R.layout.my_playtime_item, 1, this)
    }

    override fun getContent(): String {
        return "老板记录"
    }

    override fun initView() {
        super.initView()
        // Shows the refresh indicator before the first load. onSuccess and onFailed turn it off.
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        // Sends the current page index as it is. onSuccess increments it after each non-empty
        // page.
        map["index"] = currentPage
        map["limit"] = 30
        map["status"] = "EXIT"
        myPresenter.direct_boos_page(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.to_see) {
            if (AntiDoubleClickHelper.isFastClick()) return
            val intent = Intent(this@BossRecordActivity, BossInfoActivity::class.java)
            intent.putExtra("from", "bossRecord")
            // dataList holds the same rows in the same order as the adapter, so the position maps
            // straight to a row id.
            intent.putExtra("id", dataList[position].id)
            startActivityForResult(intent, 1001)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_boss_record
    }

    override fun onSuccess(mode: T) {
        dismissLoading()
        if (mode is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            if (mode.code.equals("0")) {
                // A refresh replaces both lists; any other state appends the new rows to both.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(mode.data.rows)
                    mAdapter!!.setNewData(mode.data.rows)
                } else {
                    dataList.addAll(mode.data.rows)
                    (mAdapter as MyBossAdapter).addData(mode.data.rows)
                }
                // Any non-empty page counts as "more". For example, a page of 30 or of 5 rows
                // completes loading and moves currentPage on by one, and only a page of 0 rows
                // calls loadMoreEnd.
                if (mode.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(mode.msg)
                // Marks a load-more as failed only while one is in progress, so a failed refresh
                // does not put the adapter into the failed state.
                if (mAdapter?.isLoading == true) mAdapter?.loadMoreFail()
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Clears both indicators, so the user can retry by pulling or scrolling.
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
        if (mAdapter?.isLoading == true) mAdapter?.loadMoreFail()
    }
}
