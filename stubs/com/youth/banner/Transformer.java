// Replacement for Banner 1.4.x Transformer (not served by any registry here): the page animations
// setBannerAnimation takes. Default is the ViewPager's plain slide.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    private Transformer() {
    }

    // Leaves the pages as the ViewPager places them.
    static final class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
