package com.tencent.qcloud.tuikit.tuichat.util;

/**
 * The chat kit's handle on the app's key-value store. It holds nothing itself: every call goes to
 * com.zallenex.svga.utils.MmkvSpUtil, so a value the app writes (the sign-in token, the user's
 * certification, the chat's club id ...) is the value the chat pages read, and back.
 */
public class MmkvSpUtil {

    private static final MmkvSpUtil INSTANCE = new MmkvSpUtil();

    public static MmkvSpUtil getInstance() {
        return INSTANCE;
    }

    public static void encode(String key, String value) {
        com.zallenex.svga.utils.MmkvSpUtil.encode(key, value);
    }

    /** An absent key reads as "", as in the app's store. */
    public static String decodeString(String key) {
        return com.zallenex.svga.utils.MmkvSpUtil.decodeString(key);
    }
}
