// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// screen sizes.
package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.res.Resources;

public class ScreenUtil {
    private ScreenUtil() {
    }

    // dp to px by the screen's density, rounded
    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
