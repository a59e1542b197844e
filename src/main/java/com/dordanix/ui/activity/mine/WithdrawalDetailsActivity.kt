/*
 * Shows the details of one bill record, chosen by the "id" extra. The "type" extra sets which
 * account row, icons and status text appear. initData asks MyPresenter for the record, and
 * onSuccess fills the text views and a list of labels shown through BillDetailAdapter.
 */
package com.dordanix.ui.activity.mine

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.BillDetailAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.RecordInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_withdrawal_details.*

class WithdrawalDetailsActivity<T>: BaseTitleActivity(), BaseView<T>{

    var mAdapter: BillDetailAdapter? = null

    var dataList = ArrayList<RecordInfoBean.DataBean.LabelBean>()

    // Cast to BaseView<Any> so it matches the presenter's type parameter.
    val myPresenter = MyPresenter<Any>(MyApplication.context, this as  BaseView<Any>)


    override fun getContent(): String {
        return "我的账单"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_withdrawal_details
    }

    override fun initView() {
        super.initView()
        // A type not in the list, or a missing one, keeps the layout as inflated.
        when(intent.getStringExtra("type")){
            "WITHDRAWAL" -> {
                // A plain withdrawal hides the whole account row, including its time.
                account_ic.visibility = View.GONE
                account.visibility = View.GONE
                account_time.visibility = View.GONE
                remark_ic.setImageResource(R.mipmap.gold_ic02)
                account_line.setBackgroundColor(resources.getColor(R.color.color_2479818C))
            }
            "RETURN_WITHDRAWAL" -> {
                remark_ic.setImageResource(R.mipmap.w_green_ic07)
                account.text = "审核未通过"
                account_ic.setImageResource(R.mipmap.w_green_ic06)
            }
            "WITHDRAWAL_RECEIVED" -> {
                account.text = "到账"
            }
        }
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.getRecordInfo(intent.getStringExtra("id"))
    }

    override fun onSuccess(model: T?) {
        dismissLoading()
        // A code other than "0" only shows the server message.
        if(model is RecordInfoBean){
            if (model.code == "0"){
                remark.text = model.data.remark
                money_txt.text = model.data.amount
                create_time.text = model.data.otherInfo.createTime
                account_time.text = model.data.otherInfo.receiptTime
                refuseReason.text = model.data.otherInfo.refuseReason
                // A new list and a new adapter are made on each success, so a second response
                // replaces the rows instead of adding to them.
                dataList = ArrayList()
                dataList.addAll(model.data.labels)
                date_list.layoutManager = LinearLayoutManager(this@WithdrawalDetailsActivity)
                mAdapter = BillDetailAdapter(R.layout.bill_detail_item, this@WithdrawalDetailsActivity)
                date_list.adapter = mAdapter
                mAdapter!!.setNewData(dataList)
            }else{
                showMsg(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }
}
