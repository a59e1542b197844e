// Stand-in for Umeng Share (not served by any registry here): a share thumbnail, kept as given
// (an image URL or a drawable resource id); nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
