/*
 * Searches a club's commission settlement records by keyword, filtered by the settlement status
 * picked from the launching intent's "type" extra. A search from the button or the Enter key
 * checks the field, hides the keyboard, resets paging to page 1 in refresh state and calls
 * requestData, which sends the request through the presenter. Results arrive in onSuccess, which
 * either replaces or appends to both dataList and the adapter. dataList holds the rows in adapter
 * order, so item clicks can look up a record id by position.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.CommissionRecordDetailActivity
import com.dordanix.ui.adapter.CommissionRecordAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.ClubCutSettlePageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class CommissionRecordSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var type: Int = 0
    var dataList = ArrayList<ClubCutSettlePageBean.DataDTO.RowsDTO>()
    var myPresenter: MyPresenter<*>

    init {
        this.myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取焦点，弹出软键盘
        findViewById<EditText>(R.id.search_edt).isFocusable = true
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        window.setSoftInputMode(5)
    }

    override fun initView() {
        super.initView()
        type = intent.getIntExtra("type", 0)
        recyclerView.visibility = View.VISIBLE
        val empty = mAdapter.emptyView
        val empty_txt = empty.findViewById<TextView>(R.id.empty_txt)
        empty_txt.text = "您还没有搜索数据呐～"
        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener { finish() }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener { toSearch() }
        // Only the ACTION_DOWN of Enter starts a search, so the matching key-up does not fire a
        // second request; returning false leaves the event unconsumed.
        findViewById<EditText>(R.id.search_edt).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                toSearch()
            }
            false
        })
    }

    /**
     * Every explicit search restarts from page 1 in refresh state, so onSuccess replaces the old
     * results instead of appending to them.
     */
    fun toSearch() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).getText().toString())) {
            TextDialog(this, "请输入搜索内容").show()
            return
        }
        ToolUtil.hintKeyBoard(this) //关闭软键盘
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return CommissionRecordAdapter(R.layout.commission_record_item, this)
    }

    private var searchKeyword = ""

    override fun requestData() {
        // The keyword is read from the field on refresh and kept for later pages.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            // Later load-more pages reuse the stored keyword, so editing the field after a search
            // does not mix keywords across pages.
            searchKeyword = findViewById<EditText>(R.id.search_edt).getText().toString()
        }
        // With no keyword, for example a pull-to-refresh on an empty field, only the spinner is
        // stopped and no request is sent.
        if (TextUtils.isEmpty(searchKeyword)) {
            refreshLayout.isRefreshing = false
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["index"] = currentPage
        map["limit"] = 20
        // The !! throws if the launching intent carries no "clubId" extra.
        map["clubId"] = intent.getStringExtra("clubId")!!
        // Type 0, 1 and 2 map to TO_BE_SETTLED, IN_SETTLE and SETTLED; any other value sends no
        // settleStatus at all.
        if (type == 0) {
            map["settleStatus"] = "TO_BE_SETTLED"
        } else if (type == 1) {
            map["settleStatus"] = "IN_SETTLE"
        } else if (type == 2) {
            map["settleStatus"] = "SETTLED"
        }
        map["keyword"] = searchKeyword
        myPresenter.clubCutSettlePage(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.ll_details) {
            val intent = Intent(mContext, CommissionRecordDetailActivity::class.java)
            intent.putExtra("type", type)
            // position indexes dataList, which works only while dataList and the adapter hold the
            // same rows in the same order.
            intent.putExtra("cutSettleId", dataList[position].id)
            startActivity(intent)
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is ClubCutSettlePageBean) {
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // A refresh builds a fresh list so that rows from the previous keyword are
                // dropped; any other state appends the page to both lists.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as CommissionRecordAdapter).addData(model.data.rows)
                }
                // Any non-empty page advances the page counter, so a first page of 20 rows makes
                // currentPage 2; an empty page ends load-more.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        // The page counter is not advanced here, so retrying requests the same page again.
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }

    override fun getContent(): String {
        return ""
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_personnel_search
    }
}
