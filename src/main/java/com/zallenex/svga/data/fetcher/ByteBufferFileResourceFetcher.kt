/*
 * Reads a whole file into a ByteBuffer through ByteBufferUtil.fromStream. It returns null when the
 * path is missing or is not a regular file. Recycling only resets the buffer's position and limit
 * and does not free its contents.
 */
package com.zallenex.svga.data.fetcher

import com.zallenex.svga.utils.ByteBufferUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer

class ByteBufferFileResourceFetcher(filePath: String) :
    FileResourceFetcher<ByteBuffer?>(filePath) {

    @Throws(IOException::class)
    override fun loadResource(path: String): ByteBuffer? {
        var file: File? = File(path)
        if (!file!!.exists() || !file.isFile) file = null
        return if (file != null) ByteBufferUtil.fromStream(FileInputStream(file)) else null
    }

    @Throws(IOException::class)
    override fun close(data: ByteBuffer?) {
        (data as Buffer?)?.clear()
    }
}
