/*
 * Single-method callback through which a capture hands back its result as a Bitmap.
 */
package com.dordanix.view.capture;

import android.graphics.Bitmap;

public interface CameraListener {
    void onCaptured(Bitmap bitmap);
}
