// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): the stand-in keeps no disk cache; build() answers the cache folder the getter names, and
// nothing is written there.
package com.zallenex.svga.data.cache.disk;

import java.io.File;

public class DiskCacheFactory {
    private final CacheDirectoryGetter getter;
    private final long size;

    public interface CacheDirectoryGetter {
        File getCacheDirectory();
    }

    public DiskCacheFactory(CacheDirectoryGetter getter, long size) {
        this.getter = getter;
        this.size = size;
    }

    public File build() {
        return getter.getCacheDirectory();
    }
}
