/*
 * Searches commission log entries by keyword and lists them in a paged recycler view. A search
 * first checks that the field is not empty, then hides the keyboard and resets to page 1 in
 * refresh state. It then calls requestData, which sends the keyword, the page index and the user's
 * first club id to MyPresenter.cutLogPage. The result comes back through the BaseView callbacks:
 * onSuccess replaces the list on a refresh or appends on a later page. It advances currentPage
 * only while pages return rows.
 */
package com.dordanix.ui.activity.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.BillCommissionAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.CutLogPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class BillCommissionSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Mirrors the adapter's rows: reset on a refresh, appended on later pages.
     */
    var dataList = ArrayList<CutLogPageBean.DataDTO.RowsDTO>()
    /**
     * Passes this activity as the view, so responses arrive in onSuccess and onFailed.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun getContent(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.search_edt).isFocusable = true
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        // Together with the focus request above, this shows the keyboard as soon as the screen
        // opens.
        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    override fun initView() {
        super.initView()

        recyclerView.visibility = View.VISIBLE
        // Sets this screen's empty-view text; no request is sent until the user searches.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无搜索内容～"
        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener { finish() }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener {
            toSearch()
        }
        // Only the key-down half of Enter triggers a search, so one press runs it once; returning
        // false leaves the event unconsumed.
        findViewById<EditText>(R.id.search_edt).setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                toSearch()
            }
            false
        }
    }

    fun toSearch() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            TextDialog(this, "请输入搜索内容").show()
            return
        }
        ToolUtil.hintKeyBoard(this)
        refreshLayout.isRefreshing = true
        // Starting from page 1 in refresh state makes onSuccess replace the old results instead of
        // appending to them.
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return BillCommissionAdapter(R.layout.bill_commission_item, this)
    }

    /**
     * Keyword of the current result set; load-more requests reuse it even if the field has been
     * edited since.
     */
    private var searchKeyword = ""

    override fun requestData() {
        // The keyword is read from the field on refresh and kept for later pages.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            searchKeyword = findViewById<EditText>(R.id.search_edt).text.toString()
        }
        // Stops the spinner started by toSearch or a pull-to-refresh, since no response will
        // arrive to stop it.
        if (TextUtils.isEmpty(searchKeyword)) {
            refreshLayout.isRefreshing = false
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        // Page size is 20 and the index is currentPage: after two pages have returned rows,
        // currentPage is 3 and the next request asks for the third page of 20.
        map["limit"] = 20
        map["index"] = currentPage
        map["cutUid"] = Constants.userData.id
        map["clubId"] = Constants.userData.joinClubList[0].clubId
        map["startTime"] = ""
        map["endTime"] = ""
        map["keyword"] = searchKeyword
        myPresenter.cutLogPage(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            else -> {}
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_personnel_search
    }

    override fun onSuccess(model: T) {
        // The spinner and loading state are cleared before the type check, so they stop for any
        // model type.
        dismissLoading()
        refreshLayout.isRefreshing = false
        if (model is CutLogPageBean) {
            val bean = model
            // Only code "0" counts as success; any other code shows the bean's message and leaves
            // the list unchanged.
            if (bean.code == "0") {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(bean.data.rows)
                } else {
                    dataList.addAll(bean.data.rows)
                    (mAdapter as BillCommissionAdapter).addData(bean.data.rows)
                }
                // A non-empty page re-enables load-more and moves to the next index; an empty page
                // marks the end of the list for the adapter, and currentPage stays where it is.
                if (bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                Toaster.show(bean.msg)
            }
        }
    }

    /**
     * Clears only the refresh indicator and shows the message; the list and currentPage are left
     * as they were.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }
}
