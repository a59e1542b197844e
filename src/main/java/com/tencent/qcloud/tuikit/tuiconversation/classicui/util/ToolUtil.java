package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.content.Context;

public class ToolUtil {

    /** dp to pixels on this screen, rounded to the nearest pixel (5dp at density 3 is 15px). */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
