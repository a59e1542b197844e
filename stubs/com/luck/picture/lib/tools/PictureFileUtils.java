// Replacement for PictureSelector 2.x PictureFileUtils (not served by any registry here): empties the
// cache folder (cache/PictureSelector) where the picker keeps its copies, crops and compressed files.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** Deletes the picker's files of a type: PictureMimeType.ofAll() (0), ofImage() or ofVideo(). */
    public static void deleteCacheDirFile(Context context, int type) {
        File[] files = new File(context.getCacheDir(), "PictureSelector").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (type == PictureMimeType.ofAll() || type == typeOf(file.getName())) {
                file.delete();
            }
        }
    }

    private static int typeOf(String name) {
        String lower = name.toLowerCase();
        boolean video = lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".webm")
                || lower.endsWith(".mkv") || lower.endsWith(".mov");
        return video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
    }
}
