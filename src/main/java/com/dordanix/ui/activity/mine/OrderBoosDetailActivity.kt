/*
 * Fetches one order's details when the screen opens and fills the detail layout once the presenter
 * answers. initView shows a loading indicator and starts the request, and onSuccess or onFailed
 * hides it again. A reply with code "0" fills the fields. The end-time row and the order-count row
 * are shown or hidden by orderState. Any other code only toasts the reply's msg.
 */
package com.dordanix.ui.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.model.OrderDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * 接单订单详情: an order as the companion who took it sees it, with the boss who placed it. Opened
 * with the extras "orderId" and "type" ("2") from a TAKE_ORDER bill line, from the order message
 * of role 2 in chat (action my.android.action.orderboosdetailactivity) and from 接单记录.
 */
class OrderBoosDetailActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * Built with this activity as its view, so the reply of every request made here comes back
     * through onSuccess or onFailed.
     */
    var myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun setLayoutId(): Int {
        return R.layout.activity_orderboos_detail
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        showLoading()
        // orderId must be present: a missing extra throws a NullPointerException at !! before any
        // request. A missing type falls back to "2".
        myPresenter.get_order_details(
            intent.getStringExtra("orderId")!!,
            intent.getStringExtra("type") ?: "2"
        )
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Only an OrderDetailBean reply is used. Any other model is ignored after the loading
        // indicator is dismissed.
        if (model is OrderDetailBean) {
            if (model.code == "0") {
                val data = model.data
                findViewById<TextView>(R.id.order_type).text = data.contentName
                // Without bossInfo the boss avatar and name keep whatever the layout shows.
                if (data.bossInfo != null) {
                    GlideEngine.loadRoundUserIcon(findViewById(R.id.zs_playtime_boss), data.bossInfo.avatar)
                    findViewById<TextView>(R.id.zs_playtime_name_boss).text = data.bossInfo.nickName
                }
                findViewById<TextView>(R.id.order_num).text = data.id
                // A "¥" prefix is added, so an advancePayment of 50 shows "¥50".
                findViewById<TextView>(R.id.order_money).text = "¥" + data.advancePayment
                findViewById<TextView>(R.id.order_all_money).text = "¥" + data.totalAmount
                findViewById<TextView>(R.id.remarks).text = data.remark
                // startTime is turned into a string before DateUtil formats it.
                findViewById<TextView>(R.id.order_time).text = DateUtil.timeStamp3Date(data.startTime.toString())
                // The end time shows once the order has one: unpaid, finished or cancelled.
                val ended = data.orderState == "TO_BE_PAID" || data.orderState == "COMPLETE" || data.orderState == "CANCEL"
                findViewById<LinearLayout>(R.id.end_time_l).visibility = if (ended) View.VISIBLE else View.GONE
                if (ended) {
                    findViewById<TextView>(R.id.order_end_time).text = DateUtil.timeStamp3Date(data.endTime.toString())
                }
                // The labels are the ones the order rows of 接单记录 show.
                findViewById<TextView>(R.id.order_state_txt).text = when (data.orderState) {
                    "PENDING_ORDERS" -> "待接单"
                    "IN_PROGRESS" -> "进行中"
                    "TO_BE_PAID" -> "待支付"
                    "COMPLETE" -> "已完成"
                    "CANCEL" -> "已取消"
                    else -> ""
                }
                // Only a completed order shows the count row, so a totalOrderNumber of "3" shows
                // "3单". Every other state hides the row.
                if (data.orderState == "COMPLETE") {
                    findViewById<LinearLayout>(R.id.order_number_l).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_number).text = data.totalOrderNumber + "单"
                } else {
                    findViewById<LinearLayout>(R.id.order_number_l).visibility = View.GONE
                }
            } else {
                // The fields keep their layout defaults when the code is not "0".
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    override fun onClick(v: View) {
        // Only the back button has this activity as its click listener.
        if (v == findViewById<ImageView>(R.id.back_btn)) {
            finish()
        }
    }
}
