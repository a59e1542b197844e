/*
 * Lists the gifts of the user's first joined club and lets the price of each gift be changed.
 * requestData fetches the whole list in one call, and onSuccess puts it into the adapter. Tapping
 * a row's edit button opens a price dialog filled with that gift's current price. Confirming sends
 * the new price through clubGiftPrice, and a BaseBean reply with code "0" loads the list again.
 * The click handler looks up gifts in dataList by adapter position, so dataList has to stay in the
 * adapter's order.
 */
package com.dordanix.ui.activity.mine

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GiftSettingAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.GiftPriceDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GiftSettingBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class GiftSettingActivity<T>  : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Holds the rows given to the adapter, at the same positions that onItemChildClick receives.
     */
    var dataList = arrayListOf<GiftSettingBean.DataDTO>()

    var myPresenter = MyPresenter<Any>(MyApplication.app, this)

    var selectPosition = -1

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return GiftSettingAdapter(R.layout.gift_setting_item,this)
    }

    /**
     * No page index is sent, so one reply carries the whole list.
     */
    override fun requestData() {
        showLoading()
        myPresenter.clubGiftList((Constants.userData.joinClubList[0] as UserInfoBean.DataBean.JoinClubBean).clubId)
    }

    override fun initView() {
        super.initView()
        // Text shown when the club has no gifts.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "暂无俱乐部礼物～"

        refreshLayout.isRefreshing = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The !! throws if no view comes with the click. Only the btn_edt child is handled.
        when (view!!.id) {
            R.id.btn_edt -> {
                val dialog = GiftPriceDialog(
                    mContext, dataList[position].giftPrice,"取消", "确认"
                )
                dialog.setListener(object : GiftPriceDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }
                    override fun RightBtnClick(edtExtra: String?) {
                        // Empty input keeps the dialog open with a toast. Otherwise the dialog
                        // closes before the request goes out.
                        if(TextUtils.isEmpty(edtExtra)){
                            Toaster.show("请输入礼物价格")
                            return
                        }
                        dialog.dismiss()
                        showLoading()
                        val body = HashMap<String, Any>()
                        // The position is read when the user confirms, so dataList must still hold
                        // the same rows at that moment.
                        body["giftId"] = dataList[position].giftId
                        body["price"] = edtExtra!!
                        body["clubId"]=(Constants.userData.joinClubList[0] as UserInfoBean.DataBean.JoinClubBean).clubId
                        myPresenter.clubGiftPrice(body)
                    }

                })
                dialog.show()
            }

        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        when (model) {
            is GiftSettingBean -> {
                if (model.code == "0") {
                    // A list reply is applied only in refresh state. loadMoreEnd then marks the
                    // list complete, because the whole list arrives in one reply.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = arrayListOf()
                        dataList.addAll(model.data)
                        mAdapter.setNewData(model.data)
                        mAdapter.loadMoreEnd()
                    }
                } else {
                    Toaster.show(model.msg)
                }
            }

            is BaseBean->{
                if(model.code=="0"){
                    // The reload turns on only the pull spinner, not the loading dialog. Its reply
                    // goes through the GiftSettingBean branch above.
                    refreshLayout.isRefreshing = true
                    myPresenter.clubGiftList((Constants.userData.joinClubList[0] as UserInfoBean.DataBean.JoinClubBean).clubId)
                } else {
                    Toaster.show(model.msg)
                }

            }
        }
    }

    /**
     * Failures stop the spinner and the loading dialog, then toast the message.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift_setting
    }

    override fun getContent(): String {
        return "礼物设置"
    }

}
