/*
 * Shows a paged monthly list of club order logs, filtered by order kind, along with the total
 * income. A month dialog and a single-choice dialog each reset paging to page 1 in refresh mode
 * and call requestData. requestData uses selectPosition for the type and the month header text for
 * the date. onSuccess updates the income label, replaces or appends rows and advances currentPage
 * only on a non-empty page.
 */
package com.dordanix.ui.fragment.mine

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ClubListAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.LogPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.club_list_fragment.*
import java.util.Date

class ClubListFragment<T> : BaseRecyclerFragment(), BaseView<T>,View.OnClickListener{
    override fun setLayoutId(): Int {
        return R.layout.club_list_fragment
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Mirrors the adapter rows: a refresh replaces it and load-more appends to it.
     */
    var dataList = ArrayList<LogPageBean.DataBean.RowBean>()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app,this)

    var start_dialog: DatePickDialog? = null
    /**
     * The month preselected when the month dialog opens, updated in onSure.
     */
    var startDate: Date = DateUtil.StrToDate2(DateUtil.getNowDate02() )

    /**
     * Index into list; it drives both the request type and the adapter type.
     */
    var selectPosition: Int = 0
    var list = arrayOf("接单", "下单", "快速下单")
    override fun initView() {
        super.initView()
        choose_month.text = DateUtil.getNowDate02()
        // Shows the empty placeholder when no rows are loaded.
        mAdapter.setEmptyView(View.inflate(activity, R.layout.item_empty, null))
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有俱乐部清单呦～"
        choose_month.setOnClickListener(this)
        choose_order.setOnClickListener(this)
        // Must run before choose_month can be clicked, since onClick uses start_dialog with !!.
        initStartDate()
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        // Index 0 maps to ACCEPT and 1 to NORMAL; index 2 and anything else map to GIVE.
        when(selectPosition){
            0->{
                map["type"]="ACCEPT"
            }
            1->{
                map["type"]="NORMAL"
            }
            else->{
                map["type"]="GIVE"
            }
        }
        // A yyyy-MM header text becomes yyyy-MM-01.
        map["date"] = choose_month.text.toString()+"-01"
        myPresenter.log_page(map)
    }

    override fun onClick(v: View?) {
        when {
            v===choose_month -> {
                // The start date is set before show so the dialog opens on the month being viewed.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            v===choose_order -> {
                AlertDialog.Builder(context!!).setTitle("请选择")
                    .setSingleChoiceItems(list, selectPosition, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The adapter type takes the list index directly, unlike the gift
                            // fragment's reversed mapping. Page 1 with STATE_REFRESH makes
                            // onSuccess replace the list.
                            selectPosition = which
                            choose_order.text = list[selectPosition]
                            (mAdapter as ClubListAdapter).setType(selectPosition)
                            refreshLayout.isRefreshing = true
                            currentPage = 1
                            refreshState = Constants.RefreshState.STATE_REFRESH
                            requestData()

                            dialog!!.dismiss()
                        }
                    }).show()
            }
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // Starts with type 0, matching the initial selectPosition of 0. The casts to
        // ClubListAdapter elsewhere assume this adapter.
        return ClubListAdapter(R.layout.club_list_item, 0, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is LogPageBean -> {
                refreshLayout.isRefreshing = false
                if (model.code== "0") {
                    // The income label is refreshed on every successful page, load-more pages
                    // included, from that response's totalAmount.
                    money.text = "收入:  "+model.data.totalAmount
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as ClubListAdapter).addData(model.data.rows)
                    }
                    // A non-empty page moves currentPage forward by one; an empty page calls
                    // loadMoreEnd and keeps the page number.
                    if (model.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage += 1
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                } else {
                    ToastUtils.showLong(model.msg)
                }
            }
        }
    }

    override fun onFailed(msg: String) {
        // A failure stops the spinner and shows msg without changing paging state or the list.
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    private fun initStartDate() {
        start_dialog = DatePickDialog(context)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择查看月份")
        start_dialog!!.setType(DateType.TYPE_YM)
        start_dialog!!.setMessageFormat("yyyy-MM")
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                // The picked month is kept for the next opening and written to the header that
                // requestData reads, and loading then restarts from page 1.
                startDate = DateUtil.StrToDate2(date)
                choose_month.text = date
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
                start_dialog!!.dismiss()
            }
        })
    }

}
