/*
 * Runs a keyword search over the gift reports of the user's first joined club and pages the
 * results into the adapter from BaseRecyclerActivity. A search, or a successful refuse or delete,
 * resets currentPage to 1 and refreshState to refresh before calling requestData. In refresh state
 * the page reply replaces the rows; in any other state it appends them. currentPage moves on only
 * when a page brings rows. Refuse and delete each go through a confirm dialog first, and their
 * BaseBean reply with code 0 reloads page 1, so the changed row shows its new state.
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
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ReportCloseGiftAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubitPageBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 礼物报备搜索（结算页）: the search opened from the second tab of GiftReportActivity ("type" "1").
 * It searches the club's gift reports through reportSettlePage and lists them with
 * ReportCloseGiftAdapter. An unpaid report can be refused, any other one deleted.
 */
class GiftReportCloseSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Keeps its own copy of the rows shown so far. A refresh reply rebuilds it and each appended
     * page adds to it. The adapter is handed the reply's rows list, not this list.
     */
    var dataList = arrayListOf<ReportSubitPageBean.DataDTO.RowsDTO>()

    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Set from the intent's "type" extra in getMineOrderAdapter, defaulting to "1", and passed on
     * to the adapter.
     */
    var type = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The search box takes focus on open and the soft keyboard is asked to show, so typing can
        // start at once.
        findViewById<EditText>(R.id.search_edt).isFocusable = true
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun getContent(): String {
        return ""
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift_report_close_search
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        // Read just before the adapter is built, so the adapter gets the caller's value. A missing
        // extra gives "1".
        type = intent.getStringExtra("type") ?: "1"
        return ReportCloseGiftAdapter(
            R.layout.report_close_item,
            type,
            object : ReportCloseGiftAdapter.onBtnClickListener {
                override fun btnDetail(
                    adapterPosition: Int,
                    fromName: String?,
                    giftName: String?,
                    count: String?,
                    createTime: String?,
                    createTime1: String?,
                    name: String?,
                    remark: String?,
                    images: MutableList<String>?
                ) {
                }

                // The adapter passes the report id and the settle status of the row.
                override fun btnCancel(adapterPosition: Int, id: String, msg: String) {
                    // Only a row whose status is TO_BE_PAID gets the refuse dialog; every other
                    // status gets the delete dialog.
                    if (msg == "TO_BE_PAID") {
                        refuseDialog("是否拒绝该报备？", id)
                    } else {
                        delDialog("是否删除此订单？", id)
                    }
                }

                override fun toToPay(adapterPosition: Int, id: String?, isPay: String?) {
                }
            },
            this,
            type
        )
    }

    /**
     * Confirming shows the loading view, sends reportGiftRefuse with this id and an empty
     * refuseReason, then closes the dialog. Cancelling only closes it.
     */
    fun refuseDialog(str: String, id: String) {
        val dialog = AlertDialog(this, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = id
                map["refuseReason"] = ""
                showLoading()
                myPresenter.reportGiftRefuse(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Same confirm flow as refuseDialog, but sends reportGiftDel with only the id.
     */
    fun delDialog(str: String, id: String) {
        val dialog = AlertDialog(this, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = id
                showLoading()
                myPresenter.reportGiftDel(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun initView() {
        super.initView()
        mAdapter.openLoadAnimation()
        mAdapter.emptyView = View.inflate(this, R.layout.item_empty, null)
        // The empty-list view gets text meant for search results.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有搜索数据呦~"
        refreshLayout.isRefreshing = true

        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener {
            finish()
        }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener {
            toSearch()
        }
        // Enter searches only on key-down, so one press sends one request. Returning false leaves
        // the key event unconsumed.
        findViewById<EditText>(R.id.search_edt).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                toSearch()
            }
            false
        }
    }

    /**
     * An empty box gets a dialog and no request. Otherwise the keyboard hides and the search
     * starts over from page 1 in refresh state, so the reply replaces the current rows rather than
     * appending to them.
     */
    fun toSearch() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            TextDialog(this, "请输入搜索内容").show()
            return
        }
        ToolUtil.hintKeyBoard(this)
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    /**
     * Nothing is asked for while the search box is empty; the spinner just stops.
     */
    override fun requestData() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            refreshLayout.isRefreshing = false
            return
        }
        val body = HashMap<String, Any>()
        // The clubId comes from the first entry of the user's joined clubs.
        val clubId = (Constants.userData.joinClubList[0] as UserInfoBean.DataBean.JoinClubBean).clubId
        body["clubId"] = clubId
        body["status"] = ""
        // index carries currentPage and limit asks for 20 rows per page.
        body["index"] = currentPage
        body["limit"] = "20"
        // The keywords go exactly as typed, without trimming.
        body["keywords"] = findViewById<EditText>(R.id.search_edt).text.toString()
        myPresenter.reportSettlePage(body)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // when takes the first branch that matches, so page replies are handled before the generic
        // BaseBean branch.
        when (model) {
            is ReportSubitPageBean -> {
                refreshLayout.isRefreshing = false
                if (model.code == "0") {
                    // A refresh reply starts the rows afresh; any other state appends the page to
                    // both the adapter and dataList.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = arrayListOf()
                        dataList.addAll(model.data.rows)
                        mAdapter.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as ReportCloseGiftAdapter).addData(model.data.rows)
                    }
                    // Paging moves on only with a non-empty page. For example, page 1 with rows
                    // sets currentPage to 2, while an empty page ends load-more and leaves
                    // currentPage where it was.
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
            is BaseBean -> {
                ToastUtils.showLong(model.msg)
                // On success the list reloads from page 1, so the refused or deleted report shows
                // its new state.
                if (model.code == "0") {
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
        }
    }

    /**
     * Stops both indicators. currentPage and the rows stay as they were, so a retry asks for the
     * same page.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }
}
