/*
 * Identifies an animation resource by its path and gives a cache key that is the MD5 of that path.
 * Keys are made through KeyBuilder, and isCacheable stays false because the builder offers no
 * setter for it. transToErrorKey changes the path in place, but the cache key was already hashed
 * from the original path and does not change.
 */
package com.zallenex.svga

import android.text.TextUtils

import com.zallenex.svga.data.cache.Key
import com.zallenex.svga.utils.Util

class ResourceKey private constructor(builder: KeyBuilder) : Key {

    var path: String = builder.path
    private val error: String? = builder.error
    internal val isCacheable: Boolean = builder.isCacheable

    override fun get(): String {
        return path
    }

    /**
     * Initialized after path, so it hashes the path given at build time, not any later error path.
     */
    private val uuid: String = Util.strToMd5(path)

    override fun cacheKey(): String {
        return uuid
    }

    /**
     * Returns null when no error path is set or it is empty; otherwise it changes this key and
     * returns the same instance.
     */
    fun transToErrorKey(): ResourceKey? {
        if (!TextUtils.isEmpty(error)) {
            this.path = error!!
            return this
        }
        return null
    }

    class KeyBuilder {
        /**
         * Calling build() before path() throws, because ResourceKey reads this lateinit field.
         */
        internal lateinit var path: String
        internal var error: String? = null
        internal var isCacheable: Boolean = false
        fun path(path: String): KeyBuilder {
            this.path = path
            return this
        }

        fun error(error: String): KeyBuilder {
            this.error = error
            return this
        }

        fun build(): ResourceKey {
            return ResourceKey(this)
        }
    }

}
