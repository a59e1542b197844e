package com.dordanix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the app runs in an emulator, from the build properties and the hardware the
 * device reports. It only reports; nothing is refused on an emulator.
 */
public class CheckSimulator {

    private static final String TAG = "CheckSimulator";

    /**
     * The signs of an emulator found, joined with ", "; "" on a device that shows none. The
     * answer is also written to the log.
     */
    public static String getSimulatorInfo(Context context) {
        List<String> signs = new ArrayList<>();
        if (startsWith(Build.FINGERPRINT, "generic") || startsWith(Build.FINGERPRINT, "unknown")) {
            signs.add("fingerprint " + Build.FINGERPRINT);
        }
        if (contains(Build.MODEL, "google_sdk") || contains(Build.MODEL, "Emulator")
                || contains(Build.MODEL, "Android SDK built for")) {
            signs.add("model " + Build.MODEL);
        }
        if (contains(Build.MANUFACTURER, "Genymotion")) {
            signs.add("manufacturer " + Build.MANUFACTURER);
        }
        if (startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic")) {
            signs.add("brand " + Build.BRAND + ", device " + Build.DEVICE);
        }
        if (contains(Build.HARDWARE, "goldfish") || contains(Build.HARDWARE, "ranchu")
                || contains(Build.HARDWARE, "vbox")) {
            signs.add("hardware " + Build.HARDWARE);
        }
        if (contains(Build.PRODUCT, "sdk") || contains(Build.PRODUCT, "emulator")
                || contains(Build.PRODUCT, "simulator")) {
            signs.add("product " + Build.PRODUCT);
        }
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                && !pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            signs.add("no telephony and no accelerometer");
        }
        String info = TextUtils.join(", ", signs);
        DemoLog.i(TAG, info.isEmpty() ? "no emulator signs" : "emulator signs: " + info);
        return info;
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.startsWith(prefix);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }
}
