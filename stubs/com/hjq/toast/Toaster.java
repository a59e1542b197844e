// Replacement for Toaster (com.hjq.toast, not served by any registry here): does the real work.
// show() puts up a short android Toast with the text, on the main thread, using the application
// context from utilcodex (the app makes no init call).
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class Toaster {

    private Toaster() {
    }

    /** Shows the text (a CharSequence, or any object's toString()); null shows nothing. */
    public static void show(Object text) {
        if (text == null) {
            return;
        }
        CharSequence message = text instanceof CharSequence ? (CharSequence) text : text.toString();
        Runnable toast = () -> Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
