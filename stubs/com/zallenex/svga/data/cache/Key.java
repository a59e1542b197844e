// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): a resource key (ResourceKey implements it).
package com.zallenex.svga.data.cache;

public interface Key {
    /** The resource path. */
    String get();

    /** The name the resource is cached under. */
    String cacheKey();
}
