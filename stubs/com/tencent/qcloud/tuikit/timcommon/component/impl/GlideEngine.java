// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// the kit's image loading, done with Glide.
package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideEngine {
    private GlideEngine() {
    }

    public static void loadImage(ImageView imageView, Object uri) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(uri).into(imageView);
    }

    // a user's avatar cropped to a circle
    public static void loadRoundUserIcon(ImageView imageView, Object uri) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(uri).circleCrop().into(imageView);
    }

    // a user's avatar with rounded corners of radius px
    public static void loadUserIcon(ImageView imageView, Object uri, int radius) {
        if (imageView == null) {
            return;
        }
        if (radius > 0) {
            Glide.with(imageView).load(uri).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        } else {
            Glide.with(imageView).load(uri).centerCrop().into(imageView);
        }
    }

    // a custom (downloaded) emoji picture, whole
    public static void loadCustomEmoji(ImageView imageView, String path) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(path).fitCenter().into(imageView);
    }
}
