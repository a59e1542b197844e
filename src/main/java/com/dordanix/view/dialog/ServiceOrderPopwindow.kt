/*
 * A full-screen popup of order actions that reports each tap to an OnPreserveListener. Place order
 * and delivery documents only call their listener methods and leave the popup open. Cancel and
 * btn_view call popwindowDismiss and then dismiss.
 */
package com.dordanix.view.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.dordanix.R
import com.noober.background.view.BLTextView

class ServiceOrderPopwindow(
    val mContext: Context,
    val userIdentity: String,
    val listener: OnPreserveListener
) : PopupWindow(), View.OnClickListener {

    init {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.service_order_popwindow, LinearLayout(mContext), false)
        contentView = view

        contentView.findViewById<BLTextView>(R.id.place_order).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.delivery_documents).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_view).setOnClickListener(this)

        width = ScreenUtils.getScreenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        // It is neither outside-touchable nor focusable, so outside taps and the back key do not
        // close it; it closes only through cancel or btn_view.
        isOutsideTouchable = false
        isFocusable = false
        animationStyle = R.style.take_tab_anim
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    override fun onClick(v: View?) {
        // Each branch matches the clicked view by identity against a fresh findViewById lookup.
        // popwindowDismiss is called before dismiss().
        if (v == contentView.findViewById<View>(R.id.btn_view) || v == contentView.findViewById<TextView>(R.id.cancel)) {
            // 取消
            listener?.popwindowDismiss()
            dismiss()
        } else if (v == contentView.findViewById<BLTextView>(R.id.place_order)) {
            // 下单
            listener?.PlaceOrder()
        } else if (v == contentView.findViewById<TextView>(R.id.delivery_documents)) {
            // 交资料
            listener?.DeliveryDocuments()
        }
    }

    /**
     * PlaceOrder and DeliveryDocuments fire without closing the popup. popwindowDismiss fires just
     * before the popup closes from cancel or btn_view.
     */
    interface OnPreserveListener {
        fun popwindowDismiss()
        fun PlaceOrder()
        fun DeliveryDocuments()
    }
}
