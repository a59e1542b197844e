/*
 * Loads one asset path through a subclass's loadResource and keeps the result. On recycle it
 * passes that result to the subclass's close and swallows any IOException. The manager may be
 * null, and the subclass decides what that yields.
 */
package com.zallenex.svga.data.fetcher

import android.content.res.AssetManager
import java.io.IOException

abstract class AssetResourceFetcher<T>(private val assetManager: AssetManager?, val path: String) :
    DataFetcher<T> {
    private var data: T? = null

    @Throws(IOException::class)
    override fun loadData(): T? {
        data = loadResource(assetManager, path)
        return data
    }

    @Throws(IOException::class)
    protected abstract fun loadResource(assetManager: AssetManager?, path: String): T

    override fun recycle() {
        try {
            close(data)
        } catch (ignore: IOException) {
            // ignore
        }
    }

    @Throws(IOException::class)
    protected abstract fun close(data: T?)
}
