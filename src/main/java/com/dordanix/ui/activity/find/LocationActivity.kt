/*
 * Shows a location settings screen that, on opening and on each tap of the tvResult view, runs a
 * chain of permission requests and then checks whether location services are on. The steps are
 * nested callbacks: the file step starts the location-permission step, and the service check runs
 * only from inside the location-permission callback. If location is off, the system location
 * settings screen is opened under the LOCATION_SERVICCE request code. The return from that screen
 * comes back through onActivityResult.
 */
package com.dordanix.ui.activity.find

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.AndroidFilePermission
import com.noober.background.view.BLTextView

/**
 * 定位设置页面
 */
class LocationActivity<T> : BaseTitleActivity(),View.OnClickListener{

    override fun getContent(): String {
        return resources.getString(R.string.location)
    }
    override fun initView() {
        super.initView()
        // The nesting fixes the order: the file step first, then the location permission, then the
        // service check.
        AndroidFilePermission.initOpenFile(this,{
            AndroidFilePermission.initLocationPermission(this,{
                checkLocationServiceOpen()
            })
        })
        titleLeft.setOnClickListener(this)
        (findViewById<BLTextView>(R.id.tvResult)).setOnClickListener(this)
    }
    /**
     * The back arrow closes the screen. Tapping tvResult reruns the same chain as initView, so the
     * user can retry.
     */
    override fun onClick(v: View?) {
        if (v == titleLeft) {
            finish()
        } else if (v == findViewById<BLTextView>(R.id.tvResult)) {
            AndroidFilePermission.initOpenFile(this) {
                AndroidFilePermission.initLocationPermission(this) {
                    checkLocationServiceOpen()
                }
            }
        }
    }

    private fun checkLocationServiceOpen() {
        // Settings open when either check reports off, so both must pass to skip them. For
        // example, mode on but GPS and network providers both disabled opens the settings.
        if (!isLocServiceEnable(this) || !isLocServiceEnable(this, 1)) {
            Intent().run {
                action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivityForResult(this, LOCATION_SERVICCE)
            }
        }
    }

    /**
     * 判断 GPS 或者 network 是否打开
     */
    fun isLocServiceEnable(context: Context, type:Int):Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // True when at least one provider is enabled, so a device with only network location
        // counts as on.
        return gps || network
    }

    //判断手机定位是否开启
    fun isLocServiceEnable(context: Context):Boolean {
        // On API 19 and above, any LOCATION_MODE other than LOCATION_MODE_OFF counts as on, and a
        // missing setting gives false. Older versions treat a non-empty list of allowed providers
        // as on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return android.provider.Settings.Secure.getInt(context.contentResolver, android.provider.Settings.Secure.LOCATION_MODE) != android.provider.Settings.Secure.LOCATION_MODE_OFF
            } catch ( e:android.provider.Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
        } else {
            val str: String = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            return !TextUtils.isEmpty(str)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_location
    }

    val TAG: String = "LocationActivity"
    /**
     * Request code that links the settings launch in checkLocationServiceOpen to the first branch
     * of onActivityResult.
     */
    private val LOCATION_SERVICCE = 1
    private val REQUEST_CHECK_SETTINGS = 2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_SERVICCE) {
            //判断GPS是否正常启动
            if (isLocServiceEnable(this) && isLocServiceEnable(this, 1)) {
                checkLocationServiceOpen()
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Results under REQUEST_CHECK_SETTINGS are only logged, and any other result code is
            // ignored.
            when (resultCode) {
                RESULT_OK -> {
                    Log.e("locationSettingCallback", "RESULT_OK")
                }
                RESULT_CANCELED -> {
                    Log.e("locationSettingCallback", "RESULT_CANCELED")
                }
            }
        }
    }
}
