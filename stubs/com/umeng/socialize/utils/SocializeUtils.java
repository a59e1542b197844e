// Stand-in for Umeng Share (not served by any registry here): shows or closes a dialog, skipping
// null dialogs and dialogs whose activity is finishing.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || isFinishing(dialog)) {
            return;
        }
        dialog.show();
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing() || isFinishing(dialog)) {
            return;
        }
        dialog.dismiss();
    }

    private static boolean isFinishing(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
