package com.zallenex.svga.myretrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallenex.svga.CommonModuleContent;

/**
 * Connectivity check used before each request. 1 means offline; any other value lets the request
 * go: 0 Wi-Fi, 2 mobile data, 3 another connected network (or one that cannot be told).
 */
public class NetUtil {

    private static final int NETWORK_WIFI = 0;
    private static final int NETWORK_NONE = 1;
    private static final int NETWORK_MOBILE = 2;
    private static final int NETWORK_OTHER = 3;

    @SuppressWarnings("deprecation")
    public static int getNetWorkStart(Context context) {
        if (context == null) {
            context = CommonModuleContent.getAppContext();
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_OTHER;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }
}
