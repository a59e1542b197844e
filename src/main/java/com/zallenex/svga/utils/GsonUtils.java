package com.zallenex.svga.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zallenex.svga.view.NeonTextView;

import java.util.Map;

/**
 * JSON helpers on one shared Gson, and the name style that marks a user's nobility or VIP level.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String mapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * Styles a user's name by level. Nobility wins over VIP; an empty or "0" level counts as none.
     * Nobility: scrolling neon gradient. VIP: static gradient. Neither: plain text in the view's
     * own colour, which also clears what a recycled row was given before.
     */
    public static void DetermineIdentityLevel(NeonTextView view, String nobleLevel, String vipLevel) {
        if (view == null) {
            return;
        }
        if (hasLevel(nobleLevel)) {
            view.setNeonMode(true);
        } else if (hasLevel(vipLevel)) {
            view.setNeonMode(false);
            view.setNormalTextColor(1);
        } else {
            view.setNeonMode(false);
            // The gradient lives in the shader only, so the current text colour is the layout's.
            view.setNormalTextColor(view.getCurrentTextColor());
        }
        view.invalidate();
    }

    private static boolean hasLevel(String level) {
        return !TextUtils.isEmpty(level) && !"0".equals(level);
    }
}
