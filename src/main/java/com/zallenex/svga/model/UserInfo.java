package com.zallenex.svga.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM sign-in of this device: user id, user signature and whether the next start signs in
 * by itself. The values live in their own SharedPreferences file and are read and written
 * through on every call, so they outlive the process and MmkvSpUtil.clearAll(); only
 * cleanUserInfo() forgets them.
 */
public class UserInfo {

    private static final String STORE = "im_user_info";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_SIG = "userSig";
    private static final String KEY_AUTO_LOGIN = "autoLogin";
    private static final String KEY_DEBUG_LOGIN = "debugLogin";

    private final SharedPreferences store;

    private UserInfo(Context context) {
        store = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static UserInfo getInstance(Context context) {
        return new UserInfo(context);
    }

    public String getUserId() {
        return store.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        store.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserSig() {
        return store.getString(KEY_USER_SIG, "");
    }

    public void setUserSig(String userSig) {
        store.edit().putString(KEY_USER_SIG, userSig).apply();
    }

    /**
     * Whether the splash screen goes straight to the main screen.
     */
    public boolean isAutoLogin() {
        return getAutoLogin();
    }

    public boolean getAutoLogin() {
        return store.getBoolean(KEY_AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        store.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public boolean getDebugLogin() {
        return store.getBoolean(KEY_DEBUG_LOGIN, false);
    }

    public void setDebugLogin(boolean debugLogin) {
        store.edit().putBoolean(KEY_DEBUG_LOGIN, debugLogin).apply();
    }

    /**
     * Signs the device out for good: the next start opens the login screen.
     */
    public void cleanUserInfo() {
        store.edit().clear().apply();
    }
}
