package com.zallenex.svga.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's key-value store. MMKV loads a native library that a desktop JVM cannot, so the values
 * live in one named SharedPreferences file through utilcodex's SPUtils.
 */
public class MmkvSpUtil {

    private static final String STORE = "dordanix_kv";

    private static final MmkvSpUtil INSTANCE = new MmkvSpUtil();

    public static MmkvSpUtil getInstance() {
        return INSTANCE;
    }

    private static SPUtils store() {
        return SPUtils.getInstance(STORE);
    }

    public static void encode(String key, String value) {
        store().put(key, value);
    }

    public static void encode(String key, boolean value) {
        store().put(key, value);
    }

    /** An absent key reads as "". */
    public static String decodeString(String key) {
        return store().getString(key, "");
    }

    /** An absent key reads as null, so callers can keep their own default. */
    public static Boolean decodeBoolean(String key) {
        SPUtils store = store();
        return store.contains(key) ? store.getBoolean(key) : null;
    }

    public static void clearAll() {
        store().clear();
    }
}
