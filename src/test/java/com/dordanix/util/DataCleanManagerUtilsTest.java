/*
 * Checks under Robolectric that the cache-size helper adds up files in nested folders of the app
 * cache directory and formats the total in the largest unit that fits. It also checks that
 * clearing empties the cache but keeps the directory. The first test clears before it writes, so
 * leftover files cannot change the expected total.
 */
package com.dordanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerUtilsTest {

    /**
     * Creates missing parent folders first so paths like "img/b.bin" can be written; the bytes are
     * all zero, so the file length equals the argument.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    // The settings screen shows the cache size, clears it and shows it again.
    @Test
    public void cacheSizeCountsNestedFilesAndClearingEmptiesIt() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Starting from an empty cache means only the 1024 + 512 bytes written below are counted.
        DataCleanManagerUtils.clearAllCache(context);
        write(new File(context.getCacheDir(), "a.bin"), 1024);
        write(new File(context.getCacheDir(), "img/b.bin"), 512);

        // 1024 + 512 = 1536 bytes, and 1536 / 1024 = 1.5, shown with two decimals; the file under
        // img is included.
        assertEquals("1.50KB", DataCleanManagerUtils.getTotalCacheSize(context));

        DataCleanManagerUtils.clearAllCache(context);
        // An empty cache has its own label "0K", not the two-decimal form.
        assertEquals("0K", DataCleanManagerUtils.getTotalCacheSize(context));
        // Clearing removes the contents, not the cache directory itself.
        assertTrue(context.getCacheDir().isDirectory());
    }

    @Test
    public void sizesPickTheLargestUnitBelow1024() {
        // 1000 is below 1024, so it stays in bytes with no decimals.
        assertEquals("1000B", DataCleanManagerUtils.getFormatSize(1000));
        assertEquals("3.00MB", DataCleanManagerUtils.getFormatSize(3L * 1024 * 1024));
        // 2 GB plus 256 MB is 2.25 GB.
        assertEquals("2.25GB", DataCleanManagerUtils.getFormatSize(2L * 1024 * 1024 * 1024 + 256L * 1024 * 1024));
    }
}
