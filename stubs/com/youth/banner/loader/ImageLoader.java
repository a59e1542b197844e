// Replacement for Banner 1.4.x ImageLoader (not served by any registry here): the app's loader makes
// each page's view and shows one image (a URL, path or resource, as given to setImages) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; by default an ImageView that fills it. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
