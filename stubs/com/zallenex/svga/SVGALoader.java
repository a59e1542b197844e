// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): loads nothing; into() leaves the view as it is.
package com.zallenex.svga;

import android.content.Context;

public class SVGALoader {
    private final Context context;
    private String path;

    private SVGALoader(Context context) {
        this.context = context;
    }

    public static SVGALoader with(Context context) {
        return new SVGALoader(context);
    }

    public SVGALoader from(String path) {
        this.path = path;
        return this;
    }

    public void into(SVGAnimationView view) {
    }
}
