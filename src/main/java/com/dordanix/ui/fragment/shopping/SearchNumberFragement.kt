/*
 * Lists paged search results for a key as selectable cards and sells the chosen one through a
 * purchase popup, using the same flow as SearchHeaderFragement. Presenter replies arrive in
 * onSuccess: search pages fill dataList and ShopSearch02Adapter together, and a bill-status reply
 * ends the pending payment that the popup started. selectPosition ties a tap in the list to the
 * bottom bar and the pay button. After the popup reports an order, each onResume asks for its
 * status until a reply with code "0" arrives.
 */
package com.dordanix.ui.fragment.shopping

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.shopping.MyKnapsackActivity
import com.dordanix.ui.adapter.ShopSearch02Adapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.BuyShoppingPopwindow
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class SearchNumberFragement<T> : BaseRecyclerFragment(), BaseQuickAdapter.OnItemChildClickListener, BaseView<T> {

    var key: String        = ""
    var confirm: Boolean   = false
    var dataList: ArrayList<SearchBean.DataBean.RowsBean> = ArrayList()
    /**
     * -1 means nothing is picked; it is reset on every refresh page.
     */
    var selectPosition : Int = -1
    val myPresenter  : MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    /**
     * Filled with the picked row's val when the popup reports an order.
     */
    var number : String = ""

    var orderNo = ""

    /**
     * Uses the same layout as SearchHeaderFragement, so btn_pay, bottom_view and old_layout are
     * looked up by the same ids.
     */
    override fun setLayoutId(): Int = R.layout.search_header_fragement

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> =
        ShopSearch02Adapter(R.layout.shop_search_item02, activity)


    override fun initView() {
        super.initView()
        // Throws if the "type" argument is missing or null.
        key = arguments!!.getString("type")!!

        // Starts in a single column until onSuccess chooses the span count.
        recyclerView.layoutManager = GridLayoutManager(activity, 1)
        mAdapter.emptyView = View.inflate(context, R.layout.item_empty, null)
        val emptyTxt: TextView = mAdapter.emptyView.findViewById(R.id.empty_txt) as TextView
        emptyTxt.text           = "没有搜索到数据～"

        requireView().findViewById<BLTextView>(R.id.btn_pay).setOnClickListener {
            // With no row picked, a tap on pay is ignored.
            if(selectPosition < 0) return@setOnClickListener
            // The popup gets the current row; its toPay callback records orderNo, confirm and
            // number for onResume.
            var popView  = BuyShoppingPopwindow<T>(context!!, activity!!.findViewById<LinearLayout>(R.id.fl_content), "购买靓号", 0, dataList[selectPosition], object : BuyShoppingPopwindow.onToPayListener {
                override fun toPay(orderNos: String, confirms: Boolean) {
                    orderNo = orderNos
                    confirm = confirms
                    number = dataList[selectPosition].`val`
                }
            })
            ToolUtil.fitPopupWindowOverStatusBar(popView,true)
            if (!popView.isShowing) {
                popView.showAtLocation(activity!!.findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                popView.dismiss()
            }
        }
    }


    /**
     * Page 1 plus refresh state means the result replaces the current rows, and the selection is
     * reset.
     */
    fun toRefreshData(key: String) {
        this.key = key
        refreshLayout.isRefreshing          = true
        currentPage                         = 1
        refreshState                        = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    override fun requestData(){
        if(TextUtils.isEmpty(key)) return
        // The same query as in SearchHeaderFragement, but with 0 as the third argument.
        myPresenter.productQuery(currentPage, 20, 0, key)

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if(view!!.id == R.id.item_view){
            // A repeat tap on the selected card returns early.
            if(selectPosition == position){
                return
            }

            // Unmark and redraw the old card first, so at most one row holds isSelect.
            if(selectPosition > -1){
                dataList[selectPosition].isSelect = false
                mAdapter.notifyItemChanged(selectPosition)
            }
            selectPosition = position
            dataList[position].isSelect = true
            mAdapter.notifyItemChanged(selectPosition)

            // Fills the bar from the picked row: sale price, and validity made from time followed
            // by unit.
            requireView().findViewById<TextView>(R.id.now_money).text  = dataList[selectPosition].saleAmount.toString()
            requireView().findViewById<TextView>(R.id.use_date).text   = "有效期为:  " + dataList[selectPosition].time + dataList[selectPosition].unit
            // An empty markerAmount hides the old-price row.
            if(!TextUtils.isEmpty(dataList[selectPosition].markerAmount)){
                requireView().findViewById<RelativeLayout>(R.id.old_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.old_money).text  = dataList[selectPosition].markerAmount

            }else{
                requireView().findViewById<RelativeLayout>(R.id.old_layout).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.bottom_view).visibility = View.VISIBLE
        }
    }

    override fun onSuccess(model: T) {
        if(model is SearchBean){
            refreshLayout.isRefreshing = false
            if(model.code.equals("0")) {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // The selection is cleared before the list is replaced, so no stale index can
                    // be used against the new rows.
                    selectPosition = -1
                    requireView().findViewById<LinearLayout>(R.id.bottom_view).visibility = View.GONE
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as ShopSearch02Adapter).addData(model.data.rows)
                }
                // Rows present: finish this load and move to the next page; no rows: stop
                // load-more.
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                    mAdapter.setEnableLoadMore(false)
                }

                // Two columns when there are rows, one when the list is empty so the empty view
                // fills the width.
                if(dataList.size<1){
                    (recyclerView.layoutManager as GridLayoutManager).spanCount = 1
                }else{
                    (recyclerView.layoutManager as GridLayoutManager).spanCount = 2
                }
            }

        }else if(model is GetLlBillStatusBean){
            // A reply with code "0" clears confirm; only the status "SUCCESS" shows the success
            // toast and opens MyKnapsackActivity.
            if(model.code.equals("0")){
                confirm = false
                if(model.data.transactionStatus != null && model.data.transactionStatus == "SUCCESS"){
                    ToastUtil.toastShortMessageCenter("购买成功")
                    startActivity(Intent(context, MyKnapsackActivity::class.java))
                }else{
                    ToastUtil.toastShortMessageCenter(model.msg)
                }

            }else{
                ToastUtil.toastShortMessageCenter(model.msg)
            }
        }
    }
    /**
     * Stops the spinner and shows the error text; nothing else changes.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the pending order on each resume while confirm remains true.
        if(confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
    }
}
