/*
 * Launches the PictureSelector camera and gallery screens with fixed option sets, and turns a
 * video file into a saved first-frame image. Each launcher method only builds a selection model
 * from its arguments and starts it with forResult. The chosen media therefore comes back later
 * through the given activity's result callback, not as a return value. Where a selection list is
 * passed, the screen opens with those items already marked. getFirstImg is static and works
 * without an instance.
 */
package com.dordanix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.R;
import com.dordanix.view.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import lombok.SneakyThrows;

/**
 * The instance methods touch no fields, so any new instance works, but callers still need one to
 * reach every launcher except getFirstImg.
 */
public class PictureSelectorUtil {
    /**
     * Opens the camera for one photo in single-selection mode, requiring at least one item and
     * passing maxnum as the upper bound. Compression is on with a minimum compress size of 100,
     * cropping is off, and selectList marks media that are already chosen.
     */
    public void TakePhoto(Activity activity, int maxnum, List<LocalMedia> selectList) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .maxSelectNum(maxnum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100);


        // This result comes back with PictureConfig.REQUEST_CAMERA, while every other picker here
        // uses PictureConfig.CHOOSE_REQUEST. The result handler must check for both codes.
        model.forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Opens the gallery on both images and videos in multiple-selection mode, with up to maxnum
     * items, a four-column grid and no camera tile. Listed videos are limited to 2 to 16 seconds,
     * and video preview, audio preview and GIFs are switched off.
     */
    public void PhotoAlbum(Activity activity, int maxnum, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .hideBottomControls(true)
                .isWeChatStyle(true)
                .isEnableCrop(true)
                .isCompress(true)
                .videoMaxSecond(16)
                .videoMinSecond(2)
                .freeStyleCropEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .maxSelectNum(maxnum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uses the same options as the list-taking PhotoAlbum, but the gallery lists only images and
     * sets no video-length limits, so use it where only images may come back.
     */
    public void PhotoAlbum01(Activity activity, int maxnum, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .hideBottomControls(true)
                .isWeChatStyle(true)
                .isEnableCrop(true)
                .isCompress(true)
                .freeStyleCropEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .maxSelectNum(maxnum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks exactly one image, with maximum and minimum both 1 and no preselected media. Cropping
     * follows isEnableCrop and uses a 1:1 ratio, a visible frame and grid, and a freely adjustable
     * box. isGif decides whether GIFs are listed, and synOrAsy is set to true here.
     */
    public void PhotoAlbum(Activity activity, boolean isGif, boolean isEnableCrop) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .hideBottomControls(true)
                .isWeChatStyle(true)
                .isEnableCrop(isEnableCrop)
                .isCompress(true)
                .freeStyleCropEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true) // 不显示所有模式按钮
                .isGif(isGif)
                .freeStyleCropEnabled(true)//裁剪是否可自由调整
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Records one video from the camera, between 2 and 15 seconds long. Its result also uses code
     * CHOOSE_REQUEST, so the request code alone cannot tell it apart from the gallery pickers.
     */
    public void Video(Activity activity, List<LocalMedia> selectList) {
        // Records in single-selection mode with compression on and the capture click sound
        // enabled; selectList carries media already chosen.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .recordVideoSecond(15)
                .recordVideoMinSecond(2)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .isGif(false)
                .openClickSound(true)
                .selectionMedia(selectList)
                .minimumCompressSize(100);
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks a video from the gallery in single-selection mode, with maxnum passed on as the upper
     * bound. Cropping is on with a 1:1 ratio, a circular dimmed layer and no frame or grid. Video
     * preview is on and image preview is off.
     */
    public void VideoAlbum(Activity activity, int maxnum, List<LocalMedia> selectList) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(maxnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true) // 不显示所有模式按钮
                .isGif(false)
                .freeStyleCropEnabled(true)//裁剪是否可自由调整
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100);

        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens a gallery of both images and videos in single-selection mode, with cropping off and
     * compression on. Unlike PhotoAlbum, it keeps the bottom controls visible and turns on both
     * image and video preview.
     */
    public void Album(Activity activity, int maxnum, List<LocalMedia> selectList) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxnum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)//裁剪是否可自由调整
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false) // 是否开启点击声音
                .selectionMedia(selectList)
                .minimumCompressSize(100);

        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @SneakyThrows
    public static String getFirstImg(Context context, String videopath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        File file = new File(videopath);
        // The file is checked before setDataSource, so a missing file gives a toast and an empty
        // result instead of an exception. The retriever is released here because the later finally
        // block is never reached on this path.
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在");
            retriever.release();
            return "";
        }
        Bitmap bitmap;
        try {
            retriever.setDataSource(videopath);
            // getFrameAtTime takes microseconds, so 0 asks for the frame at the very start; it can
            // return null, which is handled below.
            bitmap = retriever.getFrameAtTime(0);
        } finally {
            retriever.release();
        }
        if (bitmap != null) {
            // The frame is saved only when external storage is mounted; otherwise the bitmap is
            // recycled at once, since nothing here keeps it.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return ToolUtil.saveFacePicToLocal(context, bitmap);
            } else {
                bitmap.recycle();
                return "";
            }
        } else {
            ToastUtils.showShort("获取视频缩略图失败");
            return "";
        }
    }
}
