/*
 * Lists a club's management-fee bills, unpaid ones when the "type" argument is 0 and paid ones
 * otherwise, loading 20 rows per page through MyPresenter and letting the user pay one bill or
 * everything still owed. A payment starts in PaySelectDialog, which stores the chosen method in
 * paySelect. Balance first collects a password through PayUtils.balance, and then mPayOrder
 * submits the order. Every presenter reply comes back through onSuccess, which branches on the
 * reply type. After a successful submit, orderNo and confirm are kept so that onResume can ask for
 * the bill status once the user returns from an outside payment app.
 */
package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.FinancialManageAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.dialog.PaySelectDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.DateListBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils
import org.greenrobot.eventbus.EventBus

/**
 * T is the presenter's reply type, and onSuccess narrows it with is-checks, so one presenter
 * serves the list, submit, status and SMS calls.
 */
class FinancialManageFragment<T> : BaseRecyclerFragment(), BaseView<T>, View.OnClickListener {
    var dataList: ArrayList<DateListBean.DataBean.RowsBean> = ArrayList()
    /**
     * The fragment passes itself as the view, so results land in onSuccess or onFailed.
     */
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this as BaseView<T>)
    var type = 0
    var clubId: String = ""
    /**
     * Holds the total still owed from the last successful list reply, and it is the amount charged
     * when paying all bills by balance.
     */
    var toBeAmount : String = ""
    /**
     * Holds 1 for balance, 2 for WeChat or 3 for Alipay, and both mPayOrder and the submit reply
     * branch on it.
     */
    var paySelect = 0
    var payDialog : SmsCodeDialog? = null
    /**
     * Set after a successful submit so onResume polls the bill status, and cleared by the status
     * reply or by any failure.
     */
    var confirm : Boolean = false
    var orderNo: String = ""

    override fun setLayoutId(): Int {
        return R.layout.financial_manage_fragment
    }

    override fun initView() {
        super.initView()
        // Both arguments are required: a missing bundle or a null "clubId" throws here.
        type = arguments!!.getInt("type")
        clubId = arguments!!.getString("clubId")!!
        // Only the unpaid tab shows the pay-all button, so onClick can fire only when type is 0.
        if (type == 0){
            view!!.findViewById<BLTextView>(R.id.to_pay).visibility = View.VISIBLE
            view!!.findViewById<BLTextView>(R.id.to_pay).setOnClickListener(this)
        }else{
            view!!.findViewById<BLTextView>(R.id.to_pay).visibility = View.GONE
        }
        mAdapter.emptyView = View.inflate(activity, R.layout.item_empty, null)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有财务管理列表呦～"
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        // currentPage is reset to 1 on every refresh and grows only after a non-empty page.
        map["index"] = currentPage
        map["limit"] = 20
        map["clubId"] = clubId
        if (type == 0){
            map["payStatus"] = "TO_BE_PAID"
        }else{
            map["payStatus"] = "PAID"
        }
        // The reply arrives in onSuccess as a DateListBean.
        myPresenter.club_financial_managefee(map)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        when (view!!.id) {
            R.id.tv_pay_button -> {
                // Loading stays visible until the balance callback or a presenter reply dismisses
                // it.
                showLoading()
                var paySelectDialog = PaySelectDialog(context,R.style.recharge_pay_dialog)
                paySelectDialog.setListener(object : PaySelectDialog.PaySelectListener {
                    override fun result(index: Int) {
                        paySelect = index
                        when(index){
                            1 ->{
                                // Asks for the pay password to pay this row's amount, and only a
                                // callback type of "0000" goes on to submit with the returned
                                // password and randomKey; every other type just dismisses loading.
                                PayUtils.balance(context,"pay_password",
                                    dataList[position].amount,"缴纳管理费",
                                    "缴纳管理费"){balanceBean ->
                                    if (balanceBean.type == "1111" || balanceBean.type == "0001" || balanceBean.type == "0002") {
                                        dismissLoading()
                                    } else {
                                        dismissLoading()
                                        if (balanceBean.type == "0000") {
                                            mPayOrder(dataList[position].id, balanceBean.password, balanceBean.randomKey)
                                        }
                                    }
                                }
                            }
                            2 ->{
                                // WeChat and Alipay submit straight away with empty credentials,
                                // because mPayOrder sends credentials only for balance.
                                mPayOrder(dataList[position].id,"","")
                            }
                            3 ->{
                                mPayOrder(dataList[position].id,"","")
                            }
                        }
                        // The selector closes right after any choice, and the balance password
                        // step continues in its own callback.
                        paySelectDialog.dismiss()
                    }

                })
                paySelectDialog.show()
            }
        }
    }

    /**
     * Builds the submit request for one bill id, or an empty id when paying all. For example,
     * paySelect 2 gives payType "WECHAT_APPLET" with no password keys, and any value other than
     * 1–3 sends an empty payType.
     */
    private fun mPayOrder(id: String, password: String, randomKey: String) {
        showLoading()
        val map = HashMap<String, Any>()
        map["clubId"] = clubId
        map["id"] = id
        map["payType"] = if (paySelect == 1) {
            "BALANCE_PAYMENT"
        } else if (paySelect == 2) {
            "WECHAT_APPLET"
        } else if (paySelect == 3) {
            "ALIPAY_NATIVE"
        }else{
            ""
        }
        if (paySelect == 1){
            map["password"] = password
            map["randomKey"] = randomKey
        }
        // The reply arrives in onSuccess as a SubmitOrderBean.
        myPresenter.clubFinancialManagefeeLianPay(map)
    }

    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<BLTextView>(R.id.to_pay) -> {
                // With no loaded rows there is nothing to pay, so it returns before showing
                // loading.
                if (dataList.size < 1) {
                    Toaster.show("暂无待支付账单")
                    return
                }
                showLoading()
                var paySelectDialog = PaySelectDialog(context,R.style.recharge_pay_dialog)
                paySelectDialog.setListener(object : PaySelectDialog.PaySelectListener {
                    override fun result(index: Int) {
                        paySelect = index
                        when(index){
                            1 ->{
                                PayUtils.balance(context, "pay_password", 
                                    toBeAmount,"缴纳管理费",
                                    "缴纳管理费"){ balanceBean ->
                                    if (balanceBean.type == "1111" || balanceBean.type == "0001" || balanceBean.type == "0002") {
                                        dismissLoading()
                                    } else {
                                        dismissLoading()
                                        if (balanceBean.type == "0000") {
                                            // An empty id together with toBeAmount as the amount
                                            // submits a payment for all outstanding bills.
                                            mPayOrder("",balanceBean.password, balanceBean.randomKey)
                                        }
                                    }
                                }
                            }
                            2 ->{
                                mPayOrder("","","")
                            }
                            3 ->{
                                mPayOrder("","","")
                            }
                        }
                        paySelectDialog.dismiss()
                    }

                })
                paySelectDialog.show()

            }
            else -> {
            }
        }
    }

    /**
     * Each time the fragment is shown again it reloads from page 1, the same steps as refresh().
     */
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
        return FinancialManageAdapter(R.layout.financial_manage_item, activity)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // BaseBean is tested last, so any reply type checked above it takes its own branch first.
        if (model is DateListBean) {
            refreshLayout.isRefreshing = false
            model.let {
                if (it.code == "0") {
                    // A refresh replaces both dataList and the adapter data, and a load-more
                    // appends to both. For example, a first page of 20 rows moves currentPage to
                    // 2, and a later empty page calls loadMoreEnd without incrementing.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as FinancialManageAdapter).addData(model.data.rows)
                    }
                    if (model.data.rows.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                    // The owed total is updated on every successful page, including appended ones.
                    toBeAmount = it.data.toBePadAmount
                }else {
                    Toaster.show(it.msg)
                }
            }
        }else if (model is SubmitOrderBean){
            if (model.code == "0") {
                // Keeps the order number and arms confirm so onResume can check the result after
                // WeChat or Alipay hands control back.
                orderNo = model.getData().getOrderNo()
                confirm = true
                when(paySelect){
                    /*balance*/1 ->{
                    Toaster.show("支付成功")
                    // Balance payment needs no outside app, so the list reloads at once.
                    refresh()
                }
                    /*WxPay*/2 ->{
                    PayUtils.wechat(context, model.getData().getOrderNo())
                }
                    /*AliPay*/3 ->{
                    PayUtils.alipay(context, model.getData().payload)
                }
                    else ->{}
                }
            }else if (model.code == "1009"){
                Toaster.show("未通过实名认证")
                // On code "1009" it posts GO_BACK on EventBus and opens the activity registered
                // for this implicit action, with type "authentication".
                EventBus.getDefault().post(EventMessage<Any>(EventBusCode.GO_BACK, 1))
                val intent = Intent()
                intent.putExtra("type", "authentication")
                intent.action = "my.android.action.realnameactivity"
                intent.addCategory("android.intent.category.DEFAULT")
                startActivity(intent)
            }else if (model.code == "3009"){
                // On code "3009" an SMS code dialog opens, and input is sent only once it is 6
                // characters long, together with this order's token. The verify reply comes back
                // through the BaseBean branch.
                payDialog = SmsCodeDialog(activity!!)
                payDialog!!.setListener {
                    if (it.length == 6) {
                        val map = HashMap<String, Any>()
                        map["token"] = model.getData().getToken()
                        map["verifyCode"] = it
                        myPresenter.smsverifySms(map)
                    }
                }
                payDialog!!.show()
            }else{
                Toaster.show(model.msg)
            }
        }else if (model is GetLlBillStatusBean){
            if (model.code == "0") {
                // Any successful status reply stops further polling, and only a transactionStatus
                // of "SUCCESS" reloads the list.
                confirm = false
                if (model.getData().getTransactionStatus()!=null && model.getData().getTransactionStatus()
                        .equals("SUCCESS")){
                    Toaster.show("支付成功")
                    refresh()
                }else{
                    Toaster.show(model.msg)
                }
            }else{
                Toaster.show(model.msg)
            }
        }else if (model is BaseBean){
            Toaster.show(model.msg)
            if (model.code == "0") {
                payDialog!!.dismiss()
                refresh()
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Clearing confirm keeps onResume from polling after a failed request.
        confirm = false
        refreshLayout.isRefreshing = false
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        // Runs when the user comes back, for example from a payment app, and asks for the status
        // of the saved order.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    /**
     * Shows the spinner and reloads from page 1 in refresh mode, so onSuccess replaces the list.
     */
    fun refresh(){
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }
}
