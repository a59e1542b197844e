// Part of the PictureSelector 2.x replacement (not served by any registry here): reads what the system
// picker or camera sent back. Each item is copied into the app's cache folder (cache/PictureSelector,
// emptied by PictureFileUtils.deleteCacheDirFile), then cropped and compressed as the chain asked.
// It runs where obtainMultipleResult is called, on the caller's thread.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * started() must run before read(): it stores the request and application context in static fields
 * under the class lock, first deleting the previous request's camera MediaStore entry if no result
 * read it. read() takes addresses from ClipData or getData(); with no stored request it returns
 * them as paths, for a camera with no address it uses the MediaStore entry or the saved preview
 * bitmap, else it adds picks (after the earlier selection in a multiple gallery pick) up to the
 * cap, one in single mode. pick() copies each into the cache folder, drops refused GIFs and
 * gallery videos outside the limits, then crops and compresses images.
 */
final class PickResults {
    private static final String TAG = "PictureSelector";
    // the folder PictureFileUtils.deleteCacheDirFile empties
    private static final String FOLDER = "PictureSelector";
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int CROP_MAX_SIDE = 2048;

    // the last forResult, and the application it ran in
    private static PictureSelectionModel request;
    private static Context context;
    private static int counter;

    private PickResults() {
    }

    /** A media item as the picker builds it. */
    static final class PickedMedia extends LocalMedia {
        private static final long serialVersionUID = 1L;

        PickedMedia(String path, String mimeType) {
            setPath(path);
            setMimeType(mimeType);
        }

        void setDuration(long duration) {
            this.duration = duration;
        }

        void setCut(String cutPath) {
            this.cutPath = cutPath;
            this.cut = true;
        }

        void setCompressed(String compressPath) {
            setCompressPath(compressPath);
            this.compressed = true;
        }
    }

    static synchronized void started(PictureSelectionModel model, Context appContext) {
        // A photo entry the camera never filled (cancelled) is removed.
        if (request != null && request.cameraOutput != null && !request.cameraOutputRead) {
            try {
                context.getContentResolver().delete(request.cameraOutput, null, null);
            } catch (RuntimeException e) {
                Log.w(TAG, "could not remove " + request.cameraOutput, e);
            }
        }
        request = model;
        context = appContext;
    }

    static synchronized List<LocalMedia> read(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel req = request;
        List<Uri> uris = uris(data);
        if (req == null || context == null) {
            // no forResult in this process: the addresses as they came
            for (Uri uri : uris) {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                result.add(new PickedMedia(path, mimeFromName(path, "image/jpeg")));
            }
            return result;
        }
        if (uris.isEmpty() && req.camera) {
            // the photo in the MediaStore entry, else the camera's small preview bitmap
            LocalMedia shot = null;
            if (req.cameraOutput != null) {
                shot = pick(req, req.cameraOutput);
                req.cameraOutputRead = shot != null;
            }
            File thumb = shot == null ? cameraThumbnail(data) : null;
            if (thumb != null) {
                shot = pick(req, Uri.fromFile(thumb));
            }
            if (shot != null) {
                result.add(shot);
            }
            return result;
        }
        boolean single = req.selectionMode == PictureConfig.SINGLE;
        if (!req.camera && !single && req.selection != null) {
            result.addAll(req.selection);
        }
        int max = single ? result.size() + 1 : (req.maxSelectNum > 0 ? req.maxSelectNum : Integer.MAX_VALUE);
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = pick(req, uri);
            if (media != null) {
                result.add(media);
                if (uri.equals(req.cameraOutput)) {
                    req.cameraOutputRead = true;
                }
            }
        }
        return result;
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    // The camera's small preview bitmap ("data" extra), saved as a JPEG.
    private static File cameraThumbnail(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        Object bitmap = extras == null ? null : extras.get("data");
        if (!(bitmap instanceof Bitmap)) {
            return null;
        }
        File file = newFile("jpg");
        return save((Bitmap) bitmap, file, 95) ? file : null;
    }

    private static LocalMedia pick(PictureSelectionModel req, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = displayName(resolver, uri);
        String fallback = req.chooseMode == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        String mime = "content".equals(uri.getScheme()) ? resolver.getType(uri) : null;
        if (mime == null) {
            mime = mimeFromName(name, fallback);
        }
        boolean video = mime.startsWith("video");
        boolean gif = "image/gif".equals(mime);
        if (gif && !req.gif) {
            return null;
        }
        File file = local(uri);
        if (file == null) {
            file = newFile(extension(mime, name, video));
            if (!copy(resolver, uri, file)) {
                return null;
            }
        }
        PickedMedia media = new PickedMedia(file.getAbsolutePath(), mime);
        if (video) {
            media.setDuration(duration(file));
            long seconds = media.getDuration() / 1000;
            boolean tooLong = req.videoMaxSecond > 0 && seconds > req.videoMaxSecond;
            boolean tooShort = req.videoMinSecond > 0 && media.getDuration() > 0 && seconds < req.videoMinSecond;
            if (!req.camera && (tooLong || tooShort)) {
                file.delete();
                return null;
            }
            return media;
        }
        if (gif) {
            return media; // kept as it is, so it stays animated
        }
        File source = file;
        if (req.crop) {
            File cut = crop(file, req.aspectRatioX, req.aspectRatioY);
            if (cut != null) {
                media.setCut(cut.getAbsolutePath());
                source = cut;
            }
        }
        if (req.compress && source.length() > req.minimumCompressSize * 1024L) {
            File small = compress(source);
            if (small != null) {
                media.setCompressed(small.getAbsolutePath());
            }
        }
        return media;
    }

    // A file already in the cache folder (the camera's saved preview) is used as it is.
    private static File local(Uri uri) {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        File file = new File(uri.getPath());
        return folder().equals(file.getParentFile()) ? file : null;
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no name for " + uri, e);
        }
        return uri.getLastPathSegment();
    }

    private static String mimeFromName(String name, String fallback) {
        String ext = name == null || name.lastIndexOf('.') < 0 ? null
                : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : fallback;
    }

    private static String extension(String mime, String name, boolean video) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext == null && name != null && name.lastIndexOf('.') >= 0) {
            ext = name.substring(name.lastIndexOf('.') + 1);
        }
        return ext != null ? ext : (video ? "mp4" : "jpg");
    }

    static File folder() {
        return new File(context.getCacheDir(), FOLDER);
    }

    private static File newFile(String extension) {
        File dir = folder();
        dir.mkdirs();
        return new File(dir, "PS_" + System.currentTimeMillis() + "_" + (counter++) + "." + extension);
    }

    private static boolean copy(ContentResolver resolver, Uri uri, File file) {
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "could not copy " + uri, e);
            file.delete();
            return false;
        }
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /** The picture, scaled down by powers of two to at most maxSide, turned upright (EXIF). */
    static Bitmap decode(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            degrees = new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            // no orientation recorded
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // The largest centred part with the ratio x:y (the whole picture without a ratio), as a JPEG.
    private static File crop(File source, int x, int y) {
        Bitmap bitmap = decode(source, CROP_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                width = Math.max(1, height * x / y);
            } else {
                height = Math.max(1, width * y / x);
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        File file = newFile("jpg");
        return save(cut, file, 90) ? file : null;
    }

    private static File compress(File source) {
        Bitmap bitmap = decode(source, COMPRESS_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        File file = newFile("jpg");
        return save(bitmap, file, 80) ? file : null;
    }

    private static boolean save(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Log.w(TAG, "could not write " + file, e);
            return false;
        }
    }
}
