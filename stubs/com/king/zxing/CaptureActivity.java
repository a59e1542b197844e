// Replacement for ZXingLite 1.x CaptureActivity (not served by any registry here): does the real work
// on ZXing Android Embedded's BarcodeView. It shows getLayoutId()'s layout and scans with the
// BarcodeView found in it (a DecoratedBarcodeView's too). A layout without one gets a BarcodeView in
// place of its first SurfaceView (same id and size), or behind everything else; each ZXing
// ViewfinderView in the layout is tied to it. Asks for the camera permission when it lacks it
// (the manifest must declare android.permission.CAMERA). A decoded text goes to onResultCallback:
// false (the default) sets RESULT_OK with the text under Intents.Scan.RESULT ("SCAN_RESULT") and
// finishes; true keeps the screen open and scanning.
package com.king.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

public class CaptureActivity extends Activity {
    private static final int CAMERA_PERMISSION_REQUEST = 0x2a01;

    private BarcodeView barcodeView;
    private CaptureHelper captureHelper;

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            captureHelper.onScanned();
            String text = result.getText();
            if (onResultCallback(text)) {
                barcodeView.decodeSingle(this);
                return;
            }
            Intent data = new Intent();
            data.putExtra(Intents.Scan.RESULT, text);
            setResult(RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ViewGroup content = findViewById(android.R.id.content);
        barcodeView = findScanner(content);
        if (barcodeView == null) {
            barcodeView = new BarcodeView(this);
            placeScanner(content);
        }
        linkViewfinders(content);
        captureHelper = new CaptureHelper(this, barcodeView);
    }

    /** The screen's layout; 0 shows the scanner alone. */
    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /** A decoded text; true when handled here (the screen stays and scans on). */
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onPause() {
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        }
    }

    private void startScanning() {
        barcodeView.resume();
        barcodeView.decodeSingle(callback);
    }

    private static BarcodeView findScanner(View view) {
        if (view instanceof BarcodeView) {
            return (BarcodeView) view;
        }
        if (view instanceof DecoratedBarcodeView) {
            return ((DecoratedBarcodeView) view).getBarcodeView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BarcodeView found = findScanner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurface(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void placeScanner(ViewGroup content) {
        SurfaceView surface = findSurface(content);
        if (surface != null && surface.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) surface.getParent();
            int index = parent.indexOfChild(surface);
            barcodeView.setId(surface.getId());
            parent.removeViewAt(index);
            parent.addView(barcodeView, index, surface.getLayoutParams());
        } else {
            content.addView(barcodeView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void linkViewfinders(View view) {
        if (view instanceof ViewfinderView) {
            ((ViewfinderView) view).setCameraPreview(barcodeView);
        } else if (view instanceof ViewGroup && !(view instanceof DecoratedBarcodeView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                linkViewfinders(group.getChildAt(i));
            }
        }
    }
}
