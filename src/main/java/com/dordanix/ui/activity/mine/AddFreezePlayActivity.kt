/*
 * Lets the user pick a member from a paged, searchable list and a date-time, then sends a freeze
 * request for that member with the chosen time as the unfreeze time. requestData builds the query
 * map and hands it to the presenter. The answer comes back through onSuccess or onFailed: a
 * PlaytimeBean fills or extends the list, and a BaseBean ends the submit. The ids passed in under
 * "id_list" mark matching rows as selected whenever the list is refreshed. currentPage and
 * refreshState are shared across these calls and decide whether a response replaces the list or is
 * appended to it.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.AddClubMemberFreezeAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

import java.util.Date

//添加要冻结的大神
class AddFreezePlayActivity<T> : BaseRecyclerActivity(), View.OnClickListener, BaseView<T> {

    var pagerAdapter: PagerAdapter? = null
    var start_dialog: DatePickDialog? = null
    /**
     * Kept in step with the adapter's rows, so an adapter position can index straight into it.
     */
    var dataList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var selectPosition: Int = -1
    /**
     * Rows currently chosen; commit reads the user id of its first entry.
     */
    var selectList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    /**
     * Seeds the picker, so it opens at the last picked time, or at the moment the screen was
     * created if nothing was picked yet.
     */
    var startDate: Date = Date()
    /**
     * Empty means no time was picked yet; commit refuses to send while it stays empty.
     */
    var selectTime: String = ""
    /**
     * Compared against each row's user id on every refresh to restore earlier selections.
     */
    var selectListId = ArrayList<String>()


    override fun getContent() = "添加冻结大神"

    override fun setLayoutId() = R.layout.activity_add_freeze_play


    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return AddClubMemberFreezeAdapter(R.layout.club_add_freeze_member_item, this)
    }


    // Keyword of the list currently shown, reused when further pages are loaded.
    private var searchKeyword = ""

    /**
     * Asks for page currentPage, 20 rows at a time, limited to status NORMAL. The keyword is added
     * only when it is non-empty.
     */
    override fun requestData() {
        showLoading()
        ToolUtil.hintKeyBoard(this)
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["status"] = "NORMAL"
        // The keyword is read from the field on refresh and kept for later pages. It is sent
        // untrimmed here, unlike the emptiness check in the search action.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            searchKeyword = findViewById<EditText>(R.id.edt_search).text.toString()
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            map["keyword"] = searchKeyword
        }
        myPresenter.club_member_detail(map)
    }


    override fun initView() {
        super.initView()
        // The caller must pass a string list under "id_list"; if that extra is missing, this line
        // throws.
        selectListId.addAll(intent.getStringArrayListExtra("id_list")!!)

        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无要添加的大神"
        refreshLayout.isRefreshing = true
        findViewById<TextView>(R.id.select_time).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_commit).setOnClickListener(this)
        initStartDate()

        findViewById<EditText>(R.id.edt_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed here, so input made only of spaces counts as empty and no request is
                // sent.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_search).text.toString().trim())) {
                    ToastUtils.showShort("请输入您想要搜索的昵称")
                    return@setOnEditorActionListener true
                }

                ToolUtil.hintKeyBoard(this)
                refreshLayout.isRefreshing = true // 主动刷新一次
                // Back to page 1 in refresh state, so requestData rereads the field and onSuccess
                // replaces the list rather than appending to it.
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData() // 刷新
                return@setOnEditorActionListener true
            }
            false
        }


        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field reloads the unfiltered list, since the refresh rereads the
                // now-empty text and leaves out the keyword.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_search).text.toString())) {
                    refreshLayout.isRefreshing = true // 主动刷新一次
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData() // 刷新
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }




    override fun onClick(v: View) {
        when (v.id) {
            R.id.select_time -> {//选择冻结时间
                if (AntiDoubleClickHelper.isFastClick()) return

                // start_dialog is built by initStartDate inside initView, which must run before
                // this click can happen.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            R.id.btn_commit -> { //完成
                if (AntiDoubleClickHelper.isFastClick()) return

                // Member is checked before time, so with neither chosen only the member prompt
                // shows.
                if (selectList.size == 0) {
                    Toaster.show("请选择要添加的大神！")
                    return
                }
                if (selectTime == "") {
                    Toaster.show("请选择冻结时间！")
                    return
                }
                showLoading()
                val map = HashMap<String, Any>()
                map["unfreezeTime"] = selectTime
                map["userId"] = selectList[0].user.id

                myPresenter.freeze(map)
            }
            else -> {
            }
        }
    }


    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.item_ll -> {
                // Rebuilt on every tap, so afterwards it holds at most the tapped row, and only if
                // the tap turned that row's flag on.
                selectList = ArrayList()
                (adapter as AddClubMemberFreezeAdapter).setSelectedPosition(position)
                val bean = dataList[position]
                bean.isSelect = !bean.isSelect
                if (bean.isSelect)
                    selectList.add(bean)
                else {
                    selectList.remove(bean)
                }
                mAdapter.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }


    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择冻结时间")
        start_dialog!!.setType(DateType.TYPE_YMDHM)
        start_dialog!!.setMessageFormat("yyyy-MM-dd HH:mm")
        // The picked text, in the yyyy-MM-dd HH:mm form set above, is kept as is for the request
        // and parsed into startDate for the next opening.
        start_dialog!!.setOnSureLisener {
            startDate = DateUtil.StrToDate4(it)
            selectTime = it
            findViewById<TextView>(R.id.select_time).text = it
            start_dialog!!.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dispatches on the response type: PlaytimeBean is tested first, so a list response never
     * reaches the BaseBean branches.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        if (model is PlaytimeBean) {
            if (model.code == "0") {
                //刷新时才把之前选中的加入选择列表，上拉加载时不加
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    //首先把之前选中的数据加入进选择列表中
                    for (index in selectListId) {
                        // Each row whose user id appears in selectListId is flagged and appended
                        // to selectList, which is not cleared here.
                        for (index2 in model.data.rows) {
                            if (index2.user.id == index) {
                                index2.isSelect = true
                                selectList.add(index2)
                            }
                        }
                    }
                    // A fresh list, so positions match the data just handed to the adapter.
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as AddClubMemberFreezeAdapter).addData(model.data.rows)
                }

                // The page advances only when rows came back. For example, a refresh returning 20
                // rows moves currentPage from 1 to 2; if page 2 then returns 0 rows, loading ends
                // and currentPage stays at 2.
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }


            } else {
                // Marks a failed page only when a load-more is in progress; a failed refresh just
                // shows the message.
                if (mAdapter.isLoading) mAdapter.loadMoreFail()
                ToastUtils.showLong(model.msg)
            }
        } else if (model is BaseBean && model.code == "0") {
            Toaster.show("添加成功")
            // A successful freeze returns RESULT_OK to the caller and closes the screen.
            setResult(RESULT_OK)
            finish()
        } else if (model is BaseBean) {
            Toaster.show(model.msg)
        }
    }

    /**
     * Clears both the refresh spinner and the loading dialog, so neither stays up after a network
     * failure.
     */
    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        if (mAdapter.isLoading) mAdapter.loadMoreFail()
        dismissLoading()
        ToastUtils.showLong(msg)
    }


}
