// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): reads a whole stream into a buffer (position 0, limit = length) and closes the stream.
package com.zallenex.svga.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferUtil {

    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return ByteBuffer.wrap(in.readAllBytes());
        }
    }
}
