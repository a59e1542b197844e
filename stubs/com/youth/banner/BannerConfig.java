// Replacement for Banner 1.4.x BannerConfig (not served by any registry here): the indicator style and
// position constants the app passes.
package com.youth.banner;

import android.view.Gravity;

public final class BannerConfig {
    // setBannerStyle: a row of dots, one per image.
    public static final int CIRCLE_INDICATOR = 1;
    // setIndicatorGravity: the dots centred along the bottom edge.
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;

    private BannerConfig() {
    }
}
