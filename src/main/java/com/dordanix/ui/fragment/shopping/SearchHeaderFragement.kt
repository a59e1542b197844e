/*
 * Shows paged product search results for a key, lets the user pick one row and buy it through a
 * popup, then checks the payment when the fragment resumes. MyPresenter sends its replies back to
 * onSuccess and onFailed. onSuccess replaces or extends dataList and the adapter together, so a
 * position in one always points at the same row in the other; onItemChildClick depends on that.
 * Picking a row sets selectPosition and fills the bottom purchase bar. The pay button opens
 * BuyShoppingPopwindow, and its callback stores orderNo and confirm, which onResume uses to
 * request the bill status.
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
import com.dordanix.ui.adapter.ShopSearchAdapter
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

class SearchHeaderFragement<T> : BaseRecyclerFragment(), BaseQuickAdapter.OnItemChildClickListener, BaseView<T> {

    /**
     * Query text for productQuery; while it is empty, requestData sends nothing.
     */
    var key: String        = ""
    /**
     * Set through the popup's toPay callback and read in onResume; only a bill-status reply with
     * code "0" sets it back to false.
     */
    var confirm: Boolean   = false
    var dataList: ArrayList<SearchBean.DataBean.RowsBean> = ArrayList()
    /**
     * Index of the chosen row in dataList, or -1 for none; the pay button ignores clicks at -1,
     * and each refresh resets it.
     */
    var selectPosition : Int = -1
    /**
     * Passing this as the view is what routes presenter results into onSuccess and onFailed.
     */
    val myPresenter  : MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var path : String = ""

    var orderNo = ""

    override fun setLayoutId(): Int = R.layout.search_header_fragement

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> =
        ShopSearchAdapter(R.layout.shop_search_item, activity)


    override fun initView() {
        super.initView()
        // Both !! throw if the fragment was created without a "type" argument.
        key = arguments!!.getString("type")!!

        // Starts with one column; onSuccess sets the span count again after every successful page.
        recyclerView.layoutManager = GridLayoutManager(activity, 1)
        mAdapter.emptyView = View.inflate(context, R.layout.item_empty, null)
        val emptyTxt: TextView = mAdapter.emptyView.findViewById(R.id.empty_txt) as TextView
        emptyTxt.text           = "没有搜索到数据～"

        refreshLayout.isRefreshing = true

        requireView().findViewById<BLTextView>(R.id.btn_pay).setOnClickListener {
            if(selectPosition < 0) return@setOnClickListener
            // A new popup is built on each click for the row at selectPosition, and the callback
            // copies the resulting order back into this fragment's fields.
            var popView  = BuyShoppingPopwindow<T>(context!!, activity!!.findViewById<LinearLayout>(R.id.fl_content), "购买头像框", 0, dataList[selectPosition], object : BuyShoppingPopwindow.onToPayListener {
                override fun toPay(orderNos: String, confirms: Boolean) {
                    orderNo = orderNos
                    confirm = confirms
                    path = dataList[selectPosition].`val`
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
     * Going back to page 1 in refresh state makes the next onSuccess replace the list instead of
     * appending to it.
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
        // Requests the page in currentPage; the third argument is 1 here and 0 in
        // SearchNumberFragement.
        myPresenter.productQuery(currentPage, 20, 1, key)

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if(view!!.id == R.id.item_view){
            // Tapping the row that is already selected does nothing, so it is not redrawn.
            if(selectPosition == position){
                return
            }

            // The previous row is cleared and redrawn before the new one is marked; moving from
            // row 2 to row 5 redraws 2 as unselected, then 5 as selected.
            if(selectPosition > -1){
                dataList[selectPosition].isSelect = false
                mAdapter.notifyItemChanged(selectPosition)
            }
            selectPosition = position
            dataList[position].isSelect = true
            mAdapter.notifyItemChanged(selectPosition)

            requireView().findViewById<TextView>(R.id.now_money).text  = dataList[selectPosition].saleAmount.toString()
            requireView().findViewById<TextView>(R.id.use_date).text   = "有效期为:  " + dataList[selectPosition].time + dataList[selectPosition].unit
            // The old-price row is shown only when markerAmount is non-empty.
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
                // On a refresh the list is rebuilt and the selection and bottom bar are dropped,
                // because old indexes no longer match the new rows.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    selectPosition = -1
                    requireView().findViewById<LinearLayout>(R.id.bottom_view).visibility = View.GONE
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as ShopSearchAdapter).addData(model.data.rows)
                }
                // A non-empty page moves currentPage on for the next load; an empty page ends
                // load-more and switches it off.
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                    mAdapter.setEnableLoadMore(false)
                }

                // One column while the list is empty so the empty view spans the full width, three
                // columns once there are rows.
                if(dataList.size<1){
                    (recyclerView.layoutManager as GridLayoutManager).spanCount = 1
                }else{
                    (recyclerView.layoutManager as GridLayoutManager).spanCount = 3
                }
            }

        }else if(model is GetLlBillStatusBean){
            // Code "0" clears confirm whatever the transaction status is; SUCCESS opens
            // MyKnapsackActivity, and any other status shows the server message.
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
     * Only the spinner and a message are handled here; currentPage, refreshState and confirm keep
     * their values.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }

    override fun onResume() {
        super.onResume()
        // While confirm stays true, every resume sends the status query again.
        if(confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
    }
}
