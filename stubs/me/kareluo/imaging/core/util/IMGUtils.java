// Replacement for IMGEditor's IMGUtils (not served by any registry here): the sample-size helper.
package me.kareluo.imaging.core.util;

public final class IMGUtils {
    private IMGUtils() {
    }

    /**
     * The smallest power of two at or above rawSampleSize (1 for 1 and below): BitmapFactory uses
     * powers of two, and rounding up keeps the decoded picture within the wanted size.
     */
    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size < rawSampleSize) {
            size <<= 1;
        }
        return size;
    }
}
