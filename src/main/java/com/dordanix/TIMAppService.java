package com.dordanix;

import android.content.Context;

import com.dordanix.util.DemoLog;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zallenex.svga.utils.Constants;

/**
 * The app's side of the IM SDK: the context it runs in, the set-up before a sign-in and the
 * offline-push registration after it.
 */
public class TIMAppService {

    private static final String TAG = "TIMAppService";

    private static TIMAppService instance;

    /** SDKAppID of the last set-up; 0 before any. */
    private int sdkAppId;

    private TIMAppService() {
    }

    public static synchronized TIMAppService getInstance() {
        if (instance == null) {
            instance = new TIMAppService();
        }
        return instance;
    }

    /**
     * The application, also when it is not (yet) MyApplication.
     */
    public static Context getAppContext() {
        if (MyApplication.context != null) {
            return MyApplication.context;
        }
        return TUILogin.getAppContext();
    }

    /**
     * Readies the IM SDK for a sign-in. 0 takes the configured SDKAppID (Constants.IM_APPID).
     * The SDK on this machine (an in-memory stand-in) needs nothing more.
     */
    public void initBeforeLogin(int imsdkAppId) {
        sdkAppId = imsdkAppId != 0 ? imsdkAppId : Constants.IM_APPID;
        DemoLog.i(TAG, "initBeforeLogin sdkAppId = " + sdkAppId);
    }

    /**
     * Registers this device for offline pushes of the signed-in user. No push service can be
     * reached from this machine, so nothing is registered.
     */
    public void registerPushManually() {
        DemoLog.i(TAG, "registerPushManually: no push service, offline pushes stay off");
    }
}
