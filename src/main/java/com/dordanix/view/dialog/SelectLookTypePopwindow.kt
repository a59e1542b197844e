/*
 * A bottom popup for choosing between two sort orders, built on the take-photo layout with its
 * album button and divider hidden. The type string marks which order is current. That order gets
 * the highlight colour, and tapping it only dismisses. Tapping the other order posts message 110
 * or 112 to mHandler before dismissing. Cancel and the view_item area only dismiss.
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

import com.blankj.utilcode.util.ScreenUtils
import com.dordanix.R

class SelectLookTypePopwindow(mContext: Context, val type: String, val mHandler: Handler):PopupWindow(), View.OnClickListener{

    init{
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.popwindow_takephoto, LinearLayout(mContext), false)
        contentView = view
        contentView.findViewById<TextView>(R.id.btnChooseFromAlbum).visibility = View.GONE
        contentView.findViewById<View>(R.id.line02).visibility = View.GONE
        // Only "FLOWER_DESCENDING" highlights the video button; any other type, unknown ones
        // included, highlights btnTakePhoto.
        if (type == "FLOWER_DESCENDING") {
            contentView.findViewById<TextView>(R.id.btnTakePhoto).setTextColor(mContext.resources.getColor(R.color.color_666666))
            contentView.findViewById<TextView>(R.id.video).setTextColor(mContext.resources.getColor(R.color.color_AD88FE))
        } else {
            contentView.findViewById<TextView>(R.id.video).setTextColor(mContext.resources.getColor(R.color.color_666666))
            contentView.findViewById<TextView>(R.id.btnTakePhoto).setTextColor(mContext.resources.getColor(R.color.color_AD88FE))
        }
        contentView.findViewById<TextView>(R.id.btnTakePhoto).text = "时间排序"
        contentView.findViewById<TextView>(R.id.video).text = "花束排序"
        contentView.findViewById<TextView>(R.id.video).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnTakePhoto).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
        contentView.findViewById<View>(R.id.view_item).setOnClickListener(this)
        width = ScreenUtils.getScreenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.btnTakePhoto->{
                // btnTakePhoto carries the time-order label set in init, so when type is already
                // "TIME_DESCENDING" the tap only dismisses; otherwise it sends 110 first.
                if (type != "TIME_DESCENDING") {
                    mHandler.sendEmptyMessage(110)
                }
                dismiss()
            }
            R.id.btnCancle->{
                dismiss()
            }
            R.id.view_item->{
                dismiss()
            }
            R.id.video->{
                // The video button carries the flower-order label, so when type is already
                // "FLOWER_DESCENDING" no message is sent; otherwise it sends 112 first.
                if (type != "FLOWER_DESCENDING") {
                    mHandler.sendEmptyMessage(112)
                }
                dismiss()
            }
        }
    }
}
