/*
 * Caches Resource values by string key, sizing each by its own getSize, counting a null item as
 * zero and ignoring evictions.
 */
package com.zallenex.svga.data.cache.memory

import com.zallenex.svga.data.cache.Resource

/**
 * Lru memory cache
 *
 */
class ResourceLruCache(size: Long) :
    LruCache<String, Resource<*>>(size) {

    override fun getSize(item: Resource<*>?): Long {
        return item?.getSize() ?: 0L
    }

    override fun onItemEvicted(key: String, item: Resource<*>) {

    }

    val currentMemory: Long
        get() = currentSize
}
