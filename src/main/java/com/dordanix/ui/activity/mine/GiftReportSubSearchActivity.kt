/*
 * Runs a keyword search over the first joined club's report orders and lists the results in the
 * base class's paged recycler. The search button or Enter calls toSearch, which resets paging to
 * page 1 in refresh state and calls requestData. requestData sends the keyword, club id and page
 * index through myPresenter, and the presenter answers through onSuccess or onFailed. Row buttons
 * from ReportGiftSubAdapter send accept, cancel or delete requests, the last two after a confirm
 * dialog. A BaseBean reply with code "0" reruns the search from page 1.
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
import com.dordanix.ui.adapter.ReportGiftSubAdapter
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
 * 搜索
 */
class GiftReportSubSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Holds the rows received so far. A refresh page replaces it and later pages extend it, in
     * step with the adapter.
     */
    var dataList = arrayListOf<ReportSubitPageBean.DataDTO.RowsDTO>()

    /**
     * Sends every request this screen makes and reports back to this activity as the BaseView.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var priceIsZone = false

    var mPrice = ""

    var orderIdd = ""
    /**
     * Passed unchanged as the last argument when ReportGiftSubAdapter is built.
     */
    var type="0"
    var mainOrderId=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is made focusable and given focus so that the keyboard forced open below types
        // into it.
        findViewById<EditText>(R.id.search_edt).isFocusable=true
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode=true
        findViewById<EditText>(R.id.search_edt).requestFocus()
        //进入页面时始终弹出软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initView() {
        super.initView()
        mAdapter.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        // The adapter shows this view whenever its list is empty, both before any search and after
        // a search with no hits.
        mAdapter.emptyView = View.inflate(this, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有搜索数据呦~"
        // The spinner starts on before any search runs; requestData switches it off while the
        // field is empty.
        refreshLayout.isRefreshing = true

        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener {
            finish()
        }

        findViewById<BLTextView>(R.id.btn_search).setOnClickListener {
            toSearch()
        }

        findViewById<EditText>(R.id.search_edt).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {//修改回车键功能
                toSearch()
            }
            // Returning false leaves the key event unconsumed, so the field's own key handling
            // still runs after the search starts.
            false
        })

    }

    /**
     * Empty input only shows a prompt dialog. Otherwise the keyboard is hidden and paging is
     * reset, so that the next list reply replaces the shown rows instead of appending to them.
     */
    fun toSearch(){
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())){
            TextDialog(this, "请输入搜索内容").show()
            return
        }
        ToolUtil.hintKeyBoard(this)
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {

        return ReportGiftSubAdapter(R.layout.report_sub_item, "0",object :ReportGiftSubAdapter.onBtnClickListener{
            override fun toToPay(
                position: Int,
                playerId: String?,
                orderId: String
            ) {
                val body = HashMap<String, Any>()
                body["orderId"] = orderId
                // The !! throws on a null item id before loading is shown or any request is sent.
                body["orderItemId"] = playerId!!
                showLoading()
                myPresenter.receivingOrderV3(body)
            }
            override fun btnCancel(position: Int, orderId: String, orderStatus: String) {
                // Orders still TO_BE_PAID are cancelled through reportDeleteId. Any other status
                // goes to the delete dialog, which calls reportGiftDel.
                if(orderStatus=="TO_BE_PAID"){
                    showDialog("是否取消此订单？",orderId)
                }else{
                    delDialog("是否删除此订单？",orderId)
                }
            }

            override fun btnDetail(
                position: Int,
                boosName: String?,
                gameTypeName: String?,
                orderNumber: String?,
                startTime: String?,
                endTime: String?,
                playName: String?,
                remark: String?,
                imgList: MutableList<String>?
            ) {
            }

        }, this,type)
    }

    /**
     * The left button only closes the dialog. The right button shows loading, sends reportDeleteId
     * with the given order id, then closes.
     */
    fun showDialog(str: String,playerId: String){
        //确认对话框
        val builder = AlertDialog(
             this,
            str,
            "",
            "",
            "取消",
            "确认"
        )

        builder.setListener(object :AlertDialog.BtnListener{
            override fun LeftBtnClick() {
                builder.dismiss()
            }

            override fun RightBtnClick() {
                showLoading()
                myPresenter.reportDeleteId(playerId)
                builder.dismiss()
            }

        })
        builder.show()

    }

    /**
     * Same confirm flow as showDialog, but confirming sends reportGiftDel with the id wrapped in a
     * body under "id".
     */
    fun delDialog(str: String,playerId: String){
        //确认对话框
        val builder = AlertDialog(
            this,
            str,
            "",
            "",
            "取消",
            "确认"
        )

        builder.setListener(object :AlertDialog.BtnListener{
            override fun LeftBtnClick() {
                builder.dismiss()
            }

            override fun RightBtnClick() {
                val body = HashMap<String, Any>()
                body["id"] = playerId
                showLoading()
                myPresenter.reportGiftDel(body)
                builder.dismiss()
            }

        })
        builder.show()

    }

    /**
     * With an empty field this only stops the spinner. The keyword is read on each call, so a
     * load-more after the text was edited fetches the next page for the new text.
     */
    override fun requestData() {
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())){
            refreshLayout.isRefreshing=false
            return
        }
        var body = HashMap<String, Any>()
        // Always queries the first club in the user's join list; an empty list makes this index
        // throw.
        val clubId = (Constants.userData.joinClubList[0] as UserInfoBean.DataBean.JoinClubBean).clubId
        body["clubId"] = clubId
        body["status"] = ""
        // onSuccess raises currentPage after each non-empty page, so this is the page still to
        // fetch.
        body["index"] = currentPage
        body["limit"] = "20"
        body["keywords"] = findViewById<EditText>(R.id.search_edt).text.toString()
        myPresenter.reportSubitPage(body)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is ReportSubitPageBean -> {
                refreshLayout.isRefreshing = false
                if (model.code == "0") {
                    // In refresh state both dataList and the adapter get the new rows in place of
                    // the old ones. Any other state appends.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = arrayListOf()
                        dataList.addAll(model.data.rows)
                        mAdapter.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as ReportGiftSubAdapter).addData(model.data.rows)
                    }
                    // Any non-empty page counts, even a short one. For example, 20 rows move
                    // currentPage from 1 to 2, and so do 5 rows. An empty page calls loadMoreEnd
                    // and leaves currentPage unchanged.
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

            is BaseBean->{
                // The message is toasted whatever the code. Code "0" restarts the search from page
                // 1 so that the list shows the change.
                ToastUtils.showLong(model.msg)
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
     * Every failure closes the loading dialog and stops the spinner before toasting the message.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift_report_sub_search
    }

    override fun getContent(): String {
        return ""
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }


}
