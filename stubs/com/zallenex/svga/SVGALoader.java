// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): loads nothing. into() leaves the view as it is and reports the path as failed to the
// listener registered through SVGA.init (GlobalExceptionMonitor), i.e. "nothing to show".
package com.zallenex.svga;

import android.content.Context;

import com.zallenex.svga.exception.GlobalExceptionMonitor;
import com.zallenex.svga.exception.SVGAException;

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
        String failed = path == null ? "" : path;
        GlobalExceptionMonitor.onFailed(failed,
                new SVGAException("SVGA player not available here: " + failed + " not loaded"));
    }
}
