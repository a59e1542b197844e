/*
 * Lists the user's fines, either unpaid or paid depending on "type", and starts payment for one
 * fine or for the whole outstanding amount. requestData loads pages filtered by paymentStatus.
 * onSuccess then branches on the reply type: a PlaytimeBean fills the list and toBeAmount, a
 * SubmitOrderBean starts payment by paySelect or handles codes 1009 and 3009, a
 * GetLlBillStatusBean reports the status polled from onResume, and a BaseBean answers the SMS
 * verification. Payment opens H5DeskActivity with request code 7, and a RESULT_OK from it calls
 * refresh. payPosition carries the target of the payment from the click to refresh.
 */
package com.dordanix.ui.fragment.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MyFineAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.H5DeskActivity
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils
import org.greenrobot.eventbus.EventBus

/**
 * 罚款
 */
class MyFineFragment<T> : BaseRecyclerFragment(), BaseView<T> {
    /**
     * 0未缴纳罚款；1已缴纳罚款
     */
    var type = 0

    /**
     * Kept in the same order as the adapter, so click positions index straight into it.
     */
    var dataList = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var clubId: String = ""
    /**
     * Created when a submit reply has code 3009, and dismissed after a successful BaseBean reply.
     */
    var payDialog: SmsCodeDialog? = null
    /**
     * Picks the branch in the SubmitOrderBean reply: 1 counts as paid at once, 2 goes to WeChat
     * with orderNo, 3 goes to Alipay with the payload, and any other value does nothing.
     */
    var paySelect = 0
    /**
     * The total outstanding amount from the latest list reply, used as the price by the pay-all
     * button.
     */
    var toBeAmount: String = ""
    /**
     * -2 means pay all, 0 or more is a row index, and -1 means no payment is in progress.
     */
    var payPosition = -1 //当前支付的是第几条

