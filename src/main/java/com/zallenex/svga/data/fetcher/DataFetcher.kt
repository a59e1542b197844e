/*
 * Contract for loading one piece of data and releasing it afterwards.
 */
package com.zallenex.svga.data.fetcher

import java.io.IOException

interface DataFetcher<T> {
    @Throws(IOException::class)
    fun loadData(): T?

    fun recycle()
}
