// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): keeps the listener SVGA.init registers and passes it the loads that failed.
package com.zallenex.svga.exception;

import com.zallenex.svga.LoadResourceListener;

public class GlobalExceptionMonitor {
    private static volatile LoadResourceListener listener;

    public static void register(LoadResourceListener listener) {
        GlobalExceptionMonitor.listener = listener;
    }

    /** Called by the stand-in SVGALoader; nothing happens before SVGA.init. */
    public static void onFailed(String path, SVGAException e) {
        LoadResourceListener current = listener;
        if (current != null) {
            current.onFailed(path, e);
        }
    }
}
