/*
 * Shows one product's details, with its id and val taken from intent extras, and opens a purchase
 * popup for it. initData asks the presenter for productInfo. onSuccess fills the texts, the
 * old-price row and the tag chips, and also converts the reply data into the SearchBean row kept
 * in bean. The pay button does nothing until that conversion has run; it then hands bean to
 * BuyShoppingPopwindow, whose callback stores the order number and confirm flag. A
 * GetLlBillStatusBean reply reports the payment state and closes the screen on SUCCESS.
 */
package com.dordanix.ui.activity.shopping

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.PersonalFlowLayout
import com.dordanix.view.dialog.BuyShoppingPopwindow
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.ProductInfoBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.GsonUtils

class NumberDetailActivity<T> : BaseTitleActivity(), BaseView<T> {

    /**
     * Stays null until productInfo succeeds, and the pay button returns early while it is null.
     */
    var bean: SearchBean.DataBean.RowsBean? = null
    override fun getContent(): String {
        return "靓号详情"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_number_detail
    }

    var tagLst: ArrayList<String> = ArrayList()

    override fun initView() {
        super.initView()
        // Shows the val extra at once; onSuccess overwrites it with the server's value.
        findViewById<BLTextView>(R.id.number_txt).text = intent.getStringExtra("val")
        findViewById<BLTextView>(R.id.btn_pay).setOnClickListener { view ->
            if (bean == null) {
                return@setOnClickListener
            }
            val popwindow = BuyShoppingPopwindow<Any?>(this@NumberDetailActivity, findViewById<RelativeLayout>(R.id.fl_content), "购买靓号", 0, bean!!, object : BuyShoppingPopwindow.onToPayListener {
                // Only stores the order number and flag; no request is sent from this callback.
                override fun toPay(orderNos: String, confirms: Boolean) {
                    this@NumberDetailActivity.orderNo = orderNos
                    this@NumberDetailActivity.confirm = confirms
                }

            })
            ToolUtil.fitPopupWindowOverStatusBar(popwindow, true)
            if (!popwindow.isShowing()) {
                popwindow.showAtLocation(findViewById<RelativeLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                popwindow.dismiss()
            }
        }
    }

    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    override fun initData() {
        super.initData()
        // The id extra selects the product whose details onSuccess displays.
        myPresenter.productInfo(intent!!.getStringExtra("id"))
    }


    /**
     * orderNo and confirm are written by the popup's toPay callback.
     */
    var orderNo = ""
    var paySelect = 0
    var confirm = false

    override fun onSuccess(model: T) {
        if (model is ProductInfoBean) {
            val busBean: ProductInfoBean = model
            if (busBean.code.equals("0")) {
                // The reply data goes through JSON so fields with matching names fill a SearchBean
                // row, which is the type the purchase popup takes.
                bean = GsonUtils.jsonToBean(GsonUtils.beanToJson(busBean.data), SearchBean.DataBean.RowsBean::class.java)
                findViewById<BLTextView>(R.id.number_txt).text = busBean.data.`val`
                findViewById<TextView>(R.id.title_view).text = busBean.data.title
                findViewById<TextView>(R.id.price).text = busBean.data.saleAmount.toString()
                // An empty markerAmount hides the old-price row; otherwise it is shown with that
                // amount.
                if (TextUtils.isEmpty(busBean.data.markerAmount)) {
                    findViewById<RelativeLayout>(R.id.old_l).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.old_l).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.old_money01).text = busBean.data.markerAmount
                }
                if (!TextUtils.isEmpty(busBean.data.tag)) {
                    // A tag such as "A,B" becomes two chips and a tag without a comma becomes one.
                    // The comma branch replaces tagLst, while the other branch appends to it.
                    if (busBean.data.tag.contains(",")) {
                        tagLst = busBean.data.tag.split(",").toCollection(ArrayList())
                    } else {
                        tagLst.add(busBean.data.tag)
                    }
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Each chip gets a 10dp right margin and an 8dp bottom margin.
                    params.setMargins(0, 0, ToolUtil.dip2px(this@NumberDetailActivity, 10f), ToolUtil.dip2px(this@NumberDetailActivity, 8f))

                    for (strs in tagLst) {
                        // The item is inflated without a parent, so its layout comes from the
                        // params passed to addView.
                        val view1 = LayoutInflater.from(this@NumberDetailActivity).inflate(R.layout.channel_item02, null)
                        view1.findViewById<TextView>(R.id.txt).text = strs
                        findViewById<PersonalFlowLayout>(R.id.mfl).addView(view1, params as ViewGroup.LayoutParams?)
                    }
                }
            }
        } else if (model is GetLlBillStatusBean) {
            val bean: GetLlBillStatusBean = model
            // A code "0" reply clears confirm. Only a transactionStatus of SUCCESS counts as
            // bought and closes the screen; any other state shows the server message.
            if (bean.code.equals("0")) {
                confirm = false
                if (bean.data.transactionStatus != null && bean.data.transactionStatus.equals("SUCCESS")) {
                    ToastUtil.toastShortMessageCenter("购买成功")
                    finish()
                } else {
                    ToastUtil.toastShortMessageCenter(bean.msg)
                }
            } else {
                ToastUtil.toastShortMessageCenter(bean.msg)
            }
        }
    }

    /**
     * Failure path for every request: it closes the loading view and shows the message.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }
}