    override fun initView() {
        super.initView()
        type = arguments!!.getInt("type")
        clubId = arguments!!.getString("clubId")!!
        mAdapter.setEmptyView(View.inflate(activity, R.layout.item_empty, null))
        if (type == 0) {
            mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您没有未缴纳罚款呦～"
        } else {
            mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您没有已缴纳罚款呦～"
        }
        // For the pay-all button, an empty list is rejected first, then fast repeat clicks are
        // dropped.
        getView()!!.findViewById<BLTextView>(R.id.btn_pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dataList.size < 1) {
                    ToastUtil.toastShortMessageCenter("没有可支付的罚款")
                    return
                }
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                // -2 makes refresh reload the whole list instead of removing one row.
                payPosition = -2
                mPayOrder(toBeAmount)
            }
        })
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val hashMap = HashMap<String, Any>()
        hashMap["index"] = currentPage
        hashMap["limit"] = 20
        if (type == 0) {
            hashMap["paymentStatus"] = "TO_BE_PAID"
        } else {
            hashMap["paymentStatus"] = "PAID"
        }
        myPresenter.club_member_group_my_page(hashMap)
    }

    /**
     * orderData is the JSON of a map holding only orderTypeName. Request code 7 is matched in
     * onActivityResult.
     */
    fun mPayOrder(amount: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["orderTypeName"] = "罚款"
        val inte = Intent(context, H5DeskActivity::class.java)
        inte.putExtra("scene", "fine-fee")
        inte.putExtra("type", "fine-fee")
        inte.putExtra("orderData", GsonUtils.beanToJson(hashMap))
        inte.putExtra("orderPrice", amount)
        startActivityForResult(inte, 7)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads from page 1 in refresh mode whenever the fragment is shown again while attached.
        if (fragmentManager != null && !hidden) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btn_reason -> {
                // On the paid tab (type 1) the right button gets no text.
                var btnText =""
                if (type==0){
                    btnText = "去支付"
                }
                // Uses the adapter position as an index into dataList, which relies on both
                // holding the same rows.
                val dialog = AlertDialog(context, "缴纳罚款", "¥" + dataList[position].amount, "原因:  " + dataList[position].fineReason, "取消", btnText)
                dialog.setListener(object : AlertDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }

                    override fun RightBtnClick() {
                        if (AntiDoubleClickHelper.isFastClick()) {
                            return
                        }
                        // Recorded before payment starts so that refresh removes exactly this row.
                        payPosition = position
                        dialog.dismiss()
                        mPayOrder(dataList[position].amount.toString())
                    }
                })
                dialog.show()
            }
        }
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return MyFineAdapter(R.layout.my_fine_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            if (model.code.equals("0")) {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as MyFineAdapter).addData(model.data.rows)
                }
                // The pay-all button depends on every row loaded so far (dataList), not just this
                // page, and it appears only on the unpaid tab.
                if (type == 0 && dataList.size > 0) {
                    getView()!!.findViewById<BLTextView>(R.id.btn_pay).visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<BLTextView>(R.id.btn_pay).visibility = View.GONE
                }
                // An empty page ends paging; otherwise the next request asks for the following
                // page.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
                // Overwritten on each successful page, so the newest reply's amount is the one
                // paid by pay-all.
                toBeAmount = model.data.toBeAmount
            } else {
                Toaster.show(model.msg)
            }

        } else if (model is SubmitOrderBean) {
            if (model.code.equals("0")) {
                // Setting orderNo and confirm makes the next onResume query the bill status for
                // this order.
                orderNo = model.data.orderNo
                confirm = true
                when (paySelect) {
                    1 -> {
                        Toaster.show("支付成功")
                        refresh()
                    }
                    2 -> PayUtils.wechat(context, model.data.orderNo)
                    3 -> PayUtils.alipay(context, model.data.payload)
                }
            } else if (model.code == "1009") {
                Toaster.show("未通过实名认证")
                // Code 1009 posts GO_BACK, then opens whatever activity handles the realname
                // action with type "authentication".
                EventBus.getDefault().post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            } else if (model.code.equals("3009")) {
                payDialog = SmsCodeDialog(activity!!)
                payDialog!!.setListener {
                    // Only a full 6-character code is sent, together with the token from this same
                    // reply.
                    if (it.length == 6) {
                        val hashMap = HashMap<String, Any>()
                        hashMap["token"] = model.data.token
                        hashMap["verifyCode"] = it
                        myPresenter.smsverifySms(hashMap)
                    }
                }
                payDialog!!.show()
            } else {
                Toaster.show(model.msg)
            }
        } else if (model is GetLlBillStatusBean) {
            if (model.code.equals("0")) {
                // Cleared on any code-0 reply, so later resumes stop querying this order.
                confirm = false
                if (model.data.transactionStatus != null) {
                    if (model.data.transactionStatus.equals("SUCCESS")) {
                        Toaster.show("支付成功")
                        refresh()
                    } else {
                        Toaster.show(model.msg)
                    }
                } else {
                    Toaster.show(model.msg)
                }
            } else {
                Toaster.show(model.msg)
            }
        } else if (model is BaseBean) {
            ToastUtil.toastShortMessageCenter(model.msg)
            // On code 0, the SMS dialog from the 3009 branch is closed and the list is updated.
            if (model.code.equals("0")) {
                payDialog!!.dismiss()
                refresh()
            }
        }
    }

    fun refresh() {
        // A pay-all reloads from page 1. A single payment only removes its row from the adapter
        // and from dataList.
        if (payPosition == -2) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }else{
            mAdapter.remove(payPosition)
            dataList.removeAt(payPosition)
        }
        // Cleared after handling so that the next payment sets its own target.
        payPosition = -1
    }

    /**
     * The order from the last successful submit, queried by onResume while confirm is true.
     */
    var orderNo: String = ""

    var confirm = false
    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        // Each resume while confirm is set sends another status query, until a code-0 reply clears
        // it.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or results leave the list as it is.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            Toaster.show("支付成功")
            refresh()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.my_fine_fragment
    }
}
