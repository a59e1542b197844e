/*
 * Searches by keyword among the user's direct bosses or direct members and pages through the
 * results in a list. Paging state (currentPage, refreshState, mAdapter, refreshLayout) comes from
 * BaseRecyclerActivity. toSearch resets to page 1 and calls requestData, and onSuccess then
 * replaces or appends rows in both dataList and the adapter. An intent "type" of "boss" chooses
 * both the endpoint and the detail screen that an item opens; any other value uses the member
 * endpoint and PlaytimeInfoActivity.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.PersonnelSearchAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_personnel_search.*

class PersonnelSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)

    // Holds the same rows as the adapter, so a position in onItemChildClick addresses the row that
    // was tapped.
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Focuses the search box and keeps the soft keyboard open when the screen appears.
        search_edt.setFocusable(true)
        search_edt.setFocusableInTouchMode(true)
        search_edt.requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    override fun initView() {
        super.initView()
        // The list stays hidden until the first successful reply.
        recyclerView.visibility = View.GONE
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有搜索数据呐～"
        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener {
            finish()
        }
        btn_search.setOnClickListener {
            toSearch()
        }
        // Search runs on Enter key-down; returning false lets the edit box still handle the key.
        search_edt.setOnKeyListener { view, i, keyEvent ->
            if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.action == KeyEvent.ACTION_DOWN)){
                toSearch()
            }
            return@setOnKeyListener false
        }
    }

    fun toSearch() {
        if (TextUtils.isEmpty(search_edt.text.toString())) {
            TextDialog(this,"请输入搜索内容").show()
            return
        }

        // Hides the keyboard and marks this as a refresh from page 1, so onSuccess replaces the
        // list instead of appending to it.
        ToolUtil.hintKeyBoard(this)
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_personnel_search
    }

    override fun getContent(): String {
        return ""
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return PersonnelSearchAdapter(R.layout.my_playtime_item, this)
    }

    override fun requestData() {
        // With an empty box, this only stops the refresh spinner and sends nothing.
        if (TextUtils.isEmpty(search_edt.text.toString())) {
            refreshLayout.isRefreshing = false
            return
        }

        var params = HashMap<String, Any>()
        // The server page starts at currentPage with 20 rows per page; after page 1 succeeds,
        // currentPage is 2.
        params.put("index", currentPage)
        params.put("limit", 20)
        params.put("status", "NORMAL")
        params.put("keyword", search_edt.text.toString())
        // Throws if the "type" extra is missing.
        if (intent.getStringExtra("type")!! == "boss") {
            myPresenter.direct_boos_page(params)
        } else {
            myPresenter.boos_member_page(params)
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.to_see -> {
                // A second tap in quick succession is ignored, so only one detail screen opens.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                if (intent.getStringExtra("type")!! == "boss") {
                    val i = Intent(this, BossInfoActivity::class.java)
                    i.putExtra("from", "myBoss")
                    i.putExtra("id", dataList[position].id)
                    startActivity(i)
                } else {
                    val i = Intent(this, PlaytimeInfoActivity::class.java)
                    i.putExtra("title", "直属大神")
                    i.putExtra("code", dataList[position].getUser().code)
                    i.putExtra("btn_txt", "解绑大神")
                    i.putExtra("form", "myPlaytime")

                    startActivity(i)
                }


            }
        }
    }


    override fun onSuccess(model: T) {
        when (model) {
            is PlaytimeBean -> {
                refreshLayout.isRefreshing = false
                if (model.code.equals("0")) {
                    recyclerView.visibility = View.VISIBLE
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        // A new list replaces the old rows, keeping dataList in step with
                        // setNewData.
                        dataList = ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)

                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as PersonnelSearchAdapter).addData(model.data.rows)
                    }

                    // The title shows the server's total match count, not the number of rows
                    // loaded.
                    findViewById<TextView>(R.id.titleContent).text = (if (intent.getStringExtra("type") == "boss") "直属老板(" else "直属大神(") + model.data.total + ")"


                    // A non-empty page advances currentPage for the next load; an empty page tells
                    // the adapter that no more rows remain.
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
    }

    // Only stops the spinner; rows already shown stay as they are.
    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }
}
