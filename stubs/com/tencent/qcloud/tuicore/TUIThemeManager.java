// Stand-in for TUICore of the Tencent IM UI kit (not served by any registry here):
// the resource a theme attribute points at.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    private TUIThemeManager() {
    }

    // the resource id the context's theme gives attrId, or 0
    public static int getAttrResId(Context context, int attrId) {
        if (context == null || attrId == 0) {
            return 0;
        }
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, value, true)) {
            return 0;
        }
        return value.resourceId;
    }
}
