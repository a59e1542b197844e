/*
 * Debounces taps with one static timestamp shared by both checks. A call inside the window after
 * the last accepted call, from either method, is reported as a repeat.
 */
package com.zallenex.svga.utils;

public class AntiDoubleClickHelper {
    private static long lastClickTime = 0;
    private static final long CLICK_TIME_INTERVAL_FAST = 1000;//快速点击间隔时间：1秒
    private static final long CLICK_TIME_INTERVAL_DOUBLE = 2000;//双击间隔时间：2秒

    //防止双击调用两次
    public static boolean isDoubleClick() {
        long currentClickTime = System.currentTimeMillis();//当前点击的时间
        long intervalTime = currentClickTime - lastClickTime;//两次点击间隔时间
        // A rejected call leaves lastClickTime unchanged, so the window runs from the last
        // accepted call. If a call is accepted at 0, one at 1500 ms is a repeat and one at 2100 ms
        // is accepted.
        if (intervalTime < CLICK_TIME_INTERVAL_DOUBLE) {//双击间隔时间内
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    //两次调用间隔时间小于1秒，第二次调用不执行
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();//当前点击的时间
        long intervalTime = currentClickTime - lastClickTime;//两次点击间隔时间
        if (intervalTime < CLICK_TIME_INTERVAL_FAST) {//快速点击间隔时间内
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

}
