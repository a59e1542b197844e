/*
 * Paged list of naming records filtered by one status. The "type" argument decides the filter: "0"
 * requests AGREE and any other value requests REFUSE. requestData sends the current page, a limit
 * of 20 and the first joined club's id. onSuccess either replaces the list on refresh or appends a
 * page. Load-more stops at the first empty page.
 */
package com.dordanix.ui.activity.mine.naming

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.AuditRecordsAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.zallenex.svga.model.NamingPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class AuditRecordsFragement<T> : BaseRecyclerFragment(), BaseQuickAdapter.OnItemChildClickListener,BaseView<T> {

    override fun initView() {
        super.initView()
        mAdapter.setEmptyView(View.inflate(context, R.layout.item_empty, null))
    }

    var type = ""
    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // The !! throws if the fragment was created without a "type" argument.
        type = arguments!!.getString("type")!!
        return AuditRecordsAdapter(R.layout.audit_records_item,type,activity)
    }

    var dataList = java.util.ArrayList<NamingPageBean.DataBean.RowBean>()
    var selectPosition = -1

    val myPresenter = MyPresenter<Any>(MyApplication.app,this)

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        // The first joined club is used, so an empty joinClubList throws here.
        map["clubId"] = Constants.userData.joinClubList[0].clubId
        // This reads the type again in case requestData runs before getOrderAdapter has set it.
        if(TextUtils.isEmpty(type)){
            type = arguments!!.getString("type")!!
        }
        if(type == "0"){
            map["status"] ="AGREE"
        }else{
            map["status"] ="REFUSE"
        }
        myPresenter.naming_page(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        view!!.id
    }

    override fun onSuccess(model: T) {
        when(model){
            is NamingPageBean ->{
                // The refresh indicator stops whatever the reply code is; a code other than "0"
                // changes nothing else.
                refreshLayout.isRefreshing = false
                if(model.code == "0"){
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        // On refresh, dataList is replaced so rows from earlier pages are dropped
                        // before the new page is added.
                        dataList = java.util.ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as AuditRecordsAdapter).addData(model.data.rows)
                    }
                    // For example, a page with 20 rows completes load-more and moves currentPage
                    // to the next page; a page with 0 rows ends load-more and leaves currentPage
                    // as it is.
                    if (model.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                }
            }
        }
    }

    /**
     * Only the refresh indicator is reset; a failed load-more is not marked on the adapter.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }


    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }
}
