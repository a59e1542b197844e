package com.dordanix.view.capture;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * The round window of the face check: it holds the CameraPreview and shows it clipped to the
 * largest circle that fits.
 */
public class CircleCameraLayout extends FrameLayout {
    private CameraPreview mCameraPreview;

    public CircleCameraLayout(Context context) {
        this(context, null);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int side = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - side) / 2;
                int top = (view.getHeight() - side) / 2;
                outline.setOval(left, top, left + side, top + side);
            }
        });
        setClipToOutline(true);
    }

    public CameraPreview getCameraPreview() {
        return mCameraPreview;
    }

    /**
     * Puts the preview into the window, in place of any earlier one.
     */
    public void setCameraPreview(CameraPreview cameraPreview) {
        removeAllViews();
        mCameraPreview = cameraPreview;
        if (cameraPreview != null) {
            addView(cameraPreview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the preview again after the screen comes back, putting it back if it was taken out.
     */
    public void startView() {
        if (mCameraPreview == null) {
            return;
        }
        if (mCameraPreview.getParent() != this) {
            addView(mCameraPreview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCameraPreview.setVisibility(VISIBLE);
        requestLayout();
    }

    /**
     * Takes the preview out; the camera itself is released by the preview's releaseCamera().
     */
    public void release() {
        removeAllViews();
        mCameraPreview = null;
    }
}
