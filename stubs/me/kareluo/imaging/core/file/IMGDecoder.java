// Replacement for IMGEditor's IMGDecoder (not served by any registry here): decodes one picture with
// the given BitmapFactory options (with inJustDecodeBounds only its size is read, into the options).
package me.kareluo.imaging.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class IMGDecoder {
    public abstract Bitmap decode(BitmapFactory.Options options);
}
