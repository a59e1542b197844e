/*
 * Shows a paged list of naming records for the user's first joined club and lets a reviewer act on
 * each row. The "type" argument picks the mode. With "0" it lists records with status
 * TO_BE_EXAMINE and offers agree and refuse. With any other value it lists NAMING records, and the
 * agree button sends a topping request instead. requestData sends the page query through the
 * presenter, onSuccess replaces or appends rows, and any successful action response reloads the
 * list from page 1.
 */
package com.dordanix.ui.activity.mine.naming

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.NamingSettingAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.NamingPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class NamingSettingFragement<T> : BaseRecyclerFragment(), BaseQuickAdapter.OnItemChildClickListener, BaseView<T> {
    /**
     * Mode taken from the "type" argument; while it is empty it has not been read yet.
     */
    var type = ""
    /**
     * Mirrors the adapter rows so a click position can be turned into a record id, so onSuccess
     * must change it together with the adapter.
     */
    var dataList = ArrayList<NamingPageBean.DataBean.RowBean>()
    var selectPosition = -1
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // Read here so the adapter is built for the right mode; requestData reads the argument
        // again only if type is still empty.
        type = arguments!!.getString("type")!!
        return NamingSettingAdapter(R.layout.naming_setting_item, type, activity)
    }

    override fun initView() {
        super.initView()
        mAdapter.emptyView = View.inflate(context, R.layout.item_empty, null)
        refreshLayout.isRefreshing = true
    }


    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["clubId"] = Constants.userData.joinClubList[0].clubId
        if (TextUtils.isEmpty(type)) type = arguments!!.getString("type")!!
        // Example: type "0" sends status TO_BE_EXAMINE, while "1" or any other value sends NAMING.
        if (type.equals("0")) map["status"] = "TO_BE_EXAMINE"
        else map["status"] = "NAMING"
        myPresenter.naming_page(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_agree -> {
                // In review mode agree sends an AGREE examine request; in the other mode the same
                // button sends a topping request carrying only the record id.
                if (type == "0") {
                    showLoading()
                    val map: MutableMap<String, Any> = HashMap()
                    map["logId"] = dataList[position].id
                    map["operate"] = "AGREE"
                    myPresenter.naming_examine(map)
                } else {
                    showLoading()
                    val map: MutableMap<String, Any> = HashMap()
                    map["logId"] = dataList[position].id
                    myPresenter.naming_topping(map)
                }

            }
            R.id.item_refuse -> {
                showLoading()
                val map: MutableMap<String, Any> = HashMap()
                map["logId"] = dataList[position].id
                map["operate"] = "REFUSE"
                myPresenter.naming_examine(map)
            }
        }
    }

    override fun onSuccess(model: T) {
        // List responses and action responses both arrive through this callback, so the model's
        // class picks the branch.
        if (model is NamingPageBean) {
            refreshLayout.isRefreshing = false
            val mode = model
            if (mode.code.equals("0")) {
                if (refreshState === Constants.RefreshState.STATE_REFRESH) {
                    // A refresh starts a new list rather than clearing the old one, and the
                    // adapter gets the same rows, so positions stay aligned.
                    dataList = ArrayList()
                    dataList.addAll(mode.data.rows)
                    mAdapter.setNewData(mode.data.rows)
                } else {
                    dataList.addAll(mode.data.rows)
                    (mAdapter as NamingSettingAdapter).addData(mode.data.rows)
                }
                // A non-empty page advances currentPage for the next load-more, and an empty page
                // ends paging. Example: after page 1 returns 20 rows, currentPage becomes 2.
                if (mode.data.rows.size>0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }

            }
        } else if (model is BaseBean) {
            dismissLoading()
            val mode = model
            showMsg(mode.msg)
            // A successful agree, refuse or topping changes which records belong in the list, so
            // the list is reloaded from page 1 as a refresh.
            if (mode.code.equals("0")) {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    /**
     * Clears both the refresh spinner and the loading dialog, because either a list request or an
     * action request may have failed.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        showMsg(msg)

    }


}
