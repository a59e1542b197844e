// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): keeps the cache tracker SVGA.init registers; nothing is loaded, so it is never told anything.
package com.zallenex.svga.tracker;

public class CacheTrackerManager {
    private static volatile CacheTrackerListener listener;

    public static void register(CacheTrackerListener listener) {
        CacheTrackerManager.listener = listener;
    }
}
