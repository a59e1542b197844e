// Replacement for IMGEditor's IMGAssetFileDecoder (not served by any registry here): decodes an app
// asset named by an asset: Uri (asset:///dir/name.png is assets/dir/name.png), with BitmapFactory.
package me.kareluo.imaging.core.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class IMGAssetFileDecoder extends IMGDecoder {
    private final Context context;
    private final Uri uri;

    public IMGAssetFileDecoder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return null;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.w("IMGAssetFileDecoder", "no asset " + path, e);
            return null;
        }
    }
}
