/*
 * Search screen over club bill records, built on the paging list of BaseRecyclerActivity. The
 * keyboard opens on entry, and a search runs from the button or from the Enter key. toSearch
 * checks the input, resets paging to page 1 in refresh state, and calls requestData. requestData
 * takes the keyword only on refresh and requests 20 rows per page through the presenter. onSuccess
 * replaces or appends rows depending on refreshState, and advances currentPage only when the page
 * was not empty.
 */
package com.dordanix.ui.activity.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ClubBillAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.CutBillPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_clubbill_search.*

class ClubBillSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {


    override fun setLayoutId(): Int = R.layout.activity_clubbill_search
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        search_edt.isFocusable = true
        search_edt.isFocusableInTouchMode = true
        search_edt.requestFocus()
        // ALWAYS_VISIBLE asks for the soft keyboard whenever this window gains focus, together
        // with the focus request above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    override fun initView() {
        super.initView()
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null))
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无搜索内容～"
        // The spinner turned on here is turned off either by requestData when the keyword is empty
        // or by the server response.
        refreshLayout.isRefreshing = true
        titleLeft01.setOnClickListener { finish() }

        btn_search.setOnClickListener { toSearch() }
        search_edt.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                toSearch()
            }
            return@setOnKeyListener false
        }
    }

    fun toSearch() {
        if (TextUtils.isEmpty(search_edt.text.toString())){
            TextDialog(this,"请输入搜索内容").show()
            return
        }
        ToolUtil.hintKeyBoard(this)
        refreshLayout.isRefreshing = true
        // A new search always restarts from page 1 in refresh state, so onSuccess replaces the
        // list rather than appending to it.
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    private var searchKeyword = ""

    var myPresenter: MyPresenter<*>

    init {
        myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }

    override fun getContent() = ""

    var dataList = arrayListOf<CutBillPageBean.DataDTO.RowsDTO>()
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *>? {
        return ClubBillAdapter(R.layout.bill_club_item, this)

    }

    override fun requestData() {
        // The keyword is read from the field on refresh and kept for later pages.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            searchKeyword = search_edt.text.toString()
        }
        // An empty keyword sends no request and only stops the spinner.
        if (TextUtils.isEmpty(searchKeyword)){
            refreshLayout.isRefreshing = false
            return
        }
        var map = hashMapOf<String, Any>()
        // Example: after page 1 returns rows, currentPage becomes 2, so the next load-more request
        // asks for index 2.
        map["index"] = currentPage
        map["limit"] = 20
        map["startTime"] = ""
        map["action"] = "ALL"
        map["keyword"] = searchKeyword
        myPresenter.cutBillPage(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {

        }

    }


    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is CutBillPageBean) {
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // A refresh replaces both dataList and the adapter contents; any other state
                // appends to both, keeping them in step.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = arrayListOf<CutBillPageBean.DataDTO.RowsDTO>()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as ClubBillAdapter).addData(model.data.rows)
                }
                // Paging ends only on an empty page. A short page of 7 rows still increments
                // currentPage, and the next request, if it returns no rows, calls loadMoreEnd.
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }


    // On failure only the spinner and a toast change. currentPage is left as it was, so a retry
    // asks for the same page.
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }

}
