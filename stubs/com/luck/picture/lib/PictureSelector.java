// Replacement for PictureSelector 2.x PictureSelector (not served by any registry here): does the real
// work through the system's own screens. create(activity) starts a chain; openGallery/openCamera give
// the PictureSelectionModel whose forResult starts the system picker or camera, and the chosen media
// come back in that activity's onActivityResult, read with obtainMultipleResult(data).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PictureSelector {
    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Gallery of PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /** Camera: a photo for ofImage(), a recording for ofVideo(). */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** Starts a preview chain (openExternalPreview / externalPictureVideo). */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofAll(), false).theme(themeStyleId);
    }

    /**
     * The media the last forResult brought back: each is copied into the app's cache folder, so
     * getPath() is a file path; cropped or compressed when the chain asked for it. Gallery results
     * start with the media given to selectionMedia. Empty for a null Intent without a camera shot.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PickResults.read(data);
    }

    Activity getActivity() {
        return activity.get();
    }
}
