/*
 * Lets the user pick club members from a paged, searchable list and collects them in the shared
 * Constants.select_Member list, which is shown as a six-column grid above the list.
 * Pull-to-refresh, the Enter key and load-more each set currentPage and refreshState and then call
 * initData, whose club_member reply arrives in onSuccess. Tapping a list row moves that member
 * into the selection, and tapping a grid image moves it back. Confirm returns RESULT_OK with no
 * Intent data, so the caller must read the selection from Constants.select_Member.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.annotation.SuppressLint
import android.app.Activity
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.Img03Adapter
import com.dordanix.ui.adapter.MemberAdapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_select_member.*

class SelectMemberActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    var mAdapter: MemberAdapter? = null
    // Holds the rows shown in mAdapter, in the same order. onItemChildClick indexes it with the
    // adapter position, so every add or remove is applied to both.
    var dataList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    var imgAdapter: Img03Adapter? = null
    // Next page to request: 1 after a refresh, then raised by one after each non-empty page.
    var currentPage = 1
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    // Tells onSuccess whether the arriving page replaces the list or is appended to it.
    var refreshState = Constants.RefreshState.STATE_REFRESH

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Each visit starts with an empty selection. This must run before setNewData below so the
        // grid is bound to the new list.
        Constants.select_Member = ArrayList()
        my_list.layoutManager = GridLayoutManager(this, 6)
        imgAdapter = Img03Adapter(R.layout.img_item03, this)
        imgAdapter!!.setOnItemChildClickListener(this)
        my_list.adapter = imgAdapter
        // The grid shows Constants.select_Member itself, which is why onItemChildClick only calls
        // notifyDataSetChanged on imgAdapter after changing that list.
        imgAdapter!!.setNewData(Constants.select_Member)
        member_list.layoutManager = LinearLayoutManager(this)
        mAdapter = MemberAdapter(R.layout.select_member_item, this)
        mAdapter!!.setOnItemChildClickListener(this)
        mAdapter!!.openLoadAnimation()
        refreshLayout.setColorSchemeResources(R.color.purple_500, R.color.purple_500)
        refreshLayout.setOnRefreshListener {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            initData()
        }
        mAdapter!!.setOnLoadMoreListener({
            refreshState = Constants.RefreshState.STATE_LOADMORE
            initData()
        }, member_list)
        member_list.adapter = mAdapter
        // Enter with non-empty text searches from page 1 using that keyword. Enter on empty text
        // does nothing, while pull-to-refresh reloads with whatever the box holds, including
        // nothing.
        select_member.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
//                隐藏键盘
                if (select_member.text.toString().isNotEmpty()) {
                    ToolUtil.hintKeyBoard(this)
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    member_list.removeAllViews()
                    initData()
                }
            }
            // Returning false leaves the key event unconsumed, so the field still handles it.
            false
        }
        close_btn.setOnClickListener(this)
        confirm.setOnClickListener(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_select_member
    }

    override fun initData() {
        super.initData()
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 30
        // The clubId extra is required; the !! throws if the caller left it out.
        map["clubId"] = intent.getStringExtra("clubId")!!
        map["keyword"] = select_member.text.toString()
        map["status"] = "NORMAL"
        myPresenter.club_member(map)
    }

    override fun onClick(v: View?) {
        if (v == close_btn) {
            finish()
        } else if (v == confirm) {
            if (Constants.select_Member.size < 1) {
                ToastUtils.showShort("请选择罚款成员")
                return
            }
            // The screen closes with RESULT_OK only when at least one member is selected.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            val bean = model
            // Any code other than "0" shows the server message and leaves the list and the paging
            // state untouched.
            if (bean.code.equals("0")) {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // A refresh builds a fresh dataList, so rows from earlier pages or earlier
                    // searches are dropped.
                    dataList = java.util.ArrayList<PlaytimeBean.DataBean.RowsBean>()
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(bean.data.rows)
                } else {
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.addData(bean.data.rows)
                }
                // Paging example: a refresh sets currentPage to 1, and 30 rows raise it to 2. A
                // load-more of 12 rows raises it to 3, and the next load-more returning 0 rows
                // calls loadMoreEnd, so no further pages are requested.
                if (bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage += 1
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(bean.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_view -> {
                // Here position indexes dataList. Picking yourself, or a member whose user id is
                // already selected, opens a dialog and changes nothing.
                if (dataList[position].user.id == Constants.USER_ID) {
                    TextDialog(this, "不能惩罚自己哦！").show()
                    return
                }
                for (member in Constants.select_Member) {
                    if (member.user.id == dataList[position].user.id) {
                        TextDialog(this, "不能重复选择哦！").show()
                        return
                    }
                }
                // The member moves from the list into the selection, and the confirm label shows
                // the new count.
                Constants.select_Member.add(dataList[position])
                imgAdapter!!.notifyDataSetChanged()
                dataList.removeAt(position)
                mAdapter!!.remove(position)
                confirm.text = "确定(${Constants.select_Member.size})"
            }
            R.id.imge_view -> {
                // Here position indexes Constants.select_Member. The member is put back at the top
                // of both dataList and the list, and it is read before removeAt so the same entry
                // is moved.
                dataList.add(0, Constants.select_Member[position])
                mAdapter!!.addData(0, Constants.select_Member[position])
                mAdapter!!.notifyDataSetChanged()
                Constants.select_Member.removeAt(position)
                imgAdapter!!.notifyDataSetChanged()
                confirm.text = "确定(${Constants.select_Member.size})"
            }
        }
    }
}
