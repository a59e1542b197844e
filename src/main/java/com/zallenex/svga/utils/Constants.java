package com.zallenex.svga.utils;

import com.zallenex.svga.model.ClassifyBean;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.model.HomeJoinedClubBean;
import com.zallenex.svga.model.OpenAccountDetailBean;
import com.zallenex.svga.model.PlaytimeBean;
import com.zallenex.svga.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared between screens (the signed-in user, wallet state, current selections)
 * and the product settings. Settings are read once from Java system properties named
 * "dordanix.*"; unset ones stay empty (0 / false).
 */
public class Constants {

    // ---- settings ----

    /** WeChat open-platform app id. */
    public static String APP_ID = System.getProperty("dordanix.wechat.appId", "");

    /** Tencent IM SDKAppID. */
    public static int IM_APPID = Integer.getInteger("dordanix.im.sdkAppId", 0);

    /** Page of the H5 pay desk. */
    public static String PAY_H5 = System.getProperty("dordanix.pay.h5Url", "");

    /** Sent as the AppVersion header of every request. */
    public static String AppVersion = System.getProperty("dordanix.appVersion", "");

    /** Whether request and response bodies are encrypted. */
    public static boolean isEncryption = Boolean.getBoolean("dordanix.encryption");

    /** Paths sent unencrypted even when isEncryption is on (comma-separated). */
    public static List<String> Whitelist = listSetting("dordanix.encryption.whitelist");

    // ---- session ----

    public static String USER_ID = "";
    public static String USER_TOKEN = "";
    public static UserInfoBean.DataBean userData;

    /** Auth code of the last WeChat sign-in; empty when none is pending. */
    public static String CODE = "";
    /** What the pending WeChat call was for: "WXLogin" or "WXPay". */
    public static String RESULT_STATE = "";
    /** Last pay result: 0 paid, -1 failed, -2 cancelled, 1 none pending. */
    public static int resultcode = 1;

    // ---- wallet ----

    public static boolean isPayPassword;
    public static boolean IS_OPEN_ACCOUNT;
    public static boolean RESOURCE_MEEMBER;
    /** Code of the last wallet account answer. */
    public static String USER_AUTH = "";
    public static OpenAccountDetailBean.DataDTO openAccount;
    public static String REAL_NAME = "";
    public static String TX_NO = "";
    public static String LIAN_PAY_TOKEN = "";

    // ---- selections ----

    /** "SYSTEM" or "CLUB": which gift list the current selection comes from. */
    public static String GIFT_GROUP = "";
    public static GifGetBean.DataDTO.SystemGiftListDTO selectGift;
    public static GifGetBean.DataDTO.ClubGiftListDTO selectClubGift;
    public static List<PlaytimeBean.DataBean.RowsBean> select_Member = new ArrayList<>();
    public static List<ClassifyBean.DateBean> selectTab_article = new ArrayList<>();

    /** Saved order of the pinned clubs, the copy being edited, and whether the tabs must be rebuilt. */
    public static List<HomeJoinedClubBean.DataBean> Hometab = new ArrayList<>();
    public static List<HomeJoinedClubBean.DataBean> newHometab = new ArrayList<>();
    public static boolean HometabIsChange;

    /** Folder of the voice recordings, set after IM sign-in. */
    public static String VOICE_Url = "";

    /** Whether a list load replaces the list or appends a page. */
    public static class RefreshState {
        public static final int STATE_REFRESH = 0;
        public static final int STATE_LOADMORE = 1;
    }

    private static List<String> listSetting(String name) {
        List<String> list = new ArrayList<>();
        for (String item : System.getProperty(name, "").split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
