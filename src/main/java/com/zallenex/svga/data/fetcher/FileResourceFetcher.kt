/*
 * Loads a file path through the subclass's loadResource and remembers what it returned. On recycle
 * it hands that value to close and ignores any IOException it throws.
 */
package com.zallenex.svga.data.fetcher

import java.io.IOException

abstract class FileResourceFetcher<T>(private val filePath: String) : DataFetcher<T> {
    private var data: T? = null

    @Throws(IOException::class)
    override fun loadData(): T? {
        data = loadResource(filePath)
        return data
    }

    @Throws(IOException::class)
    protected abstract fun loadResource(path: String): T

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
