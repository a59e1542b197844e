/*
 * Shows a fixed-size popup previewing a face image loaded from the given URL, with a delete button
 * that takes two taps to act. The constructor inflates the layout, loads the image, wires the
 * button to onClick, sizes the window at 165×210 dp and makes it focusable and dismissable by
 * outside touches. The first tap switches the button to a confirmation look; the next tap passes
 * the constructor's position to the listener.
 */
package com.tencent.qcloud.tuikit.tuichat.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.ToolUtil

class MoreFacePopwindow(mContext: Context, position:Int,url:String,listener: IsDeleteListener) : PopupWindow(),View.OnClickListener {
    val mContext:Context = mContext

    var delete_btn: TextView? = null

    var layout_view: LinearLayout? = null

    val position = position

    val url = url

    val listener = listener

    /**
     * Never reset in this class, so after the first tap every later tap goes straight to the
     * delete callback.
     */
    var deleteClickNum = 0   // 删除按钮的点击次数， 0：未点击过，1：点击过

    var toPayPWD = false // 是否去输入支付密码


    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.more_face_popwindow, LinearLayout(mContext), false)
        layout_view = contentView.findViewById(R.id.layout_view)
        GlideEngine.loadImage(contentView.findViewById(R.id.face_image),url)

        delete_btn = contentView.findViewById(R.id.delete_btn)
        delete_btn!!.setOnClickListener(this)

        width = ToolUtil.dip2px(mContext, 165f)
        height = ToolUtil.dip2px(mContext, 210f)

        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        // ColorDrawable背景，ColorDrawable(color)透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.delete_btn ->{
                // If layout_view is null, even the first tap skips confirmation and calls toDelete
                // directly.
                if (layout_view != null && deleteClickNum == 0){
                    deleteClickNum = 1
                    delete_btn!!.setText("确认删除")
                    delete_btn!!.setTextColor(Color.WHITE)
                    layout_view!!.setBackgroundResource(R.drawable.delete_face_bg02)
                }else{
                    listener.toDelete(position)
                }
            }
        }
    }





    /**
     * Receives the position given to the constructor, unchanged, once deletion is confirmed.
     */
    interface IsDeleteListener {
        fun toDelete(position: Int)
    }

}
