/*
 * Reuses the photo-picker popup layout as a picker with two choices: start of month or end of
 * month. The take-photo button and its divider are hidden, and the two remaining buttons get new
 * labels. Each tap goes through onClick, which sends a message code with no payload to the
 * caller's Handler and then dismisses the popup. Cancel and the background area only dismiss it.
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

class PushTimePopwindow(mContext: Context, val mHandler: Handler) : PopupWindow(), View.OnClickListener {

    init {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.popwindow_takephoto, LinearLayout(mContext), false)

        contentView.findViewById<TextView>(R.id.btnTakePhoto).visibility = View.GONE
        contentView.findViewById<View>(R.id.line01).visibility = View.GONE
        // The video button now stands for start of month (月初) and the album button for end of
        // month (月末).
        contentView.findViewById<TextView>(R.id.video).text = "月初"
        contentView.findViewById<TextView>(R.id.btnChooseFromAlbum).text = "月末"

        contentView.findViewById<TextView>(R.id.video).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnChooseFromAlbum).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
        contentView.findViewById<View>(R.id.view_item).setOnClickListener(this)

        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundDrawable(BitmapDrawable())
        //设置点击弹框外部，弹框消失
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        // 设置弹出窗体的背景
        setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Start of month sends what = 112 and end of month sends what = 111. The caller's Handler
     * tells the two choices apart only by Message.what.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.video -> {//月初
                mHandler.sendEmptyMessage(112)
                this.dismiss()
            }
            R.id.btnChooseFromAlbum -> {//月末
                mHandler.sendEmptyMessage(111)
                this.dismiss()
            }
            R.id.view_item, R.id.btnCancle -> this.dismiss()
        }
    }
}
