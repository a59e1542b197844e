/*
 * Shows a full-height popup offering video, take-photo, choose-from-album and cancel entries, and
 * reports the chosen entry to the caller as an empty message on the supplied Handler, then
 * dismisses itself. type 2 hides video and take-photo with both dividers, type 3 hides only video
 * and line01, and any other value shows every entry.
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

/**
 * mHandler receives one message per chosen action and nothing on cancel.
 */
class PhotoPopwindow(mContext: Context, type: Int,val mHandler:Handler) : PopupWindow(),View.OnClickListener {

    init{
            /*设置弹窗视图*/
            this.contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_takephoto, LinearLayout(mContext), false)
            when (type) {
                2 -> {
                    contentView.findViewById<TextView>(R.id.video).visibility = View.GONE
                    contentView.findViewById<TextView>(R.id.btnTakePhoto).visibility = View.GONE
                    contentView.findViewById<View>(R.id.line01).visibility = View.GONE
                    contentView.findViewById<View>(R.id.line02).visibility = View.GONE
                }
                3 -> {
                    contentView.findViewById<TextView>(R.id.video).visibility = View.GONE
                    contentView.findViewById<View>(R.id.line01).visibility = View.GONE
                }
            }

            contentView.findViewById<TextView>(R.id.video).setOnClickListener(this)
            contentView.findViewById<TextView>(R.id.btnTakePhoto).setOnClickListener(this)
            contentView.findViewById<TextView>(R.id.btnChooseFromAlbum).setOnClickListener(this)
            contentView.findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
            // view_item receives taps outside the buttons and only dismisses.
            contentView.findViewById<View>(R.id.view_item).setOnClickListener(this)

            // 设置弹窗宽高
            this.width = ScreenUtils.getScreenWidth()
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            // 设置弹窗可点击
            setBackgroundDrawable(BitmapDrawable())

            setOutsideTouchable(true)
            this.isFocusable = true

            //设置动画
            this.animationStyle = R.style.take_tab_anim
            // Fully transparent, so nothing dims behind the popup; it replaces the BitmapDrawable
            // set above.
            val dw = ColorDrawable(0x00000000)
            setBackgroundDrawable(dw)
        }

        /**
         * Each action sends its own fixed code (album 111, photo 110, video 112) before
         * dismissing; cancel and the background only dismiss.
         */
        override fun onClick(v: View) {

            when (v.id) {
                R.id.btnChooseFromAlbum -> {
                    mHandler.sendEmptyMessage(111)
                    this.dismiss()
                }
                R.id.btnTakePhoto -> {
                    mHandler.sendEmptyMessage(110)
                    this.dismiss()
                }
                R.id.btnCancle -> this.dismiss()
                R.id.video ->{
                    mHandler.sendEmptyMessage(112)
                    this.dismiss()
                }
                R.id.view_item -> this.dismiss()
            }
        }
}
