// Stand-in for TUICore of the Tencent IM UI kit (not served by any registry here):
// shows real Toasts in the app's context, on the main thread.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {
    private ToastUtil() {
    }

    public static void toastShortMessage(String message) {
        show(message, false, Gravity.BOTTOM);
    }

    public static void toastShortMessageCenter(String message) {
        show(message, false, Gravity.CENTER);
    }

    public static void toastLongMessage(String message) {
        show(message, true, Gravity.BOTTOM);
    }

    // gravity: a Gravity value (bottom keeps the system's place)
    public static void show(String message, boolean isLong, int gravity) {
        Runnable r = () -> {
            Context context = TUILogin.getAppContext();
            if (context == null) {
                return;
            }
            Toast toast = Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravity != Gravity.BOTTOM) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
