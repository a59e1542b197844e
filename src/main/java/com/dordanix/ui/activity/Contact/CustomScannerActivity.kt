/*
 * Hosts a barcode capture screen for the journeyapps scanner library. Decoding and the camera
 * lifecycle are handed to a CaptureManager that is bound to the DecoratedBarcodeView. onCreate
 * builds that manager and starts decoding, and each later lifecycle, key and permission callback
 * is forwarded to it. A text button toggles the torch, and its own label is the only torch state
 * kept: the click handler reads the label, and the torch listener callbacks rewrite it.
 */
package com.dordanix.ui.activity.Contact

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView

class CustomScannerActivity<T> : BaseTitleActivity(), DecoratedBarcodeView.TorchListener {
    /**
     * Null until onCreate runs. Every later callback dereferences it with !!, so all of them
     * depend on onCreate having run first.
     */
    private var capture: CaptureManager? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_custom_scanner
    }
    override fun getContent(): String? {
        return "二维码扫描"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        capture = CaptureManager(this, findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner))
        capture!!.initializeFromIntent(intent, savedInstanceState)
        // With the library's own permission dialog turned off, a missing camera permission reaches
        // the caller through the result intent instead. ExclusiveCodeActivity checks that result
        // for the MISSING_CAMERA_PERMISSION extra.
        capture!!.setShowMissingCameraPermissionDialog(false)
        capture!!.decode()
        findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchListener(this)
        // The toggle button is hidden on devices without a camera flash, so switchFlashlight
        // cannot be triggered there.
        if (!this.hasFlash()) {
            findViewById<TextView>(R.id.switch_flashlight).setVisibility(View.GONE)
        }
        findViewById<TextView>(R.id.switch_flashlight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                switchFlashlight()
            }
        })


        // Called after the capture setup so the viewfinder view from the layout already exists
        // when its laser is shown.
        changeLaserVisibility(true);
    }

    override fun onResume() {
        super.onResume()
        capture!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture!!.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view gets the key event first. The default handling runs only when the
        // barcode view returns false.
        return findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event)
    }

    /**
     * 判断设备是否有闪光灯
     */
    private fun hasFlash(): Boolean {
        return applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * 切换闪光灯状态（开启/关闭）
     */
    fun switchFlashlight() {
        // Compares the label with the exact text that onTorchOff sets. Any other label, including
        // a different starting text, makes the click turn the torch off.
        if (findViewById<TextView>(R.id.switch_flashlight).getText().toString()
                .equals("打开手电筒")
        ) {
            findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchOn();
        } else {
            findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchOff();
        }
    }

    /**
     * 修改扫描框下激光刻度线的显示/隐藏
     *
     * @param visible
     */
    fun changeLaserVisibility(visible: Boolean) {
        val viewfinderView: ViewfinderView = findViewById(R.id.zxing_viewfinder_view)
        viewfinderView.setLaserVisibility(visible)
    }

    /**
     * Called by the barcode view when the torch changes state. It keeps the label in step so the
     * next click sends the opposite command.
     */
    override fun onTorchOn() {
        findViewById<TextView>(R.id.switch_flashlight).setText("关闭手电筒");
    }

    override fun onTorchOff() {
        findViewById<TextView>(R.id.switch_flashlight).setText("打开手电筒");
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // The results are passed only to CaptureManager; super is not called.
        capture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
