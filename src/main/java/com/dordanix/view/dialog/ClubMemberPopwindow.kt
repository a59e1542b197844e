/*
 * Shows a full-screen popup that lists club members page by page, lets the user tick members one
 * at a time or all at once, and submits the ticked set with the amounts and push time given to the
 * constructor. Pull-down, the search key and clearing the search box all reset the page to 1 and
 * set refreshState to STATE_REFRESH before calling requestData, while load-more only switches the
 * state so the next page is appended. The presenter is built with this popup as its BaseView, and
 * onSuccess tells a member page (PlaytimeBean) apart from the commit result (BaseBean). dataList
 * mirrors the adapter's rows, and selectList holds the ticked rows that become customList on
 * commit.
 */
package com.dordanix.view.dialog

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ClubMemberAdapter
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.model.PlaytimeBean.DataBean.RowsBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants.RefreshState
import com.zallenex.svga.utils.LoadingDialog

/**
 * Rows whose user id is in idLis arrive pre-ticked; listener is called only after a commit returns
 * code "0".
 */
class ClubMemberPopwindow<T>(val mActivity: Activity, val clubid: String, val push_time: String, val maleAmount: String, val femaleAmount: String, val idLis: ArrayList<String>, val listener: OnAddMemberListener) : PopupWindow(), View.OnClickListener, BaseView<T>, BaseQuickAdapter.OnItemChildClickListener {

