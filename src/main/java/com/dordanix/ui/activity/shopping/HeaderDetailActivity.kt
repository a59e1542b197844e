/*
 * Shows the details of one avatar-frame product and lets the user buy it. initView plays an SVGA
 * animation from the "val" extra and wires the pay button. initData asks the presenter for product
 * info by the "id" extra. onSuccess branches on the returned model type: product info fills the
 * title, prices, tags and button style, and is kept in `bean` for the purchase popup. The popup's
 * callback stores orderNo and sets confirm, so onResume polls the bill status until a bill-status
 * reply clears confirm.
 */
package com.dordanix.ui.activity.shopping

import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.PersonalFlowLayout
import com.dordanix.view.dialog.BuyShoppingPopwindow
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.ProductInfoBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

/**
 * T is passed through to MyPresenter and BaseView, so onSuccess gets whatever model the presenter
 * returns and picks the branch with `is` checks.
 */
class HeaderDetailActivity<T> : BaseTitleActivity(), BaseView<T> {
    /**
     * Tag labels for the flow layout, filled from the product's comma-separated tag field.
     */
    var tagLst = arrayListOf<String>()

    /**
     * Stays null until product info loads with code "0". The pay click handler returns early while
     * it is null, so the popup cannot open before data arrives.
     */
    var bean: SearchBean.DataBean.RowsBean? = null
    val myPresenter = MyPresenter<T>(MyApplication.app,this)
    /**
     * Set by the popup's toPay callback. While it is true, each onResume asks for the bill status
     * of orderNo, for example on returning from a payment screen.
     */
    var confirm = false
    var orderNo = ""

    override fun initView() {
        super.initView()

        // Shows the animation from the intent's "val" extra at once. onSuccess loads it again from
        // the fetched product. The `!!` throws if the extra is missing.
        SVGALoader.with(this)
            .from(intent.getStringExtra("val")!!)
            .into(findViewById(R.id.image)!!)

        GlideEngine.loadRoundUserIcon(
            findViewById(R.id.user_head), Constants.userData.userAvatar)
        findViewById<TextView>(R.id.btn_pay).setOnClickListener {
            // Matches the label that onSuccess sets for permanent products, so a product already
            // owned permanently cannot be bought again.
            if (findViewById<TextView>(R.id.btn_pay).text.toString() == "已为永久商品")return@setOnClickListener
            if (bean == null)return@setOnClickListener
            // A certification value of "0" shows a dialog instead of the purchase popup.
            if (Constants.userData.userIsCertification == "0"){
                DialogUtil.AlertDialog01(this,0)
                return@setOnClickListener
            }
            val popwindow =
                BuyShoppingPopwindow<T>(this, findViewById(R.id.fl_content), "购买头像框", 0, bean!!,
                    object : BuyShoppingPopwindow.onToPayListener {
                        // Only records the order and flag. The status query happens later in
                        // onResume.
                        override fun toPay(orderNos: String, confirms: Boolean) {
                            orderNo = orderNos
                            confirm = confirms
                        }

                    })
            ToolUtil.fitPopupWindowOverStatusBar(popwindow, true)
            if (!popwindow.isShowing) {
                popwindow.showAtLocation(findViewById<View>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                popwindow.dismiss()
            }
        }

    }

    override fun initData() {
        super.initData()
        myPresenter.productInfo(intent.getStringExtra("id"))
    }

    override fun getContent(): String {
        return "头像框详情"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_header_detail
    }

    override fun onSuccess(model: T) {
        when (model) {
            is ProductInfoBean -> {
                // A code of "0" means success here and in the bill-status branch. Any other code
                // shows the model's message.
                if (model.code == "0") {
                    // Round-tripping through JSON copies the matching fields of the product data
                    // into the RowsBean type that BuyShoppingPopwindow takes.
                    bean = GsonUtils.jsonToBean(
                        GsonUtils.beanToJson(
                            model.data
                        ), SearchBean.DataBean.RowsBean::class.java
                    )
                    SVGALoader.with(this)
                        .from(model.data.`val`)
                        .into(findViewById(R.id.image)!!)
                    findViewById<TextView>(R.id.title_view).text = model.data.title
                    findViewById<TextView>(R.id.price).text = "${model.data.saleAmount}"
                    // An empty markerAmount hides the old-price row. Otherwise the row shows that
                    // amount.
                    if (TextUtils.isEmpty(model.data.markerAmount)){
                        findViewById<RelativeLayout>(R.id.old_l).visibility = View.GONE
                    }else{
                        findViewById<RelativeLayout>(R.id.old_l).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.old_money01).text = model.data.markerAmount
                    }
                    if (!TextUtils.isEmpty(model.data.tag)){
                        // For example, tag "new,hot" gives two labels, while a tag with no comma
                        // is appended as a single label.
                        if (model.data.tag.contains(",")){
                            tagLst = model.data.tag.split(",") as ArrayList<String>
                        }else{
                            tagLst.add(model.data.tag)
                        }

                        // One params object is shared by every chip. It gives each a 10dp right
                        // and 8dp bottom margin, converted to pixels by dip2px.
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(

                            0, 0, ToolUtil.dip2px(this, 10f),
                            ToolUtil.dip2px(this, 8f)
                        )

                        for (s in tagLst) {
                            val mContentView = LayoutInflater.from(this).inflate(
                                R.layout.channel_item02, null
                            )
                            mContentView.findViewById<TextView>(R.id.txt).text = s
                            findViewById<PersonalFlowLayout>(R.id.mfl).addView(mContentView, params);
                        }
                    }
                    // Permanent products get the grey button with the label the click handler
                    // checks. All others get the purple payable style with white text.
                    if (model.data.isPermanent){
                        ToolUtil.getShapeDrawable(
                            findViewById(R.id.btn_pay),
                            "#F6F7F9", "#F6F7F9", 25
                        )
                        findViewById<TextView>(R.id.btn_pay).setTextColor(resources.getColor(R.color.color_AD88FE))
                        findViewById<TextView>(R.id.btn_pay).text = "已为永久商品"
                    }else{
                        ToolUtil.getShapeDrawable(
                            findViewById(R.id.btn_pay),
                            "#AA94FC", "#AD88FE", 25
                        )
                        findViewById<TextView>(R.id.btn_pay).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.btn_pay).text = "立即支付"
                    }
                }else{
                    showMsg(model.msg)
                }


            }
            is GetLlBillStatusBean ->{
                if (model.code == "0") {
                    // Clearing confirm stops later onResume calls from querying the same order
                    // again.
                    confirm = false
                    // Only the exact status "SUCCESS" counts as bought and opens
                    // MyKnapsackActivity. A null or any other status takes the else branch.
                    if (model.data.transactionStatus != null && model.data.transactionStatus == "SUCCESS") {
                        ToastUtil.toastShortMessageCenter("购买成功")
                        startActivity(Intent(mContext, MyKnapsackActivity::class.java))
                        finish()

                    } else {
                        ToastUtil.toastShortMessageCenter("购买失败")
                        Constants.userData.userAvatarFrame = bean!!.`val`

                        val intent = Intent()
                        intent.putExtra("virtualProductType",1)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                } else {
                    // Confirm is also cleared when the status query returns an error code, so
                    // polling stops either way.
                    confirm = false
                    ToastUtil.toastShortMessageCenter(model.msg)
                }
            }
        }
    }

    /**
     * Hides any loading indicator before showing the presenter's error message.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onResume() {
        super.onResume()
        // Queries the bill status of the pending order
        if (confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
    }

}
