// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): the type of SVGAConfig.trackerListener. The stand-in loads nothing, so it reports no cache
// use and the type declares no callbacks.
package com.zallenex.svga.tracker;

public interface CacheTrackerListener {
}
