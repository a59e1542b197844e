/*
 * Shows the rows of one commission settlement page by page and lets the user pay the amount due
 * for ticked rows or for the whole settlement. requestData sends the page query through
 * myPresenter, and every server reply comes back through onSuccess or onFailed, which branches on
 * the runtime type of the response bean. Row taps keep dataList and selectList in step and refresh
 * the total on the button. mPaySelectDialog chooses the payment method, stores it in paySelect and
 * submits the settlement. onResume then checks the bill status once an order has been created.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.CommissionRecordDetailAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.zallenex.svga.dialog.PaySelectDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ClubCutSettleDetailPageBean
import com.zallenex.svga.model.ClubCutSettleDetailPageBean.DataDTO.RowsDTO
import com.zallenex.svga.model.PreserveResult
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils
import java.math.BigDecimal

/**
 * T is the response type shared by MyPresenter and the BaseView callbacks, so onSuccess must test
 * each model with is before using it.
 */
class CommissionRecordDetailActivity<T : Any?> :
    BaseRecyclerActivity(), View.OnClickListener, BaseView<T> {
    /**
     * Set only after an order is submitted successfully and cleared in onFailed; while it is true,
     * every onResume queries the bill status for orderNo.
     */
    var confirm = false
    var payDialog: SmsCodeDialog? = null
    /**
     * Read from the intent in requestData; the bottom settlement bar is shown only when it is 1.
     */
    var type = 0
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    var dataList = ArrayList<ClubCutSettleDetailPageBean.DataDTO.RowsDTO>()
    var clubid = ""
    /**
     * Holds the same row objects as dataList, so remove() on deselect finds the exact instance;
     * cleared whenever a refresh replaces the rows.
     */
    var selectList = ArrayList<ClubCutSettleDetailPageBean.DataDTO.RowsDTO>()
    /**
     * Payment method from PaySelectDialog: 1 balance, 2 WeChat applet, 3 Alipay. It decides the
     * payType sent to the server and how onSuccess handles the order reply.
     */
    var paySelect = 1
    var orderNo = ""
    /**
     * Total to be settled. Pay-all uses the total from the page response; a balance payment of
     * selected rows sums selectList instead.
     */
    var amount = BigDecimal.ZERO
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return CommissionRecordDetailAdapter(R.layout.commission_recocrd_detail_item, this)
    }

    override fun getContent(): String {
        return "结算详情"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_commission_record_detail
    }

    /**
     * Requests 20 rows for currentPage; the !! throws if the cutSettleId extra is missing.
     */
    override fun requestData() {
        showLoading()
        type = intent.getIntExtra("type", 0)
        val map: MutableMap<String, Any> = HashMap()
        map["index"] = currentPage
        map["limit"] = 20
        map["cutSettleId"] = intent.getStringExtra("cutSettleId")!!
        myPresenter.clubCutSettleDetailPage(map)
        if (type == 1) {
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()
        mAdapter!!.setEmptyView(View.inflate(mContext, R.layout.item_empty, null))
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有记录～"
        refreshLayout.isRefreshing = true
        findViewById<BLTextView>(R.id.btn_commit).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_commit_one).setOnClickListener(this)
    }

    /**
     * The partial-settlement button refuses an empty selection, while the pay-all button opens the
     * dialog straight away.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<BLTextView>(R.id.btn_commit)) {
            if (selectList.size==0) {
                ToastUtil.toastShortMessageCenter("请选择结算记录")
                return
            }
            mPaySelectDialog(1)
        } else if (v == findViewById<BLTextView>(R.id.btn_commit_one)) {
            //全部付款
            mPaySelectDialog(2)
        }
    }

    /**
     * The type parameter hides the field of the same name: 1 settles only selectList, 2 settles
     * the whole record.
     */
    fun mPaySelectDialog(type: Int) {
        val dialog = PaySelectDialog(mContext, R.style.recharge_pay_dialog)
        dialog.setListener { select: Int ->
            paySelect = select
            when (select) {
                1 -> {
                    // Pay-all sends the page total. A partial payment adds up the ticked rows
                    // instead, for example 10.00 + 5.50 = 15.50.
                    var payAmount = amount
                    if (type == 1) {
                        payAmount = BigDecimal.valueOf(0)
                        for (dto: RowsDTO in selectList) {
                            payAmount = payAmount.add(dto.toBeSettledAmount)
                        }
                    }
                    // Balance payment first asks for the pay password through PayUtils. Only
                    // result type 0000 goes on to submit; every other result just hides the
                    // loading view.
                    PayUtils.balance(
                        mContext,
                        "pay_password",
                        "" + payAmount,
                        "抽成结算",
                        "抽成结算"
                    ) { message: PreserveResult ->
                        when (message.type) {
                            "1111" -> dismissLoading()

                            "0002" -> dismissLoading()

                            "0001" -> dismissLoading()

                            "0000" -> {
                                dismissLoading()
                                showLoading()
                                val map: MutableMap<String, Any> =
                                    HashMap()
                                map["cutSettleId"] = intent.getStringExtra("cutSettleId")!!
                                // userIds is sent only for a partial settlement, so a pay-all
                                // request carries no user list.
                                if (type == 1) {
                                    map["userIds"] = selectList.map { it.userId }
                                }
                                map["payType"] =
                                    if (paySelect==1) "BALANCE_PAYMENT" else if (paySelect==2) "WECHAT_APPLET" else if (paySelect==3) "ALIPAY_NATIVE" else ""
                                map["password"] = message.password
                                map["randomKey"] = message.randomKey
                                myPresenter.clubCutSettleLianPay(map)
                            }

                            else -> dismissLoading()
                        }
                    }
                }
                // WeChat and Alipay need no password and submit the order at once; the actual
                // payment starts in onSuccess when the order reply arrives.
                2 -> {
                    //微信
                    showLoading()
                    val map: MutableMap<String, Any> =
                        HashMap()
                    map["cutSettleId"] = intent.getStringExtra("cutSettleId")!!
                    if (type == 1) {
                        map["userIds"] = selectList.map { it.userId }
                    }
                    map["payType"] =
                        if (paySelect==1) "BALANCE_PAYMENT" else if (paySelect==2) "WECHAT_APPLET" else if (paySelect==3) "ALIPAY_NATIVE" else ""
                    myPresenter.clubCutSettleLianPay(map)
                }
                3 -> {
                    //支付宝
                    showLoading()
                    val map: MutableMap<String, Any> =
                        HashMap()
                    map["cutSettleId"] = intent.getStringExtra("cutSettleId")!!
                    if (type == 1) {
                        map["userIds"] = selectList.map { it.userId }
                    }
                    map["payType"] =
                        if (paySelect==1) "BALANCE_PAYMENT" else if (paySelect==2) "WECHAT_APPLET" else if (paySelect==3) "ALIPAY_NATIVE" else ""
                    myPresenter.clubCutSettleLianPay(map)
                }
            }
            // Runs after any choice, so the dialog closes once the request or the password prompt
            // has started.
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Tapping a row's select area toggles its flag and its membership in selectList, then redraws
     * the list and rebuilds the button label from the new sum, for example "去结算（￥15.50）".
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_details_select -> {
                if (dataList[position].isSelect) {
                    dataList[position].isSelect = false
                    selectList.remove(dataList[position])
                } else {
                    dataList[position].isSelect = true
                    selectList.add(dataList[position])
                }
                mAdapter!!.notifyDataSetChanged()
                var mamount = BigDecimal.valueOf(0)
                for (dto: RowsDTO in selectList) {
                    mamount = mamount.add(dto.toBeSettledAmount)
                }
                findViewById<BLTextView>(R.id.btn_commit).text = "去结算（￥$mamount）"
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        if (model is ClubCutSettleDetailPageBean) {
            val bean: ClubCutSettleDetailPageBean = model
            if ("0" == bean.code) {
                amount = bean.data.toBeSettledAmount
                // Rows are replaced only on a refresh, and loadMoreEnd marks the list as complete,
                // so there is no paging past the first reply.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    // The old selection is cleared because new row objects take over and the
                    // button label goes back to its plain text.
                    selectList.clear()
                    findViewById<BLTextView>(R.id.btn_commit).text = "去结算"
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(dataList)
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                Toaster.show(bean.msg)
            }

        } else if (model is SubmitOrderBean) {
            val bean = model as SubmitOrderBean
            if ("0" == bean.code) {
                confirm = true
                orderNo = bean.data.orderNo
                // A balance payment is already settled, so it only shows a toast. WeChat starts
                // with the orderNo and Alipay with the payload. Both return to this screen, where
                // onResume checks the result.
                if (paySelect==1) {
                    Toaster.show("成功")
                } else if (paySelect==2) {
                    PayUtils.wechat(mContext, bean.data.orderNo)
                } else if (paySelect==3) {
                    PayUtils.alipay(mContext, bean.data.payload)
                }

            } else if ("3009" == bean.code) {
                payDialog = SmsCodeDialog(this)
                payDialog!!.setListener { content ->
                    if (content.length == 6) {
                        val map: MutableMap<String, Any> = HashMap()
                        map["token"] = model.data.token
                        map["verifyCode"] = content
                        myPresenter.smsverifySms(map)
                    }
                }
                payDialog!!.show()
            } else {
                Toaster.show(bean.msg)
            }
        } else if (model is BaseBean) {
            val bean = model as BaseBean
            Toaster.show((bean.msg))
            if ("0".equals(bean.code)) {
                payDialog!!.dismiss()
                finish()
            }
        }
    }

    /**
     * Clears confirm so a later onResume does not query a failed order, and stops both the
     * pull-to-refresh and loading indicators.
     */
    override fun onFailed(msg: String?) {
        confirm = false
        refreshLayout.isRefreshing = false
        dismissLoading()
        showMsg(msg)
    }

    override fun onResume() {
        super.onResume()
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }

}
