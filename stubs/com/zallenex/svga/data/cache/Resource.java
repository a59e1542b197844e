// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): a loaded resource held in the memory cache (ResourceLruCache); the stand-in creates none.
package com.zallenex.svga.data.cache;

public interface Resource<T> {
    /** Size in bytes, counted against the memory cache limit. */
    long getSize();
}
