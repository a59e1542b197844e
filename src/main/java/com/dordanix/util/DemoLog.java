package com.dordanix.util;

import android.util.Log;

/**
 * The app's log, under one tag prefix so its lines can be picked out of the system log.
 */
public class DemoLog {

    private static final String PREFIX = "Dordanix-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }
}
