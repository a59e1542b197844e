/*
 * Searches the user's reporting orders by a typed keyword, shows the matches in a paged list, and
 * lets the user pick to-be-paid rows and pay for them in one go. The search box feeds requestData,
 * which asks the presenter for a page of results. The reply arrives in onSuccess, which either
 * replaces or appends rows depending on refreshState and then advances currentPage. Each row's
 * isSelect flag is the source of the selection, and selectList and totalAmountSum are rebuilt from
 * those flags. Refuse, delete and receive actions also go through the presenter, and a successful
 * reply to any of them, or a return from the payment screen, reloads page 1.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ReportCloseAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ReportSubBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import java.math.BigDecimal

/**
 * T is the model type the presenter hands back to onSuccess; the activity is passed to the
 * presenter as its BaseView.
 */
class ReportCloseSearchActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Mirrors the adapter's rows in the same order, so adapter positions index straight into this
     * list.
     */
    var dataList = arrayListOf<ReportSubBean.DataDTO.RowsDTO>()
    /**
     * Holds the rows whose isSelect is true. It is rebuilt on each row tap and cleared on every
     * page-1 refresh.
     */
    var selectList = arrayListOf<ReportSubBean.DataDTO.RowsDTO>()

    /**
     * Passes this activity as the view, so results come back through onSuccess and onFailed.
     */
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var type = "0"
    /**
     * Sum of totalAmount over the selected rows. For example, rows of 12.50 and 7.50 give 20.00,
     * which is shown in item_total_price and sent as orderPrice.
     */
    var totalAmountSum = BigDecimal.ZERO


    /**
     * Focuses the search field and keeps the soft keyboard shown, so the user can type as soon as
     * the screen opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.search_edt).isFocusable = true;
        findViewById<EditText>(R.id.search_edt).isFocusableInTouchMode = true;
        findViewById<EditText>(R.id.search_edt).requestFocus();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    override fun getContent(): String? {
        return ""
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_report_close_search
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return ReportCloseAdapter(
            R.layout.report_close_item,
            "1",
            object : ReportCloseAdapter.onBtnClickListener {
                override fun btnCancel(position: Int, orderId: String, orderStatus: String) {
                    // Only TO_BE_PAID rows are refused; a row with any other status gets the
                    // delete dialog instead.
                    if (orderStatus == "TO_BE_PAID") {
                        showDialog("是否拒绝该报备？", orderId)
                    } else {
                        delDialog("是否删除此订单？", orderId)
                    }

                }

                override fun toToPay(
                    position: Int,
                    orderId: String?,
                    mainorderid: String
                ) {
                    // The row's mainorderid is sent as orderId and its own orderId as orderItemId.
                    // The !! throws if the adapter passes a null orderId.
                    val map = HashMap<String, Any>()
                    map["orderId"] = mainorderid
                    map["orderItemId"] = orderId!!
                    showLoading()
                    myPresenter.receivingOrderV3(map)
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


            },
            this,
            type
        )
    }

    /**
     * After the user confirms, the order id is sent to reportingOrderDel. The BaseBean reply then
     * reloads the list in onSuccess.
     */
    fun delDialog(str: String, orderId: String) {
        val dialog = AlertDialog(this, str, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {


            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = orderId
                showLoading()
                myPresenter.reportingOrderDel(map)
                dialog.dismiss()

            }
        })
        dialog.show()
    }

    /**
     * Confirming sends a refuse request with an empty refuseReason. Its reply is handled like a
     * delete reply.
     */
    fun showDialog(str: String, orderId: String) {
        val dialog = AlertDialog(
            this, str, "", "", "取消", "确认"
        )
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                val map = HashMap<String, Any>()
                map["id"] = orderId
                map["refuseReason"] = ""
                showLoading()
                myPresenter.reportingOrderRefuse(map)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun initView() {
        super.initView()
        mAdapter!!.openLoadAnimation()
        recyclerView.setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        mAdapter.emptyView = View.inflate(this, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有搜索数据呦~"

        // Shows the spinner at start. requestData turns it off again while the search field is
        // empty.
        refreshLayout.isRefreshing = true
        findViewById<ImageView>(R.id.titleLeft01).setOnClickListener {
            finish()
        }
        findViewById<BLTextView>(R.id.btn_search).setOnClickListener {
            toSearch()
        }
        // Returns false so the Enter key still gets the EditText's default handling after the
        // search runs.
        findViewById<EditText>(R.id.search_edt)
            .setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    toSearch()
                }
                false
            }
        // Builds a map of the form {"ids": [...]} from the selected rows and passes it as JSON,
        // with the total as orderPrice, to H5DeskActivity. Request code 1 lets onActivityResult
        // reload the list afterwards.
        findViewById<BLTextView>(R.id.item_pay).setOnClickListener {
            if (selectList.size > 0) {
                val map = HashMap<String, Any>()
                val idList = arrayListOf<String>()
                for (dto in selectList) {
                    idList.add(dto.id)
                }
                map["ids"] = idList
                Log.e("mapss", GsonUtils.beanToJson(map))
                val intent = Intent(mContext, H5DeskActivity::class.java)
                intent.putExtra("scene", "reporting")
                intent.putExtra("type", "reporting")
                intent.putExtra("orderData", GsonUtils.beanToJson(map))
                intent.putExtra("orderPrice", totalAmountSum.toString())
                startActivityForResult(intent, 1)
            } else {
                Toaster.show("请选择订单")
            }
        }
    }

    /**
     * An empty field only shows a prompt. Otherwise the keyboard is hidden and the search restarts
     * at page 1 in STATE_REFRESH, so onSuccess replaces the rows instead of appending.
     */
    fun toSearch() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            TextDialog(this, "请输入搜索内容").show()
            return
        } else {
            ToolUtil.hintKeyBoard(this)
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }

    }

    /**
     * Asks for page currentPage with a page size of "20", the trimmed-free field text as keyword
     * and the fixed "TOME" argument.
     */
    override fun requestData() {

        // With no keyword, no request is made; only the spinner is stopped.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
            refreshLayout.isRefreshing = false
        } else {
            myPresenter.reportingOrderQuery(
                currentPage,
                "20",
                "",
                findViewById<EditText>(R.id.search_edt).text.toString(),
                "TOME"
            )
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            // Only TO_BE_PAID rows can be toggled. Taps on rows with any other status leave the
            // selection unchanged.
            R.id.img_status -> {
                if (dataList[position].orderStatus.equals("TO_BE_PAID")) {
                    dataList[position].isSelect = !dataList[position].isSelect
                    totalAmountSum = BigDecimal.ZERO
                    // Rebuilding the list and the sum from every row's flag keeps them consistent
                    // with the flags, whichever row was toggled.
                    selectList = arrayListOf()
                    for (dto in dataList) {
                        if (dto.isSelect) {
                            selectList.add(dto)
                            totalAmountSum = totalAmountSum.add(dto.totalAmount)
                        }
                    }
                    findViewById<TextView>(R.id.item_total_price).text = totalAmountSum.toString()

                    mAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for request code 1 whatever the result code, so a cancelled payment also
        // refreshes the list.
        if (requestCode == 1) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
            // The query is asynchronous, so this clearing happens before the reply. onSuccess
            // clears the selection again when the refreshed page arrives.
            selectList.clear()
            findViewById<TextView>(R.id.item_total_price).text = "0"
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // ReportSubBean is checked first, so a model that would match both types takes the list
        // branch.
        if (model is ReportSubBean) {
            refreshLayout.isRefreshing = false
            val bean = model
            if (bean.code.equals("0")) {
                // A refresh drops the old rows, the selection and the total before adding the new
                // page; otherwise the page is appended to both lists.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList.clear()
                    selectList.clear()
                    totalAmountSum = BigDecimal.ZERO
                    findViewById<TextView>(R.id.item_total_price).text = "0"
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(bean.data.rows)
                } else {
                    dataList.addAll(bean.data.rows)
                    (mAdapter as ReportCloseAdapter).addData(bean.data.rows)
                }
                // A non-empty page moves currentPage on, so page 1 with 20 rows makes the next
                // load ask for page 2. An empty page ends load-more.
                if (bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else Toaster.show(bean.msg)
        } else if (model is BaseBean) {
            val bean = model
            ToastUtils.showLong(bean.msg)
            // Code "0" marks success. Any successful action reply reloads page 1 so row statuses
            // stay current.
            if (bean.code.equals("0")) {
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    /**
     * Stops both the loading dialog and the pull-to-refresh spinner so the screen is not left
     * waiting after an error.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }
}
