// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// runs work on the main thread or on a background thread.
package com.tencent.qcloud.tuikit.timcommon.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ThreadUtils");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    // at once on the main thread, else posted to it
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // on a background thread
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
