/*
 * Performs one-time library setup. init first gives CacheProvider the app assets, a disk cache and
 * a memory LRU cache. It then registers a global failure listener and, if enabled, a cache
 * tracker.
 */
package com.zallenex.svga

import android.app.Application

import com.zallenex.svga.data.cache.CacheProvider
import com.zallenex.svga.data.cache.disk.DiskCacheFactory
import com.zallenex.svga.data.cache.memory.ResourceLruCache
import com.zallenex.svga.exception.GlobalExceptionMonitor
import com.zallenex.svga.exception.SVGAException
import com.zallenex.svga.tracker.CacheTrackerManager

import java.io.File

object SVGA {

    @JvmStatic
    fun init(app: Application, config: SVGAConfig) {
        initCacheProvider(app, config)
        initGlobalMonitor(config)
    }

    private fun initGlobalMonitor(config: SVGAConfig) {
        // When the config gives no listener, the fallback ignores successes and prints the stack
        // trace of each failure.
        GlobalExceptionMonitor.register(config.listener ?: object : LoadResourceListener {
            override fun onSuccess(path: String) {

            }

            override fun onFailed(path: String, e: SVGAException) {
                e.printStackTrace()
            }
        })
        // The tracker is registered only when both a trackerListener exists and enableCacheTrace
        // is true.
        config.trackerListener?.let {
            val trackerListener = if (config.enableCacheTrace) it else null
            if (trackerListener != null) CacheTrackerManager.register(trackerListener)
        }
    }

    private fun initCacheProvider(app: Application, config: SVGAConfig) {
        CacheProvider.setAssetsProvider(app.assets)
        CacheProvider.setDiskCache(DiskCacheFactory(object : DiskCacheFactory.CacheDirectoryGetter {
            override fun getCacheDirectory(): File {
                // Uses an "svga" subfolder of config.diskCacheDir, or of the app's filesDir when
                // that is null.
                return File(config.diskCacheDir ?: app.filesDir, "svga")
            }
        }, config.diskCacheSize).build())
        // The memory cache size is fixed at 8L * 1024 * 1024 = 8,388,608 and is not read from the
        // config.
        CacheProvider.setMemoryLruCache(ResourceLruCache(8L * 1024 * 1024))
    }

}
