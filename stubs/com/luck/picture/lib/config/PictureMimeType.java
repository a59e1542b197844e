// Replacement for PictureSelector 2.x PictureMimeType (not served by any registry here): the chooser
// modes (0 all, 1 images, 2 videos) and the media type of a MIME string.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** 2 for "video/...", 3 for "audio/...", otherwise (also for null) 1, an image. */
    public static int getMimeType(String mimeType) {
        if (mimeType != null) {
            if (mimeType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (mimeType.startsWith("audio")) {
                return 3;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
