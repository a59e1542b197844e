/*
 * Shows a paged, searchable list of normal-status club members and returns the tapped member to
 * the caller. requestData asks the presenter for page currentPage of 20 rows, and onSuccess either
 * replaces or extends both dataList and the adapter depending on refreshState, advancing
 * currentPage after each non-empty page. A search action or clearing the search field resets to
 * page 1 in refresh state before requesting. Tapping a row's item_ll finishes with result code
 * 1001 carrying that member's user id and name.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.AddClubMemberReportAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 添加汇报陪玩
 */
class AddReportPlayActivity<T> : BaseRecyclerActivity(),BaseView<T> {

    override fun setLayoutId(): Int {
        return R.layout.activity_add_report_play
    }

    var pagerAdapter: PagerAdapter? = null
    /**
     * Rows in display order, kept in step with the adapter so a click position indexes the same
     * member.
     */
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = ArrayList()

    /**
     * onSuccess casts mAdapter to AddClubMemberReportAdapter when appending, so the two types must
     * match.
     */
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return AddClubMemberReportAdapter(R.layout.club_add_repoort_member_item,this@AddReportPlayActivity)
    }
    override fun getContent(): String? {
        return "添加结算大神"
    }

    // Keyword of the list currently shown, reused when further pages are loaded.
    private var searchKeyword = ""

    override fun requestData() {
        // Each page request shows loading and hides the keyboard; onSuccess or onFailed clears
        // both the loader and the refresh spinner.
        showLoading()
        ToolUtil.hintKeyBoard(this)
        var params  = HashMap<String,Any>()
        // currentPage is 1 on a refresh and is raised by onSuccess after each non-empty page, e.g.
        // a first page of 20 rows makes the next load ask for index 2.
        params["index"] = currentPage
        params["limit"] = 20
        params["status"] = "NORMAL"
        // The keyword is read from the field on refresh and kept for later pages. It is sent
        // untrimmed and only when not empty. An empty keyword lists all members.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            searchKeyword = findViewById<EditText>(R.id.edt_search).text.toString()
        }
        if (!TextUtils.isEmpty(searchKeyword)){
            params["keyword"] = searchKeyword
        }
        myPresenter.club_member_detail((params))
    }
   // 选择的陪玩数据集合
    var selectList = java.util.ArrayList<PlaytimeBean.DataBean.RowsBean>()
    override fun initView() {
        super.initView()

        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).setText("暂无要添加的大神")

        refreshLayout!!.isRefreshing = true

        findViewById<EditText>(R.id.edt_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Searching with a blank or whitespace-only field only shows a toast; the
                    // stored keyword is left unchanged.
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_search).text.toString().trim())) {
                        ToastUtils.showShort("请输入您想要搜索的昵称")
                        return true
                    }

                    ToolUtil.hintKeyBoard(this@AddReportPlayActivity)
                    // Resetting page and state before requestData makes it read the field again
                    // and replace the list rather than append.
                    selectList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
                    refreshLayout!!.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                    return true
                }
                return false
            }

        })

        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                // Clearing the field reloads page 1 with an empty keyword, so the full member list
                // comes back without pressing search.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_search).text.toString())){
                    selectList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
                    refreshLayout!!.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_ll -> {
                // dataList holds the same rows as the adapter, so position picks the tapped
                // member.
                val bean = dataList[position]
                val intent = Intent()
                intent.putExtra("userId", bean.user.id)
                intent.putExtra("userName", bean.user.name)
                // Result code 1001 with userId and userName is what the caller receives.
                setResult(1001, intent)
                finish()
            }
        }
    }


    //****************请求成功**************//
    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout!!.isRefreshing = false
        if (model is PlaytimeBean) {
            // code is compared as the string "0"; any other code shows msg and leaves the list as
            // it is.
            if (model.code.equals("0")) {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // A refresh swaps in a new list so rows from an earlier keyword do not remain.
                    dataList =  java.util.ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    // Later pages append to both dataList and the adapter in the same order.
                    dataList.addAll(model.data.rows)
                    (mAdapter as AddClubMemberReportAdapter).addData(model.data.rows)
                }
                // An empty page ends loading more and leaves currentPage unchanged; a non-empty
                // page, even under 20 rows, still allows one more load.
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
            }else{
                ToastUtils.showLong(model.msg)
            }
        }
    }

    //****************请求失败**************//
    override fun onFailed(msg: String) {
        // A failure stops the spinner and loader but keeps currentPage, so the next load asks for
        // the same page again.
        refreshLayout!!.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    /**
     * Presenter bound to this activity; club_member_detail replies come back to onSuccess or
     * onFailed.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this as BaseView<Any>)




}