    var mAdapter: ClubMemberAdapter? = null
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.context, this)
    var loadingDialog: LoadingDialog? = null
    /**
     * Kept in the same order as the adapter so child-click positions index it directly; replaced
     * on refresh, appended on load-more.
     */
    var dataList = ArrayList<RowsBean>()
    var refreshState = RefreshState.STATE_REFRESH //刷新状态，默认下拉刷新
    /**
     * Next page to request; it grows only after a non-empty page, so after pages 1 and 2 both
     * return rows it is 3.
     */
    var currentPage = 1
    /**
     * Flipped only by the select-all click; refreshing the list does not change it.
     */
    var allSelect = false
    /**
     * Ticked rows in click order; the commit sends exactly these.
     */
    var selectList = ArrayList<RowsBean>()

    init {
        // The throwaway LinearLayout parent lets the root's layout params resolve without
        // attaching the view.
        this.contentView = LayoutInflater.from(mActivity).inflate(R.layout.club_member_popwindoe, LinearLayout(mActivity), false)
        loadingDialog = LoadingDialog(mActivity)
        contentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mActivity)
        mAdapter = ClubMemberAdapter(R.layout.club_member_item, mActivity)
        mAdapter!!.setOnItemChildClickListener(this)

        contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.purple_500, R.color.purple_500)
        // Pull-down drops the current selection and reloads from page 1.
        contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            selectList = ArrayList()
            currentPage = 1
            refreshState = RefreshState.STATE_REFRESH
            requestData()
        }
        // currentPage is not touched here because onSuccess already advanced it after the last
        // non-empty page.
        mAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            refreshState = RefreshState.STATE_LOADMORE
            requestData()
        }, contentView.findViewById<RecyclerView>(R.id.recyclerView))
        contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        contentView.findViewById<EditText>(R.id.edt_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Blank or whitespace-only input only shows a toast; returning true consumes the
                // action either way, other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(contentView.findViewById<EditText>(R.id.edt_search).text.toString().trim())) {
                        ToastUtils.showShort("请输入您想要搜索的昵称")
                        return true
                    }
                    ToolUtil.hintKeyBoard(mActivity)
                    selectList = ArrayList()
                    contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                    currentPage = 1
                    refreshState = RefreshState.STATE_REFRESH
                    requestData()
                    return true
                }
                return false
            }

        })
        contentView.findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reloads only when the box becomes empty, restoring the unfiltered list; typing
                // itself never sends a request.
                if (TextUtils.isEmpty(contentView.findViewById<EditText>(R.id.edt_search).text.toString())) {
                    selectList = ArrayList()
                    contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                    currentPage = 1
                    refreshState = RefreshState.STATE_REFRESH
                    requestData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        contentView.findViewById<TextView>(R.id.close_btn).setOnClickListener(this)
        contentView.findViewById<View>(R.id.other_view).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.select_all).setOnClickListener(this)
        contentView.findViewById<BLTextView>(R.id.btn_commit).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.select_all).setOnClickListener(this)
        // First page is requested during construction, before the popup is shown.
        requestData()
        // 设置弹窗宽高
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹窗可点击
        setBackgroundDrawable(BitmapDrawable())

        setOutsideTouchable(true)
        this.isFocusable = true

        //设置动画
        this.animationStyle = R.style.take_tab_anim
        // ARGB with alpha 0x80 gives a half-transparent black backdrop and replaces the
        // BitmapDrawable set above.
        val dw = ColorDrawable(0x80000000.toInt())
        setBackgroundDrawable(dw)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_btn -> this.dismiss()
            R.id.other_view -> this.dismiss()

            // Toggles every loaded row; selectList becomes either empty or a copy of dataList, and
            // the button shows its size.
            R.id.select_all -> {
                if (allSelect) {
                    allSelect = false
                    for (bean in dataList) {
                        bean.isSelect = false
                    }
                    selectList = ArrayList()
                } else {
                    allSelect = true
                    for (bean in dataList) {
                        bean.isSelect = true
                    }
                    selectList = ArrayList()
                    selectList.addAll(dataList)
                }
                mAdapter!!.notifyDataSetChanged()
                contentView.findViewById<BLTextView>(R.id.btn_commit).text = "确认（" + selectList.size + "）"
            }
            R.id.btn_commit -> {
                val map = HashMap<String, Any>()
                map["clubId"] = clubid
                map["maleAmount"] = maleAmount
                map["femaleAmount"] = femaleAmount
                // Only the exact value "月初" maps to FIRST_DAY_OF_MONTH; any other push_time maps
                // to LAST_DAY_OF_MONTH.
                if (push_time == "月初") {
                    map["pushTime"] = "FIRST_DAY_OF_MONTH"
                } else {
                    map["pushTime"] = "LAST_DAY_OF_MONTH"
                }
                val list = ArrayList<HashMap<String, Any>>()
                // Each ticked member is sent with amount "0".
                for (bean in selectList) {
                    val map1 = HashMap<String, Any>()
                    map1["memberId"] = bean.id
                    map1["amount"] = "0"
                    list.add(map1)
                }
                map["customList"] = list
                // The dialog is hidden again in onSuccess for a BaseBean or in onFailed.
                loadingDialog!!.show()
                myPresenter.group_fee(map)
            }
        }
    }

    override fun onSuccess(model: T) {
        if (model is PlaytimeBean) {
            // The spinner stops for any member page, whatever its code.
            contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false

            if (model.code == "0") {
                for (bean in model.data.rows) {
                    // user must be non-null here or !! throws; ticks are applied before the rows
                    // reach the adapter, so they show on first bind.
                    if (idLis.contains(bean.user!!.id)) {
                        bean.isSelect = true
                        selectList.add(bean)
                    }
                }
                if (refreshState == RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    mAdapter!!.addData(model.data.rows)
                }
                // An empty page ends load-more; a non-empty one, even if shorter than 20, allows
                // another request.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        } else if (model is BaseBean) {
            // On a non-zero code the loading dialog closes but the popup stays open.
            loadingDialog!!.dismiss()
            if (model.code == "0") {
                listener.toAddMember()
                this.dismiss()
            }
        }
    }

    /**
     * Shared by both the member request and the commit, so it stops both indicators.
     */
    override fun onFailed(msg: String?) {
        loadingDialog!!.dismiss()
        contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        ToastUtils.showShort(msg)
    }

    /**
     * Builds the member query from currentPage with 20 rows per page and NORMAL status.
     */
    fun requestData() {
        ToolUtil.hintKeyBoard(mActivity)
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["status"] = "NORMAL"
        // The keyword is sent exactly as typed, without trimming, and only when non-empty.
        if (!TextUtils.isEmpty(contentView.findViewById<EditText>(R.id.edt_search).text.toString())) {
            map["keyword"] = contentView.findViewById<EditText>(R.id.edt_search).text.toString()
        }
        myPresenter.club_member(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.select -> {
                // position indexes dataList, which holds the same rows as the adapter; a second
                // click on a row unticks it and removes it from selectList.
                if (dataList[position].isSelect == true) {
                    dataList[position].isSelect = false
                    selectList.remove(dataList[position])
                } else {
                    dataList[position].isSelect = true
                    selectList.add(dataList[position])
                }

                mAdapter!!.notifyDataSetChanged()
                // The button label shows the current number of ticked rows.
                contentView.findViewById<BLTextView>(R.id.btn_commit).text = "确认（" + selectList.size + "）"

            }
        }
    }

    interface OnAddMemberListener {
        fun toAddMember()
    }
}
