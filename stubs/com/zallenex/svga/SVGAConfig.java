// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): the settings SVGA.init reads. The stand-in loads nothing, so only the failure listener is
// ever called.
package com.zallenex.svga;

import com.zallenex.svga.tracker.CacheTrackerListener;

import java.io.File;

public class SVGAConfig {
    /** Folder for the disk cache; null means the app's files folder. */
    public File diskCacheDir;
    public long diskCacheSize;
    public boolean enableCacheTrace;
    /** Told about every load; null means failures are only printed. */
    public LoadResourceListener listener;
    public CacheTrackerListener trackerListener;
}
