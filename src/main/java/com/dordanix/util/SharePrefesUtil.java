/*
 * Reads and writes a few string settings in private SharedPreferences: a first-use marker, the
 * search history and a draft. Each setting lives under its own fixed key in the SHARED_PREFS_FILE
 * file.
 */
package com.dordanix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefesUtil {
	public static final String SHARED_PREFS_FILE = "SAVE";
    /**
     * Reads from the file "data", not SHARED_PREFS_FILE, so none of the setters below affect it. A
     * missing key gives null here, while the other getters give an empty string.
     */
    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

	//获取是否第一次使用
	public static String getFirstUse(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_FILE,  Context.MODE_PRIVATE);
		return preferences.getString("FirstUse", "");
	}
	//保存是否第一次使用
	public static void setFirstUse(Context context, String logContent) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("FirstUse", logContent);
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked; the other setters behave the same way.
		editor.commit();
	}

	//获取历史检索
	public static String getHistorySearch(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_FILE,  Context.MODE_PRIVATE);
		return preferences.getString("HistorySearch", "");
	}
	//保存历史检索
	public static void setHistorySearch(Context context, String logContent) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The whole history is one string, and each call replaces the previous value rather than
		// appending to it.
		editor.putString("HistorySearch", logContent);
		editor.commit();
	}

	//获取草稿
	public static String getArticle(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_FILE,  Context.MODE_PRIVATE);
		return preferences.getString("Article", "");
	}
	public static void setArticle(Context context, String progress) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Article", progress);
		editor.commit();
	}
}
