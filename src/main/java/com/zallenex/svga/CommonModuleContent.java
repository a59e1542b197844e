package com.zallenex.svga;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for code that has no Context of its own. Nothing in the app sets one,
 * so it comes from utilcodex, which finds the running Application itself.
 */
public class CommonModuleContent {

    public static Context getAppContext() {
        return Utils.getApp();
    }
}
