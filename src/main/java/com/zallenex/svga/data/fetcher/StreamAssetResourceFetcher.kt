/*
 * Opens an asset as an InputStream and gives null when no AssetManager was supplied. It closes
 * that stream on recycle, so the stream must be read between loadData and recycle.
 */
package com.zallenex.svga.data.fetcher

import android.content.res.AssetManager
import java.io.IOException
import java.io.InputStream

class StreamAssetResourceFetcher(assetManager: AssetManager?, assetPath: String) :
    AssetResourceFetcher<InputStream?>(assetManager, assetPath) {
    @Throws(IOException::class)
    override fun loadResource(assetManager: AssetManager?, path: String): InputStream? {
        return assetManager?.open(path)
    }

    @Throws(IOException::class)
    override fun close(data: InputStream?) {
        data?.close()
    }
}
