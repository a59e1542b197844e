/*
 * Shows a full-screen popup with the current user's avatar, nickname and a QR code built from
 * their userCode, all read from Constants.userData when the popup is built. The hint text and the
 * club label depend on the user's identity. The save button goes through AndroidFilePermission
 * with saveImg as the callback. saveImg strips the controls from the save_l area, passes that area
 * to ToolUtil.getCacheBitmapFromView and reports the result in a TextDialog. The close icon and
 * the background area dismiss the popup.
 */
package com.dordanix.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.dordanix.R
import com.dordanix.util.AndroidFilePermission
import com.dordanix.util.QRCodeEncoder
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.utils.Constants

class QRPopwindow(private val mContext: Context) : PopupWindow() {

    init {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.qr_dialog, LinearLayout(mContext), false)

        GlideEngine.loadRoundUserIcon(contentView.findViewById(R.id.user_img), Constants.userData.userAvatar)
        contentView.findViewById<TextView>(R.id.title_view).text = Constants.userData.userNickname
        // ORDINARY users get no club label and a transfer hint. Every other identity gets a
        // binding hint and the name of its first club, or no label when joinClubList is empty.
        if (Constants.userData.userIdentity == "ORDINARY") {
            contentView.findViewById<BLTextView>(R.id.club).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.txt_info).text = "扫一扫上图二维码，即可转账"
        } else {
            contentView.findViewById<TextView>(R.id.txt_info).text = "扫一扫上图二维码，即可绑定直属"
            if (Constants.userData.joinClubList.size > 0)
                contentView.findViewById<BLTextView>(R.id.club).text = Constants.userData.joinClubList[0].clubName
            else contentView.findViewById<BLTextView>(R.id.club).visibility = View.GONE
        }

        // Side length of the QR code in pixels: screen width minus 250dp. If dip2px returns 750
        // for 250dp, a 1080px-wide screen gives 330.
        val w = ToolUtil.getScreenWidth(mContext) - ToolUtil.dip2px(mContext, 250f)

        // The cast throws ClassCastException if logo_bg_w is not a bitmap drawable. Its bitmap
        // goes to the encoder together with the code, the size and the black colour.
        val bitmapDrawable: BitmapDrawable =
            mContext.resources.getDrawable(R.mipmap.logo_bg_w) as BitmapDrawable

        contentView.findViewById<ImageView>(R.id.qr_img)
            .setImageBitmap(
                QRCodeEncoder.syncEncodeQRCode(
                    Constants.userData.userCode,
                    w,
                    Color.BLACK,
                    bitmapDrawable.bitmap
                )
            )

        contentView.findViewById<RelativeLayout>(R.id.dialog_view).setOnClickListener { dismiss() }

        contentView.findViewById<ImageView>(R.id.close).setOnClickListener {
            this.dismiss()
        }

        contentView.findViewById<TextView>(R.id.save_img).setOnClickListener {
            // The cast requires an Activity context for this popup; any other Context throws
            // ClassCastException when save is tapped.
            AndroidFilePermission.initOpenFile(mContext as Activity) {
                saveImg()
            }
        }

        this.width = ScreenUtils.getScreenWidth()
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        //设置点击弹框外部，弹框消失
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.animationStyle = R.style.take_tab_anim
        // 设置弹出窗体的背景
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun saveImg() {
        contentView.findViewById<TextView>(R.id.save_img).visibility = View.GONE
        contentView.findViewById<ImageView>(R.id.close).visibility = View.GONE
        contentView.findViewById<View>(R.id.line).visibility = View.GONE
        contentView.findViewById<RelativeLayout>(R.id.save_l).setBackgroundColor(Color.parseColor("#EEEEEE"))
        // A non-null bitmap counts as success. The buttons and the line are hidden, and save_l is
        // grey, only while this call runs; both are restored afterwards.
        if (ToolUtil.getCacheBitmapFromView(mContext, contentView.findViewById(R.id.save_l)) != null) {
            TextDialog(mContext, "图片保存成功").show()
        } else {
            TextDialog(mContext, "图片保存失败").show()
        }
        contentView.findViewById<RelativeLayout>(R.id.save_l).setBackgroundColor(Color.TRANSPARENT)

        contentView.findViewById<TextView>(R.id.save_img).visibility = View.VISIBLE
        contentView.findViewById<ImageView>(R.id.close).visibility = View.VISIBLE
        contentView.findViewById<View>(R.id.line).visibility = View.VISIBLE
    }


}
