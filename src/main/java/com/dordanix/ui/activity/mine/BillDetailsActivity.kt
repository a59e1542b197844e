/*
 * Shows the details of one transaction record. The caller passes an id, a title and a type in the
 * intent: initView puts up the title and picks a header icon by type, and initData asks
 * MyPresenter for the record. The presenter answers through the BaseView callbacks. There,
 * onSuccess keeps the record in dataBean, shows its amount and hands its labels to a
 * BillDetailAdapter list. Rows exist only after that load. Taps on a row's item_date child then
 * use the stored type and record to open a related order or red packet screen, show a fine dialog,
 * or open another copy of this screen for the original record.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.BillDetailAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.AlertDialog
import com.tencent.qcloud.tuikit.tuichat.classicui.page.DrawGroupRedOffActivity
import com.zallenex.svga.model.RecordInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * 交易账单的详情
 */
class BillDetailsActivity<T> : BaseTitleActivity(), BaseView<T>,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Built anew on every successful load, with this activity registered as its child-click
     * listener.
     */
    var mAdapter: BillDetailAdapter? = null
    /**
     * The presenter is given this activity as its view, so results come back into onSuccess or
     * onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.context, this)
    /**
     * Row data for the adapter; onItemChildClick reads it by adapter position, so it must match
     * what the adapter shows.
     */
    var dataList = ArrayList<RecordInfoBean.DataBean.LabelBean>()
    /**
     * Null until the first successful load; the tap handling reads orderNo and otherInfo from it.
     */
    var dataBean: RecordInfoBean.DataBean? = null
    /**
     * Transaction type from the intent; it picks the header icon here and the target screen when a
     * row is tapped.
     */
    var type: String = ""

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.type_txt).text = intent.getStringExtra("title")
        // The !! makes a launch without a "type" extra throw a NullPointerException here.
        type = intent.getStringExtra("type")!!
        // The when has no else, so TAKE_NAMING, NAMING and any unlisted type leave top_img as the
        // layout sets it. Several types share an icon: ORDER, ORDER_CUT, ORDER_PREPAY,
        // RETURN_ORDER_PREPAY and TAKE_ORDER all show bill_top4.
        when (type) {
            "RETURN_ORDER_PREPAY" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top4)
            }
            "RETURN_RED_PACKAGE"->{
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top1)
            }

            "RECHARGE" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.gold_ic02)
            }
            "TRANSFER" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top2)
            }
            "FLOWER" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top5)
            }
            "FLOWER_RECEIVED" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top5)
            }
            "MALL" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top3)
            }
            "ORDER" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top4)
            }
            "ORDER_CUT" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top4)
            }
            "ORDER_PREPAY" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top4)
            }
            "GROUP" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "GROUP_FEE" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "EXIT_CLUB" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "EXIT_CLUB_RECEIVED" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "TAKE_ORDER" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top4)
            }
            "TAKE_RED_PACKAGE" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top1)
            }
            "TAKE_NAMING" -> {
            }
            "NAMING" -> {
            }
            "SEND_RED_PACKAGE" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top1)
            }
            "GAME_CERTIFICATION" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top8)
            }
            "CLUB" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "CLUB_MANAGE" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "TAKE_TRANSFER" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top2)
            }
            "GIFT" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top6)
            }
            "OPEN_GIFT" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top6)
            }
            "TAKE_GIFT" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top6)
            }
            "GIVE_CUT" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top6)
            }
            "USER_TECH" -> {
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
            "FINE"->{
                findViewById<ImageView>(R.id.top_img).setImageResource(R.mipmap.bill_top7)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The spinner stays up until onSuccess or onFailed dismisses it; the record id comes from
        // the "id" extra.
        showLoading()
        myPresenter.getRecordInfo(intent.getStringExtra("id"))
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Models of any other type are ignored, though the spinner has already been dismissed
        // above.
        if (model is RecordInfoBean) {
            // A code of "0" marks success; any other code shows the server's msg and leaves the
            // current list as it was.
            if (model.code.equals("0")) {
                dataBean = model.data
                findViewById<TextView>(R.id.money_txt).text = model.data.amount
                // A fresh list replaces the old rows, so a repeated load does not append
                // duplicates.
                dataList = ArrayList()
                dataList.addAll(model.data.labels)
                // The layout manager and a new adapter are set on every load, replacing any
                // earlier adapter.
                findViewById<RecyclerView>(R.id.date_list).layoutManager = LinearLayoutManager(this)
                mAdapter = BillDetailAdapter(R.layout.bill_detail_item, this)
                mAdapter!!.setOnItemChildClickListener(this)
                findViewById<RecyclerView>(R.id.date_list).adapter = mAdapter
                mAdapter!!.setNewData(dataList)
            } else {
                showMsg(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only taps on the item_date child do anything; the view is assumed non-null.
        if (view!!.id == R.id.item_date) {
            // Link rows act by type. For example, type ORDER with a non-empty orderNo opens
            // OrderDetailActivity with type "1". TAKE_ORDER instead uses otherInfo.orderNo and
            // opens OrderBoosDetailActivity with type "2".
            if (dataList[position].isLink && dataBean != null) {
                // All three red packet types open the same screen, keyed by the record's orderNo
                // passed as bizId.
                if (type == "RETURN_RED_PACKAGE" || type == "SEND_RED_PACKAGE" || type == "TAKE_RED_PACKAGE"){
                    startActivity(Intent(this,DrawGroupRedOffActivity::class.java).putExtra("bizId",dataBean!!.orderNo))
                }else {
                    if (!TextUtils.isEmpty(dataBean!!.orderNo) && (type == "ORDER" || type == "ORDER_PREPAY" || type == "RETURN_ORDER_PREPAY" || type == "ORDER_CUT")) {
                        val intent = Intent(this, OrderDetailActivity::class.java)
                        intent.putExtra("orderId", dataBean!!.orderNo)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                    } else if (dataBean!!.otherInfo != null && !TextUtils.isEmpty(dataBean!!.otherInfo.orderNo) && type == "TAKE_ORDER") {
                        val intent = Intent(this, OrderBoosDetailActivity::class.java)
                        intent.putExtra("orderId", dataBean!!.otherInfo.orderNo)
                        intent.putExtra("type", "2")
                        // Started for a result under request code 1001.
                        startActivityForResult(intent, 1001)
                    } else if (type == "FINE") {
                        val dialog = AlertDialog(
                            this,
                            dataBean!!.otherInfo.type,
                            "",
                            dataBean!!.otherInfo.reason,
                            "",
                            "知道了"
                        )
                        dialog.setListener(object : AlertDialog.BtnListener {
                            override fun RightBtnClick() {
                                dialog.dismiss()
                            }

                            override fun LeftBtnClick() {
                            }
                        })
                        dialog.show()
                    }
                }
            }else{
                // Non-link rows act only for red packet types whose label value is exactly 查看原账单.
                // In that case this same screen opens again for otherInfo.oldRecordId, carrying
                // over the current title and type, so the new copy shows the same header and icon.
                if (dataBean!!.otherInfo!= null && dataList[position].value.equals("查看原账单")&& (type == "RETURN_RED_PACKAGE" || type == "SEND_RED_PACKAGE" || type == "TAKE_RED_PACKAGE")){
                    startActivity(Intent(this,BillDetailsActivity::class.java).putExtra("id",dataBean!!.otherInfo.oldRecordId).putExtra("title",findViewById<TextView>(R.id.type_txt).text.toString()).putExtra("type",type))
                }
            }
        }
    }

    override fun getContent(): String {
        return "我的账单"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_bill_details
    }

}
