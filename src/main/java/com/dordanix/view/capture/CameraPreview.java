/*
 * Ties a Camera1 device to this SurfaceView's life and turns NV21 preview frames into upright
 * Bitmaps. Two flags decide when preview starts: mWantPreview records a request and mSurfaceReady
 * records the surface. startPreview goes ahead only when both are set, and surfaceCreated retries
 * a request that is waiting. openCamera chooses the device, works out the display and frame
 * rotations, and picks a preview size. surfaceDestroyed only stops the preview and keeps the
 * Camera open, while releaseCamera frees the device and clears the request.
 */
package com.dordanix.view.capture;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 人脸识别预览: shows the front camera (the back one when there is none) and hands each preview
 * frame, upright, as a Bitmap to the OnPreviewFrameListener. startPreview() may come before the
 * surface exists; the preview then starts as soon as it does.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CameraPreview";

    private final OnPreviewFrameListener mListener;
    private Camera mCamera;
    /**
     * Stays -1 until openCamera chooses a device.
     */
    private int mCameraId = -1;
    /**
     * mRotation turns the on-screen preview; mFrameRotation turns the Bitmaps handed to the
     * listener.
     */
    private int mRotation;
    private int mFrameRotation;
    private boolean mSurfaceReady;
    private boolean mWantPreview;

    public CameraPreview(Context context, OnPreviewFrameListener listener) {
        super(context);
        mListener = listener;
        getHolder().addCallback(this);
    }

    public void startPreview() {
        mWantPreview = true;
        if (!mSurfaceReady) {
            return;
        }
        try {
            // A camera that is still open, for example after the surface was destroyed and created
            // again, is reused instead of opened again.
            if (mCamera == null) {
                openCamera();
            }
            // openCamera leaves mCamera null when the device reports no cameras.
            if (mCamera == null) {
                return;
            }
            mCamera.setPreviewDisplay(getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview failed", e);
            releaseCamera();
        }
    }

    public void releaseCamera() {
        mWantPreview = false;
        if (mCamera != null) {
            // The callback is removed before stopping and releasing, so no frame is delivered to a
            // camera that has been released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraId = i;
                break;
            }
        }
        // Camera 0 is used only when no front camera was found and at least one camera exists.
        if (mCameraId < 0 && count > 0) {
            mCameraId = 0;
        }
        if (mCameraId < 0) {
            return;
        }
        mCamera = Camera.open(mCameraId);
        Camera.getCameraInfo(mCameraId, info);
        mRotation = displayRotation(info);
        // For a front camera the frame turns the opposite way to the display. For example, front
        // orientation 270 with display rotation 0 gives mRotation 90 and a frame rotation of 270;
        // a back camera uses mRotation unchanged.
        mFrameRotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - mRotation) % 360 : mRotation;
        mCamera.setDisplayOrientation(mRotation);
        Camera.Parameters parameters = mCamera.getParameters();
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // A size is chosen from the supported preview sizes using the orientation and the view's
        // current size. A null result leaves the camera's default size.
        Camera.Size size = Util.getCloselyPreSize(portrait, getWidth(), getHeight(), parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            mCamera.setParameters(parameters);
        }
    }

    private int displayRotation(Camera.CameraInfo info) {
        int degrees = 0;
        // Without an Activity context the display rotation counts as 0.
        if (getContext() instanceof Activity) {
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: for example, orientation 270 and display rotation 90 give (270 + 90) %
            // 360 = 0, and then (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: adding 360 keeps the result non-negative. For example, 90 - 270 + 360 =
        // 180.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mListener == null || data == null) {
            return;
        }
        // The size is read from the camera on every frame, so the decode always matches the
        // frame's actual layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole frame is compressed at quality 90 so that BitmapFactory can decode it.
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A frame that fails to decode is dropped without calling the listener.
        if (bitmap == null) {
            return;
        }
        if (mFrameRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(mFrameRotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        mListener.onPreviewFrame(bitmap);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        // Starts a preview that startPreview asked for before the surface existed.
        if (mWantPreview) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // The camera stays open and mWantPreview is left as it is, so the next surfaceCreated
        // restarts preview on the same device.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public interface OnPreviewFrameListener {
        void onPreviewFrame(Bitmap bitmap);
    }
}
