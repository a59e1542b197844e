/*
 * Searches the wallet bill list by keyword and shows the results as a paged list. initView wires
 * the back button, the search button and the Enter key. The search button and Enter key call
 * toSearch, which resets paging to page 1 in refresh state and calls requestData. requestData
 * sends the keyword, page index and fixed filters through MyPresenter, and onSuccess then replaces
 * or appends rows in both dataList and the adapter. dataList follows the adapter's rows so that
 * onItemChildClick can look up the tapped row by position.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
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
import com.dordanix.ui.adapter.LianLianBillAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.LianLianBillBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class LianLianBillSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    var dataList = ArrayList<LianLianBillBean.DataDTO.RowsDTO>()
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The search field takes focus and the window asks for the soft keyboard to stay visible,
        // so typing can start as soon as the screen opens.
        findViewById<EditText>(R.id.search_edt).isFocusable = true
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_clubbill_search
    }

    override fun initView() {
        super.initView()
        // The adapter shows this empty view whenever it holds no rows, including after a search
        // that returns none.
        mAdapter.emptyView = View.inflate(this, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无搜索内容～"
        refreshLayout.isRefreshing = true
        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener {
            finish()
        }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener {
            toSearch()
        }
        // Only the ENTER down event searches, so the up event of the same press does not search a
        // second time; returning false lets the EditText still handle the key itself.
        findViewById<EditText>(R.id.search_edt).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                toSearch()
            }
            return@setOnKeyListener false
        }
    }

    override fun getContent(): String {
        return ""
    }

    fun toSearch() {
        // A blank field shows a dialog and sends no request, so searchKeyword keeps the last
        // searched term.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            TextDialog(this@LianLianBillSearchActivity, "请输入搜索内容").show()
        } else {
            ToolUtil.hintKeyBoard(this@LianLianBillSearchActivity)
            refreshLayout.isRefreshing = true
            // Page 1 with STATE_REFRESH makes requestData re-read the field and makes onSuccess
            // replace the list rather than append to it.
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return LianLianBillAdapter(R.layout.bill_item, this)
    }

    /**
     * Keyword of the current search, set only on refresh, so load-more pages keep using the same
     * term even if the field was edited since.
     */
    private var searchKeyword = ""

    override fun requestData() {
        // The keyword is read from the field on refresh and kept for later pages.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            searchKeyword = findViewById<EditText>(R.id.search_edt).text.toString()
        }
        // With no keyword nothing is sent and only the spinner is stopped.
        if (TextUtils.isEmpty(searchKeyword)) {
            refreshLayout.isRefreshing = false
        } else {
            val map: HashMap<String, Any> = HashMap()
            map["index"] = currentPage
            // Ten rows per page; index is currentPage, which onSuccess moves on after each
            // non-empty page.
            map["limit"] = 10
            map["year"] = ""
            map["month"] = ""
            map["action"] = "ALL"
            map["walletType"] = "SETTLE"
            map["keyword"] = searchKeyword
            myPresenter.lianLianBill(map)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_view -> {
                // Withdrawal-related transaction types open the withdrawal detail screen and all
                // other types open the general bill detail screen, and both screens get the row's
                // id, title and type. position indexes dataList, so dataList must stay in step
                // with the adapter's rows.
                if (dataList[position].getTxType()
                        .equals("WITHDRAWAL") || dataList[position].getTxType()
                        .equals("RETURN_WITHDRAWAL") || dataList[position].getTxType()
                        .equals("WITHDRAWAL_RECEIVED")
                ) {
                    val intent = Intent(mContext, WithdrawalDetailsActivity::class.java)
                    intent.putExtra("id", dataList[position].getId())
                    intent.putExtra("title", dataList[position].getTitle())
                    intent.putExtra("type", dataList[position].getTxType())
                    startActivity(intent)
                } else {
                    val intent = Intent(mContext, BillDetailsActivity::class.java)
                    intent.putExtra("id", dataList[position].getId())
                    intent.putExtra("title", dataList[position].getTitle())
                    intent.putExtra("type", dataList[position].getTxType())
                    startActivity(intent)
                }

            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Only LianLianBillBean responses are handled; a code other than "0" shows the server
        // message and leaves the list unchanged.
        if (model is LianLianBillBean) {
            refreshLayout.isRefreshing = false
            val bean = model
            if (bean.getCode().equals("0")) {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // On refresh a new dataList replaces the old one, so rows from the previous
                    // search do not stay behind at their positions.
                    dataList = ArrayList()
                    dataList.addAll(bean.getData().getRows())
                    mAdapter!!.setNewData(bean.getData().getRows())
                } else {
                    dataList.addAll(bean.getData().getRows())
                    (mAdapter as LianLianBillAdapter).addData(bean.getData().getRows())
                }
                // A non-empty page moves currentPage on, for example from 1 to 2 after the first
                // 10 rows arrive; an empty page ends load-more.
                if (bean.getData().getRows().size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(bean.getMsg())
            }
        }
    }

    /**
     * A failed request only stops the spinner and shows the message; currentPage and the list are
     * left as they were.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }
}
