/*
 * Lists one club's sub-entries under one order type and lets the user add, edit and remove them.
 * requestData takes clubId and orderTypeId from the fragment arguments the first time and asks the
 * presenter for the list. onSuccess turns an OrderTypeBean reply into the adapter's rows. The add
 * button and each row's edit and remove buttons open dialogs whose confirm actions call
 * orderSubTypeSave or removeOrderType on the same presenter. A BaseBean reply with code "0" calls
 * requestData again, so the list reloads after every successful change.
 */
package com.dordanix.ui.fragment.mine

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.SettingExcractionAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DateUtil
import com.dordanix.view.dialog.AddExtracDialog
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.OrderTypeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.Calendar
import java.util.Date

class SettingExtractionFragment<T> : BaseRecyclerFragment(), BaseView<T> {

    var listener: OnDataChangeListener? = null
    /**
     * Mirror of the adapter's rows; the click handlers index it by adapter position, so onSuccess
     * replaces it together with the adapter data.
     */
    var dataList = ArrayList<OrderTypeBean.DataBean>()
    /**
     * Every reply to its requests comes back through this fragment's onSuccess or onFailed.
     */
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var clubId = ""
    var orderTypeId = ""

    /**
     * initView and refreshData keep nowDate and calendar in step; getNewData hands nowDate back to
     * callers.
     */
    var nowDate = DateUtil.StrToDate2(DateUtil.getNowDate02())
    val calendar = Calendar.getInstance()


    override fun initView() {
        super.initView()
        calendar.time = nowDate
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text ="还没有游戏段位呦～"

        // The spinner shows until the first reply, when onSuccess or onFailed turns it off.
        refreshLayout.isRefreshing = true
        requireView().findViewById<BLTextView>(R.id.add_extrac).setOnClickListener {
            val dialog = AddExtracDialog(context, "添加段位", "", "", "取消", "确认")
            dialog.setListener(object : AddExtracDialog.BtnListener {
                override fun LeftBtnClick() {
                    dialog.dismiss()
                }

                override fun RightBtnClick(edtExtra: String?, edtRank: String?) {
                    // Both fields must be non-empty; a failed check shows a toast and leaves the
                    // dialog open for correction.
                    if (TextUtils.isEmpty(edtExtra)) {
                        Toaster.show("请输入游戏段位")
                        return
                    }
                    if (TextUtils.isEmpty(edtRank)) {
                        Toaster.show("请输入游戏段位排序")
                        return
                    }
                    dialog.dismiss()
                    showLoading()
                    // Unlike the edit path below, this map has no orderTypeId key.
                    val map = HashMap<String, Any>()
                    map["orderTypeParentNode"] = orderTypeId
                    map["sortOrder"] = edtRank!!
                    map["clubId"] = clubId
                    map["orderTypeName"] = edtExtra!!
                    myPresenter.orderSubTypeSave(map)
                }
            })
            dialog.show()
        }
    }

    interface OnDataChangeListener {
        fun onData(income: String, expenditure: String)
    }

    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this.listener = listener
    }

    override fun requestData() {
        // Ids are read from the arguments only while the fields are still empty, so values set on
        // the fields earlier take precedence; a missing argument makes the !! throw.
        if (TextUtils.isEmpty(clubId)) clubId = arguments!!.getString("clubId")!!
        if (TextUtils.isEmpty(orderTypeId)) orderTypeId = arguments!!.getString("orderTypeId")!!
        myPresenter.club_config_order_cut(clubId, orderTypeId)
    }

    override fun setLayoutId(): Int = R.layout.layout_addextrac_recycler

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // The position comes from the adapter and indexes dataList, which holds the same rows.
        when (view!!.id) {
            R.id.btn -> {
                val dialog = AlertDialog(
                    context, "确认移除" + dataList[position].orderTypeName + "的段位？",
                    "", "", "取消", "确认"
                )
                dialog.setListener(object : AlertDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }

                    override fun RightBtnClick() {
                        showLoading()
                        myPresenter.removeOrderType(dataList[position].orderTypeSubId)
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }

            R.id.btn_edt -> {
                val dialog = AddExtracDialog(
                    context, "编辑段位", dataList[position].orderTypeName,
                    dataList[position].sortOrder, "取消", "确认"
                )
                dialog.setListener(object : AddExtracDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }

                    override fun RightBtnClick(edtExtra: String?, edtRank: String?) {
                        if (TextUtils.isEmpty(edtExtra)) {
                            Toaster.show("请输入游戏段位")
                            return
                        }
                        if (TextUtils.isEmpty(edtRank)) {
                            Toaster.show("请输入游戏段位排序")
                            return
                        }
                        dialog.dismiss()
                        showLoading()
                        val map = HashMap<String, Any>()
                        map["orderTypeParentNode"] = orderTypeId
                        // The row's orderTypeSubId goes out as orderTypeId, which is the only key
                        // that separates this save from the add path.
                        map["orderTypeId"] = dataList[position].orderTypeSubId
                        map["sortOrder"] = edtRank!!
                        map["clubId"] = clubId
                        map["orderTypeName"] = edtExtra!!
                        myPresenter.orderSubTypeSave(map)
                    }
                })
                dialog.show()
            }
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return SettingExcractionAdapter(R.layout.setting_extraction_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // OrderTypeBean is the list reply; BaseBean is the reply to a save or remove.
        if (model is OrderTypeBean) {
            refreshLayout.isRefreshing = false
            val bean = model
            if (bean?.code == "0") {
                // All rows arrive in one reply, so the list is replaced whole, and load-more is
                // ended and switched off.
                dataList = ArrayList()
                dataList.addAll(bean.data)
                mAdapter.setNewData(bean.data)
                mAdapter.loadMoreEnd()
                mAdapter.setEnableLoadMore(false)
            } else {
                ToastUtils.showLong(bean?.msg)
            }
        } else if (model is BaseBean) {
            val bean = model
            Toaster.show(bean.msg)
            if (bean.code == "0") {
                // After a successful change the list is fetched again instead of being patched
                // locally.
                refreshLayout.isRefreshing = true
                requestData()
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    /**
     * Resets paging to page 1 in refresh mode before reloading, after storing the date in nowDate
     * and calendar.
     */
    fun refreshData(date: Date) {
        nowDate = date
        calendar.time = nowDate
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    fun getNewData(): Date = nowDate
}
