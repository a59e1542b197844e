package com.dordanix.util;

import com.tencent.qcloud.tuicore.TUILoginConfig;

/**
 * Options of the IM UI kit shared by every sign-in.
 */
public class TUIUtils {

    private static TUILoginConfig loginConfig;

    /**
     * The sign-in options passed to TUILogin.login; one instance for the whole app.
     */
    public static synchronized TUILoginConfig getLoginConfig() {
        if (loginConfig == null) {
            loginConfig = new TUILoginConfig();
        }
        return loginConfig;
    }
}
