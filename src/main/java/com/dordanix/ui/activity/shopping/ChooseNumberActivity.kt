/*
 * Lets the user browse numbers for sale in a paged grid, sort and filter them, select one and buy
 * it. The price and new buttons and the filter popup each reset to page 1 and reload through
 * requestData. onSuccess replaces or appends rows and keeps dataList aligned with the adapter.
 * Selecting a row records selectPosition and fills the bottom price bar. The pay button opens a
 * purchase popup whose callback stores an order number and a confirm flag; on the next onResume
 * that flag triggers a bill status query, and a SUCCESS status closes the activity.
 */
package com.dordanix.ui.activity.shopping

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ShopSearch02Adapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.BuyShoppingPopwindow
import com.dordanix.view.dialog.ScreenPopwindow
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_choose_number.*

class ChooseNumberActivity<T> : BaseRecyclerActivity(), View.OnClickListener, BaseView<T> {
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return ShopSearch02Adapter(R.layout.shop_search_item02, this)
    }

    override fun getContent(): String {
        return "选靓号"
    }

    var mScreenPopwindow: ScreenPopwindow? = null
    override fun initView() {
        super.initView()
        val mLayoutManager =
            GridLayoutManager(this, 1)
        recyclerView.layoutManager = mLayoutManager
        mScreenPopwindow =
            ScreenPopwindow(this, object : ScreenPopwindow.onScreenClickListener {
                // Any choice in the filter popup reloads the list from page 1 as a refresh.
                override fun onclick(num: String, classify: String, love: String, rule: String) {
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }

            })

        ToolUtil.fitPopupWindowOverStatusBar(mScreenPopwindow, true)
        titleLeft.setOnClickListener(this)
        titleRight.setOnClickListener(this)
        new_btn.setOnClickListener(this)
        screen_btn.setOnClickListener(this)
        price_l.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_choose_number
    }

    // Query values for productQuery02. Both start empty, and only the price and new buttons change
    // them.
    var sort = ""
    var isNew = ""
    override fun requestData() {
        // Asks for 20 rows of the current page with the current sort and isNew values; the third
        // argument is always 0.
        myPresenter.productQuery02(currentPage, 20, 0, sort, isNew)
    }

    override fun onClick(v: View?) {
        if (v == titleLeft) {
            finish()
        } else if (v == titleRight) {
            if (AntiDoubleClickHelper.isFastClick()) return
            startActivity(Intent(this, ShopSearchActivity::class.java))
        } else if (v == price_l) {
            // Each tap cycles sort from "" to "ase", then to "desc" and back to "", swaps the
            // price icon to match, and reloads from page 1.
            if (sort == "") {
                sort = "ase"
                price_ic.setImageResource(R.mipmap.shop_home_img14)
            } else if (sort == "ase") {
                sort = "desc"
                price_ic.setImageResource(R.mipmap.shop_home_img15)
            } else {
                sort = ""
                price_ic.setImageResource(R.mipmap.shop_home_img13)
            }
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        } else if (v == new_btn) {
            // Toggles isNew between "" and "1", recolours the button to show the state, and
            // reloads from page 1.
            if (!TextUtils.isEmpty(isNew)) {
                isNew = ""
                new_btn.setTextColor(resources.getColor(R.color.color_666666))
            } else {
                isNew = "1"
                new_btn.setTextColor(resources.getColor(R.color.color_AD88FE))
            }
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        } else if (v == screen_btn) {
            // One filter popup is reused, and each tap shows it if hidden or dismisses it if
            // shown.
            if (mScreenPopwindow != null) {
                if (!mScreenPopwindow!!.isShowing) {
                    mScreenPopwindow!!.showAtLocation(
                        fl_content,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                        0,
                        0
                    )
                } else {
                    mScreenPopwindow!!.dismiss()
                }
            }
        } else if (v == btn_pay) {
            // Buying needs a selected row. selectPosition goes back to -1 on every refresh, so a
            // new selection is needed after reloading.
            if (selectPosition < 0) {
                ToastUtils.showShort("请选择靓号")
                return
            }
            // A new purchase popup is built on each tap for the selected row. Its callback only
            // stores orderNo and confirm; the payment result is checked later in onResume.
            val mScreenPopwindow = BuyShoppingPopwindow<T>(
                this,
                fl_content,
                "购买靓号", 0, dataList[selectPosition], object : BuyShoppingPopwindow.onToPayListener {
                    override fun toPay(orderNos: String, confirms: Boolean) {
                        orderNo = orderNos
                        confirm = confirms
                    }
                })
            ToolUtil.fitPopupWindowOverStatusBar(mScreenPopwindow, true)
            if (!mScreenPopwindow.isShowing) {
                mScreenPopwindow.showAtLocation(
                    fl_content,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            } else {
                mScreenPopwindow.dismiss()
            }
        }
    }

    // Holds the same rows as the adapter in the same order, so click positions and selectPosition
    // index into it.
    var dataList = ArrayList<SearchBean.DataBean.RowsBean>()
    // -1 means no row is selected.
    var selectPosition = -1
    var num = 1
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    var orderNo = ""
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        if (view!!.id == R.id.item_view) {
            // Tapping the already selected row does nothing. Otherwise the old row's flag is
            // cleared before the new one is set, so at most one row is marked.
            if (selectPosition==position){
                return
            }
            if (selectPosition > -1) {
                dataList[selectPosition].isSelect = false
            }
            dataList[position].isSelect = true
            mAdapter.notifyDataSetChanged()
            selectPosition = position
            now_money.setText(dataList[position].saleAmount.toString())
            // The original price row is hidden when markerAmount is empty and shown with that
            // amount otherwise.
            if (TextUtils.isEmpty(dataList[position].markerAmount)) {
                old_l.visibility = View.GONE
            } else {
                old_l.visibility = View.VISIBLE
                before_money.setText(dataList[position].markerAmount)
            }
            time.setText("有效期为:  " + dataList[position].time + dataList[position].unit)
            // Copies the clicked row view's visibility onto the bottom bar, which reveals it after
            // the first selection.
            bottom_view.visibility = view.visibility
        }
    }


    override fun onSuccess(model: T?) {
        if (model is SearchBean) {
            refreshLayout.isRefreshing = false
            val mode = model as SearchBean
            if (mode.code.equals("0")) {
                if (refreshState === Constants.RefreshState.STATE_REFRESH) {
                    // A refresh drops the selection and hides the bottom bar, because the old
                    // position may no longer point to the same row.
                    dataList = ArrayList()
                    selectPosition = -1
                    bottom_view.visibility = View.GONE
                    dataList.addAll(mode.data.rows)
                    mAdapter.setNewData(mode.data.rows)
                } else {
                    dataList.addAll(mode.data.rows)
                    (mAdapter as ShopSearch02Adapter).addData(mode.data.rows)
                }
                if (mode.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    // An empty page ends paging and also turns load-more off.
                    mAdapter.loadMoreEnd()
                    mAdapter.setEnableLoadMore(false)
                }
                // One column while the list is empty, two columns once any row is loaded.
                if (dataList.size < 1) {
                    (recyclerView.layoutManager as GridLayoutManager).spanCount = 1
                } else {
                    (recyclerView.layoutManager as GridLayoutManager).spanCount = 2
                }

            }


        } else if (model is GetLlBillStatusBean) {
            val mode = model as GetLlBillStatusBean
            if (mode.code.equals("0")) {
                // confirm is cleared only when the status query returns code "0", so later resumes
                // stop querying. With any other code it stays set, and the query runs again on the
                // next resume.
                confirm = false
                // Only a transactionStatus of SUCCESS closes the screen; any other status shows
                // the server message.
                if (mode.data.transactionStatus != null && mode.data.transactionStatus.equals("SUCCESS")) {
                    ToastUtil.toastShortMessageCenter("购买成功")
                    finish()
                } else {
                    ToastUtil.toastShortMessageCenter(mode.msg)
                }
            } else {
                ToastUtil.toastShortMessageCenter(mode.msg)
            }

        }

    }

    // Leaves confirm unchanged, so a failed status query runs again on the next onResume.
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }

    // Set by the purchase popup callback and checked in onResume, so the bill status is queried
    // when the user comes back to this screen.
    var confirm = false
    override fun onResume() {
        super.onResume()
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }
}
