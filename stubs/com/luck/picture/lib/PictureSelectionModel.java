// Replacement for PictureSelector 2.x PictureSelectionModel (not served by any registry here): does the
// real work through the system's own screens. The chain records its options; forResult starts the
// system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) with
// startActivityForResult, and PictureSelector.obtainMultipleResult reads what came back. Options that
// take effect: the media type, single/multiple and maxSelectNum, selectionMedia (gallery results start
// with it), isGif, the video length limits, crop (a centred crop to withAspectRatio) and compress
// (above minimumCompressSize KB). The picker's own look (theme, grid, preview, sounds, crop frame)
// has no counterpart in the system screens and is only recorded.
// openExternalPreview / externalPictureVideo show one item: a plain ACTION_VIEW for web and content
// addresses, a full-screen view in the app for a file (a file:// address can't be handed to
// another app).
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private static final String TAG = "PictureSelector";

    private final PictureSelector selector;
    final int chooseMode;
    final boolean camera;

    // options that take effect
    int maxSelectNum = 9;
    int selectionMode = PictureConfig.MULTIPLE;
    List<LocalMedia> selection;
    boolean gif = true;
    int videoMaxSecond;
    int videoMinSecond;
    int recordVideoSecond;
    boolean crop;
    int aspectRatioX;
    int aspectRatioY;
    boolean compress;
    int minimumCompressSize = 100;

    // the picker's own look, recorded only
    private ImageEngine imageEngine;
    private int themeId;
    private int minSelectNum;
    private int imageSpanCount;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean enablePreviewAudio;
    private boolean isCamera;
    private boolean zoomAnim;
    private boolean synOrAsy;
    private int overrideWidth;
    private int overrideHeight;
    private boolean hideBottomControls;
    private boolean freeStyleCrop;
    private boolean circleDimmedLayer;
    private boolean showCropFrame;
    private boolean showCropGrid;
    private boolean clickSound;
    private boolean previewEggs;
    private boolean weChatStyle;
    private int recordVideoMinSecond;

    // the camera's output (Android 10 and later), see PickResults
    Uri cameraOutput;
    boolean cameraOutputRead;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.crop = enableCrop;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.crop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        this.hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        this.freeStyleCrop = freeStyle;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        this.circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        this.showCropFrame = show;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        this.showCropGrid = show;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        this.clickSound = sound;
        return this;
    }

    /** The media already chosen (a copy is kept); a gallery result starts with them. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selection = selectionMedia == null ? null : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    /** Images at or below this size (KB) are not compressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        this.weChatStyle = weChatStyle;
        return this;
    }

    /** Gallery videos longer than this (seconds) are left out of the result. */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        this.videoMaxSecond = seconds;
        return this;
    }

    /** Gallery videos shorter than this (seconds) are left out of the result. */
    public PictureSelectionModel videoMinSecond(int seconds) {
        this.videoMinSecond = seconds;
        return this;
    }

    /** The camera's recording limit (seconds). */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        this.recordVideoSecond = seconds;
        return this;
    }

    public PictureSelectionModel recordVideoMinSecond(int seconds) {
        this.recordVideoMinSecond = seconds;
        return this;
    }

    /** Starts the system picker or camera; the result comes to the activity under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = camera ? cameraIntent(activity) : galleryIntent();
        PickResults.started(this, activity.getApplicationContext());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app answers " + intent.getAction(), e);
        }
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseMode == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (selectionMode != PictureConfig.SINGLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private Intent cameraIntent(Activity activity) {
        if (chooseMode == PictureMimeType.ofVideo()) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (recordVideoSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
            return intent;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The full-size photo goes to a new MediaStore entry, which needs no permission from
        // Android 10 on; before that the camera hands back only its small preview bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            try {
                cameraOutput = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                Log.w(TAG, "no MediaStore entry for the photo", e);
            }
            if (cameraOutput != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        return intent;
    }

    /** Shows medias[position]: its path, or its compressed copy when there is no path. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size() || medias.get(position) == null) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = TextUtils.isEmpty(media.getPath()) ? media.getCompressPath() : media.getPath();
        boolean video = PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_VIDEO;
        show(path, video ? "video/*" : "image/*");
    }

    /** Plays one video. */
    public void externalPictureVideo(String videoPath) {
        show(videoPath, "video/*");
    }

    private void show(String path, String type) {
        Activity activity = selector.getActivity();
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (!path.contains("://") || path.startsWith("file://")) {
            showFile(activity, path.startsWith("file://") ? Uri.parse(path).getPath() : path, type);
            return;
        }
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        boolean web = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        if (web && type.startsWith("image")) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        if ("content".equals(uri.getScheme())) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "no app shows " + path, e);
        }
    }

    // A full-screen dialog with the picture or the video; a tap on a picture closes it.
    private static void showFile(Activity activity, String path, String type) {
        if (!new File(path).isFile()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        if (type.startsWith("video")) {
            VideoView video = new VideoView(activity);
            video.setMediaController(new MediaController(activity));
            video.setVideoPath(path);
            root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            video.start();
        } else {
            Bitmap bitmap = PickResults.decode(new File(path), 2048);
            if (bitmap == null) {
                return;
            }
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(bitmap);
            image.setOnClickListener(v -> dialog.dismiss());
            root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
