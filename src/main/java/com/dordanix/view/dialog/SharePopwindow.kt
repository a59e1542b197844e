/*
 * Shows a full-screen share menu whose buttons post message codes to the caller's Handler, so the
 * popup itself performs no sharing. The cancel button and the backdrop view dismiss it, while the
 * share buttons only send a message and leave it open.
 */
package com.dordanix.view.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.dordanix.R

/**
 * A type of 1 hides the share_qq button; any other value shows all four share buttons.
 */
class SharePopwindow(mContext: Context, type: Int, val mHandler: Handler) : PopupWindow(), View.OnClickListener{

    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_share, LinearLayout(mContext), false)
        if (type == 1){
            contentView.findViewById<TextView>(R.id.share_qq).visibility = View.GONE
        }
        contentView.findViewById<View>(R.id.view_item).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.share_wechat).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.share_wechat_moments).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.share_qq).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.share_douyin).setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        // Replaces the BitmapDrawable set above with a fully transparent backdrop (ARGB 0), unlike
        // the dimmed one in the friend popup.
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against the views looked up in contentView. Each
        // share button sends its own empty message, 110 to 113, and the Handler decides what each
        // one means.
        when (v) {
            contentView.findViewById<TextView>(R.id.btnCancle),
            contentView.findViewById<View>(R.id.view_item) -> {
                dismiss()
            }
            contentView.findViewById<TextView>(R.id.share_wechat) -> {
                mHandler.sendEmptyMessage(110)
            }
            contentView.findViewById<TextView>(R.id.share_wechat_moments) -> {
                mHandler.sendEmptyMessage(111)
            }
            contentView.findViewById<TextView>(R.id.share_qq) -> {
                mHandler.sendEmptyMessage(112)
            }
            contentView.findViewById<TextView>(R.id.share_douyin) -> {
                mHandler.sendEmptyMessage(113)
            }
        }
    }
}
