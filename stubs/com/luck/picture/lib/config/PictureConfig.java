// Replacement for PictureSelector 2.x PictureConfig (not served by any registry here): the request
// codes and the selection and media type constants the app reads.
package com.luck.picture.lib.config;

public final class PictureConfig {
    // Request code of the gallery pickers.
    public static final int CHOOSE_REQUEST = 188;
    // Request code of the camera.
    public static final int REQUEST_CAMERA = 909;

    // selectionMode values.
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    // The media types PictureMimeType.getMimeType answers (0 is "all", 3 audio).
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureConfig() {
    }
}
