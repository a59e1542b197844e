// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// shows a view in a popup window.
package com.tencent.qcloud.tuikit.timcommon.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    private PopWindowUtil() {
    }

    // Shows contentView at window position (x, y) over parent's window; touching outside closes it.
    public static PopupWindow popupWindow(View contentView, View parent, int x, int y) {
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        return window;
    }
}
