/*
 * Shows a searchable, paged list of a club's members and hands the chosen member's user id to
 * CustomClubExitMemberMessageHolder.onSelect, then closes. Pull-to-refresh and the Enter key reset
 * the search to page 1 in STATE_REFRESH. Load-more keeps currentPage and switches to
 * STATE_LOADMORE. initData sends one query built from these fields, and onSuccess either replaces
 * or appends rows depending on refreshState. It only advances currentPage when the page is not
 * empty. Opening the screen also empties the shared Constants.select_Member list.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.NewMemberAdapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.ToolUtil
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomClubExitMemberMessageHolder
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_new_select_member.*

class NewSelectMemberActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    var mAdapter: NewMemberAdapter? = null

    // Holds the same rows as the adapter in the same order, so onItemChildClick can turn a
    // position into a member.
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = ArrayList()

    // This 1-based page index is sent as "index". After refresh, page 1 returns 30 rows and
    // currentPage becomes 2, so the next load-more asks for page 2. An empty page leaves it
    // unchanged.
    var currentPage = 1
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    // Chooses between replacing and appending in onSuccess, and decides whether onFailed marks the
    // load-more footer as failed.
    var refreshState = Constants.RefreshState.STATE_REFRESH

    override fun initView() {
        super.initView()

        // Replaces the shared selection list with an empty one each time this screen is built.
        Constants.select_Member= ArrayList()

        member_list.layoutManager = LinearLayoutManager(this)
        mAdapter = NewMemberAdapter(R.layout.select_member_item, this)
        mAdapter!!.onItemChildClickListener = this
        mAdapter!!.openLoadAnimation()
        refreshLayout.setColorSchemeResources(R.color.purple_500, R.color.purple_500)
        refreshLayout.setOnRefreshListener {

            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            initData()
        }

        mAdapter!!.setOnLoadMoreListener({

            // currentPage is not touched here, so the next page after the last successful one is
            // asked for.
            refreshState = Constants.RefreshState.STATE_LOADMORE
            initData()

        }, member_list)
        member_list.adapter = mAdapter

        // Enter key starts a new search with the typed keyword
        select_member.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // An empty keyword is ignored on Enter. Pull-to-refresh still sends whatever text
                // is there, including none.
                if (select_member.text.toString().isNotEmpty()) {

                    ToolUtil.hintKeyBoard(this)
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    member_list.removeAllViews()
                    initData()

                }
            }
            // Returning false leaves the key event unconsumed, so the text field still handles it
            // as usual.
            false
        }

        close_btn.setOnClickListener(this)

    }

    override fun initData() {
        super.initData()

        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 30
        // The club id comes from the "clubIds" extra, and !! throws if the screen was opened
        // without it.
        map["clubId"] = intent.getStringExtra("clubIds")!!
        // The keyword is read at send time, so a load-more uses the text currently typed, not the
        // text of the first search.
        map["keyword"] = select_member.text.toString()
        map["status"]="NORMAL"

        myPresenter.club_member(map)
    }

    override fun onClick(v: View?) {
        when (v) {
            close_btn -> {
                this.finish()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {

            refreshLayout.isRefreshing = false

            if (model.code == "0") {


                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as NewMemberAdapter).addData(model.data.rows)
                }

                // Only an empty page ends loading. A page shorter than 30 rows still allows one
                // more request, which then comes back empty.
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

    @Suppress("UNCHECKED_CAST")
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        // The footer is marked failed only for a load-more. A failed refresh just clears the
        // spinner and shows the message.
        if (refreshState == Constants.RefreshState.STATE_LOADMORE) {
            mAdapter!!.loadMoreFail()
        }
        showMsg(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        if (view!!.id == R.id.item_view) {

            // Reports the selected row's user id, then closes this screen right away.
            CustomClubExitMemberMessageHolder.onSelect(dataList[position].user.id)

            finish()

        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_new_select_member
    }
}
