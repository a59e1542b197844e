// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): holds what SVGA.init sets up (assets, disk cache folder, memory cache); the stand-in loads
// nothing, so nothing reads them back.
package com.zallenex.svga.data.cache;

import android.content.res.AssetManager;

import com.zallenex.svga.data.cache.memory.ResourceLruCache;

import java.io.File;

public class CacheProvider {
    private static volatile AssetManager assets;
    private static volatile File diskCache;
    private static volatile ResourceLruCache memoryCache;

    public static void setAssetsProvider(AssetManager assets) {
        CacheProvider.assets = assets;
    }

    public static void setDiskCache(File diskCache) {
        CacheProvider.diskCache = diskCache;
    }

    public static void setMemoryLruCache(ResourceLruCache memoryCache) {
        CacheProvider.memoryCache = memoryCache;
    }
}
