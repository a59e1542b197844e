/*
 * A bottom popup offering two choices on the take-photo layout, with the album button and divider
 * hidden and the two remaining buttons relabelled. Tapping btnTakePhoto posts message 110 and
 * tapping video posts 112 to mHandler, and each then dismisses the popup. Cancel and view_item
 * only dismiss. No choice is treated as current here, so every tap on a choice sends its message.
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

class SelectTypePopwindow(mContext: Context, type: Int, val mHandler: Handler):PopupWindow(), View.OnClickListener{

    init{
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.popwindow_takephoto, LinearLayout(mContext), false)
        contentView = view
        contentView.findViewById<TextView>(R.id.btnChooseFromAlbum).visibility = View.GONE
        contentView.findViewById<View>(R.id.line02).visibility = View.GONE
        contentView.findViewById<TextView>(R.id.btnTakePhoto).text = "头像框"
        contentView.findViewById<TextView>(R.id.video).text = "靓号"
        contentView.findViewById<TextView>(R.id.video).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnTakePhoto).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
        contentView.findViewById<View>(R.id.view_item).setOnClickListener(this)
        width = ScreenUtils.getScreenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        // Outside-touchable with a background set, so a tap outside the content dismisses the
        // popup without sending any message.
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.btnTakePhoto->{
                mHandler.sendEmptyMessage(110)
                dismiss()
            }
            R.id.btnCancle->{
                dismiss()
            }
            R.id.view_item->{
                dismiss()
            }
            R.id.video->{
                mHandler.sendEmptyMessage(112)
                dismiss()
            }
        }
    }
}
