/*
 * Shows one month's gifts as a paged list. Each page is requested through MyPresenter.gift_list
 * with the page index, a page size of 20, type GIVE, owner PERSONAL and the first day of the
 * chosen month. Tapping choose_month opens a year-month picker. Picking a month resets to page 1
 * in refresh mode and requests again. onSuccess replaces the list in refresh mode and appends
 * otherwise, and it advances currentPage only when rows came back; startDate, currentPage and
 * refreshState are shared between these steps.
 */
package com.dordanix.ui.activity.mine

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GiftListAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.DateUtil
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.GiftListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Date

class GiftListActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var start_dialog: DatePickDialog? = null

    /**
     * Built in the init block with this activity as its BaseView, so onSuccess and onFailed below
     * handle its replies.
     */
    val myPresenter: MyPresenter<BaseView<T>>

    var dataList = ArrayList<GiftListBean.DataBean.RowsBean>()
    /**
     * Starts at now, and only its year and month matter, because requestData formats it as yyyy-MM
     * and forces the day to 01.
     */
    var startDate : Date = Date()
    override fun getContent(): String {
        return "礼物清单"
    }

    override fun initView() {
        super.initView()
        // The dialog must exist before the click listener runs, since the listener dereferences
        // start_dialog with !!.
        initStartDate()
            findViewById<View>(R.id.choose_month).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opens the picker on the month already chosen.
                    start_dialog!!.setStartDate(startDate)
                    start_dialog!!.show()
                }
            })
        mAdapter.emptyView = View.inflate(this, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有礼物清单呦～"
        refreshLayout.setRefreshing(true)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift_list
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return GiftListAdapter(R.layout.gift_item, 1,this)
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["type"] = "GIVE"
        map["ownerType"] = "PERSONAL"
        // For example, any day in March becomes YYYY-03 plus "-01", giving YYYY-03-01.
        var date = DateUtil.DateToString(startDate,"yyyy-MM")+"-01"
        map["date"] = date
        myPresenter.gift_list(map)
    }

    init {
        myPresenter = MyPresenter<BaseView<T>>(MyApplication.app, this)
    }

    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        //设置标题
        start_dialog!!.setTitle("选择查看月份")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YM)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM")
        //设置选择回调
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                startDate = DateUtil.StrToDate2(date)
                // Shows 本月 when the picked string equals DateUtil.getNowDate02(), otherwise the
                // month number; Date.month is zero-based, so March gives 2 + 1 = "3".
                if (date.equals(DateUtil.getNowDate02())){
                    findViewById<BLTextView>(R.id.choose_month).text = "本月"
                }else{
                    findViewById<BLTextView>(R.id.choose_month).text = (startDate.month + 1).toString()
                }
                start_dialog!!.dismiss()
                refreshLayout.setRefreshing(true)
                // Page 1 and the refresh state are set before requestData, so the first page is
                // fetched and onSuccess replaces the list instead of appending to it.
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        })
    }

    override fun onSuccess(model: T) {
        if (model is GiftListBean) {
            refreshLayout.setRefreshing(false)
            val bean = model as GiftListBean
            // Only code "0" is treated as success; any other code shows bean.msg and leaves the
            // list as it was.
            if (bean.code.equals("0")){
                //刷新
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // A fresh list drops every earlier page before the new rows are added.
                    dataList = ArrayList()
                    dataList.addAll(bean.data.rows)
                    mAdapter.setNewData(bean.data.rows)
                } else {
                    dataList.addAll(bean.data.rows)
                    // The cast holds because getMineOrderAdapter creates a GiftListAdapter.
                    var giftListAdapter  =  mAdapter as GiftListAdapter
                    giftListAdapter.addData(bean.data.rows)
                }

                // An empty page ends load-more and leaves currentPage where it was, so the same
                // index is asked for again only on a later refresh.
                if (bean.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
            }else{
                showMsg(bean.msg)
            }
        }
    }

    /**
     * A failure only stops the spinner; the list and the page index are kept.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.setRefreshing(false)
        showMsg(msg)
    }

}
