/*
 * Shows one month of personal gift records, received ones when the "type" argument is 0 and given
 * ones otherwise, loading 20 rows per page through MyPresenter. nowDate holds the month value that
 * requestData turns into the date parameter. refreshData lets a caller switch to another month and
 * reload from page 1, and getNewData converts the current value back to a Date. Each list reply
 * comes back as a GiftListBean in onSuccess, which either replaces or appends the rows.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GiftListAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.GiftListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Date

class GiftFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    var dataList: ArrayList<GiftListBean.DataBean.RowsBean> = ArrayList()
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this as BaseView<T>)
    /**
     * Starts from DateUtil.getNowDate02() and is replaced only by refreshData.
     */
    var nowDate : String? = DateUtil.getNowDate02()
    var type = 0

    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun initView() {
        super.initView()
        // The "type" argument is required: a missing bundle throws here.
        type = arguments!!.getInt("type")
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有礼物清单呦～"
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        // The stored value gets "-01" appended, so a value X is sent as "X-01".
        map["date"] = nowDate+"-01"
        map["ownerType"] = "PERSONAL"
        if (type == 0){
            map["type"] = "ACCEPT"
        }else{
            map["type"] = "GIVE"
        }
        myPresenter.gift_list(map)
    }

    /**
     * Left empty, so child clicks on gift rows do nothing.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //判断当前Fragment是否显示
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        // Reads "type" straight from the arguments rather than from the field, so the same
        // argument must be present here too.
        return GiftListAdapter(R.layout.gift_item,arguments!!.getInt("type"),activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is GiftListBean) {
            refreshLayout.isRefreshing = false
            model.let {
                if (it.code == "0") {
                    // A refresh replaces the rows and load-more appends them, as in the fee list.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as GiftListAdapter).addData(model.data.rows)
                    }
                    // currentPage advances only after a non-empty page, and an empty page ends
                    // load-more.
                    if (model.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                }else {
                    showMsg(it.getMsg())
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    /**
     * Switches to a new month, shows the spinner and reloads from page 1 in refresh mode, so the
     * earlier month's rows are replaced.
     */
    fun refreshData(date: String){
        nowDate = date
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    fun getNewData() : Date{
        // Parses the current nowDate with DateUtil.Str2Date, so it reflects the last refreshData
        // call.
        return DateUtil.Str2Date(nowDate)
    }
}
