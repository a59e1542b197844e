/*
 * Declares an empty internal class in the memory cache package.
 */
package com.zallenex.svga.data.cache.memory

internal class LruCacheEntryExternalSynthetic0
