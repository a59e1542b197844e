/*
 * Shows a paged list of club gift records for one month, filtered by gift group and by whether
 * gifts were sent or received. Three header views open pickers: a month dialog and two
 * single-choice dialogs. Each choice updates the header text, resets paging to page 1 in refresh
 * mode and calls requestData. requestData reads its filters back from the header texts, so those
 * texts link the pickers to the request. Results arrive in onSuccess, which replaces or appends
 * the adapter rows and advances currentPage only when the page is not empty.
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
import com.dordanix.ui.adapter.ClubGiftListAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.GiftListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_club_gift_list.*
import java.util.Date

class ClubGiftListFragment<T> : BaseRecyclerFragment(), BaseView<T>,View.OnClickListener{
    /**
     * Mirrors the rows given to the adapter: refresh replaces it with a new list, and load-more
     * appends to it.
     */
    var dataList = ArrayList<GiftListBean.DataBean.RowsBean>()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app,this)

    var start_dialog: DatePickDialog? = null
    /**
     * The month preselected when the month dialog opens; onSure updates it, so reopening the
     * dialog shows the last chosen month.
     */
    var startDate: Date = DateUtil.StrToDate2(DateUtil.getNowDate02() )

    /**
     * Index into clubList, passed as the checked item so the dialog reopens on the current choice.
     */
    var clubPosition: Int = 0
    var clubList = arrayOf("平台", "俱乐部")

    /**
     * Index into giftList; it starts at 1, so the gift dialog first opens with the second entry
     * checked.
     */
    var giftPosition: Int = 1
    var giftList = arrayOf("送礼物", "收礼物")

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun initView() {
        super.initView()
        // requestData appends "-01" to this text, so the text is expected in the same yyyy-MM form
        // the month dialog produces.
        choose_month.text = DateUtil.getNowDate02()
        mAdapter.setEmptyView(View.inflate(context, R.layout.item_empty, null))
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有俱乐部清单呦～"
        choose_month.setOnClickListener(this)
        choose_club.setOnClickListener(this)
        choose_gift.setOnClickListener(this)
        // Must run before any click on choose_month, because onClick dereferences start_dialog
        // with !!.
        initStartDate()
        refreshLayout.isRefreshing = true

    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        // A month text in yyyy-MM form becomes yyyy-MM-01, the first day of that month.
        map["date"] = choose_month.text.toString()+"-01"
        // The filter is chosen by exact label text: only "收礼物" maps to ACCEPT, and any other text
        // falls to GIVE.
        if(choose_gift.text.toString()=="收礼物"){
            map["type"]="ACCEPT"
        }else{
            map["type"]="GIVE"
        }
        map["ownerType"]="CLUB"
        // Only the label "平台" selects SYSTEM; any other label sends CLUB.
        if(choose_club.text.toString()=="平台"){
            map["giftGroup"]="SYSTEM"
        }else{
            map["giftGroup"]="CLUB"
        }
        myPresenter.gift_list(map)
    }

    override fun onClick(v: View?) {
        when {
            v===choose_month -> {
                // The start date is set before show so the dialog opens on the month currently
                // being viewed.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            v===choose_club -> {
                AlertDialog.Builder(context!!).setTitle("请选择")
                    .setSingleChoiceItems(clubList, clubPosition, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The header text is set before requestData because requestData reads
                            // choose_club.text. Setting page 1 and STATE_REFRESH makes onSuccess
                            // replace the list instead of appending to it.
                            clubPosition = which
                            choose_club.text = clubList[clubPosition]
                            refreshLayout.isRefreshing = true
                            currentPage = 1
                            refreshState = Constants.RefreshState.STATE_REFRESH
                            requestData()
                            dialog!!.dismiss()
                        }
                    }).show()

            }
            v===choose_gift -> {
                AlertDialog.Builder(context!!).setTitle("请选择")
                    .setSingleChoiceItems(giftList, giftPosition, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            giftPosition = which
                            choose_gift.text = giftList[giftPosition]
                            // The adapter type is the reverse of the list index: "收礼物" is index 1
                            // and gets type 0, and "送礼物" is index 0 and gets type 1.
                            if (giftList[giftPosition]=="收礼物"){
                                (mAdapter as ClubGiftListAdapter).setType(0)
                            }else{
                                (mAdapter as ClubGiftListAdapter).setType(1)
                            }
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

    override fun setLayoutId(): Int {
        return R.layout.activity_club_gift_list
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // The casts to ClubGiftListAdapter elsewhere in this class assume mAdapter is the adapter
        // created here.
        return ClubGiftListAdapter(R.layout.gift_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is GiftListBean -> {
                refreshLayout.isRefreshing = false
                // A code of "0" means success; any other code only shows msg and leaves the list
                // and page unchanged.
                if (model.code == "0") {
                    // In refresh mode the rows replace the adapter contents; otherwise they are
                    // appended as the next page.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as ClubGiftListAdapter).addData(model.data.rows)
                    }
                    // If page 1 returns 20 rows, currentPage becomes 2. If the next page returns 0
                    // rows, loadMoreEnd is called and currentPage stays at 2.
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
        // A failure stops the spinner and shows msg, but leaves currentPage, refreshState and the
        // list as they were.
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    private fun initStartDate() {
        start_dialog = DatePickDialog(context)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        start_dialog!!.setTitle("选择查看月份")
        // The year-month type with the yyyy-MM format gives onSure a month string that fits the
        // "-01" suffix in requestData.
        start_dialog!!.setType(DateType.TYPE_YM)
        start_dialog!!.setMessageFormat("yyyy-MM")
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                // The chosen month is stored as startDate for the next opening and shown as header
                // text for requestData, and paging then restarts from page 1 in refresh mode.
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
