// Replacement for IMGEditor's IMGFileDecoder (not served by any registry here): decodes the file a
// file: Uri names, with BitmapFactory.
package me.kareluo.imaging.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class IMGFileDecoder extends IMGDecoder {
    private final Uri uri;

    public IMGFileDecoder(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = uri == null ? null : uri.getPath();
        return path == null ? null : BitmapFactory.decodeFile(path, options);
    }
}
