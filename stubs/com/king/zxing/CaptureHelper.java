// Replacement for ZXingLite 1.x CaptureHelper (not served by any registry here): does the real work on
// ZXing Android Embedded. Its settings go to the scanner view (the formats to decode) and to ZXing's
// BeepManager (beep and vibration on a result). supportAutoZoom is recorded only: the served scanner
// has no automatic zoom.
package com.king.zxing;

import android.app.Activity;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collection;

public class CaptureHelper {
    private final BarcodeView barcodeView;
    private final BeepManager beepManager;
    private boolean autoZoom;

    CaptureHelper(Activity activity, BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
        this.beepManager = new BeepManager(activity);
        beepManager.setBeepEnabled(false);
        beepManager.setVibrateEnabled(false);
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats));
        return this;
    }

    public CaptureHelper supportAutoZoom(boolean supportAutoZoom) {
        this.autoZoom = supportAutoZoom;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        beepManager.setBeepEnabled(playBeep);
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        beepManager.setVibrateEnabled(vibrate);
        return this;
    }

    // Called on each result.
    void onScanned() {
        try {
            beepManager.playBeepSoundAndVibrate();
        } catch (RuntimeException e) {
            // e.g. no VIBRATE permission in the manifest
            Log.w("CaptureHelper", "no beep or vibration", e);
        }
    }
}
