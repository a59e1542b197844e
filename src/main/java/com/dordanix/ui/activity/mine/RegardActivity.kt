/*
 * Shows a web page in a WebView, with the title and URL taken from the intent and a progress bar
 * while the page loads. Back navigation walks the page history before the activity closes, and
 * pages can call NativeBridge.postMessage, which only logs the message.
 */
package com.dordanix.ui.activity.mine

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity

class RegardActivity<T> : BaseTitleActivity() {
    /**
     * Settings of web_view, assigned in initView before the page is loaded.
     */
    var mSettings: WebSettings? = null
    override fun getContent(): String {
        return intent.getStringExtra("title")!!
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_regard
    }

    override fun initView() {
        super.initView()
        // The title back button follows the same rule as the hardware back key: step back in the
        // page history when possible, otherwise finish.
        titleLeft.setOnClickListener {
            if (findViewById<WebView>(R.id.web_view).canGoBack()) {
                findViewById<WebView>(R.id.web_view).goBack()
            } else {
               finish()
            }
        }
        mSettings = findViewById<WebView>(R.id.web_view).settings
        mSettings!!.setJavaScriptEnabled(true)
        mSettings!!.setUseWideViewPort(true)
        mSettings!!.setLoadWithOverviewMode(true)
        mSettings!!.setSupportZoom(true)
        mSettings!!.setBuiltInZoomControls(true)
        mSettings!!.setDisplayZoomControls(false)
        mSettings!!.setAllowFileAccess(true)
        mSettings!!.setJavaScriptCanOpenWindowsAutomatically(true)
        mSettings!!.setLoadsImagesAutomatically(true)
        mSettings!!.setDefaultTextEncodingName("utf-8")
        // Pages reach this object as window.NativeBridge, and only methods marked
        // @JavascriptInterface are exposed to them.
        findViewById<WebView>(R.id.web_view).addJavascriptInterface(JsInterface(), "NativeBridge")
        findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is hidden, and nothing here shows it again for later page loads
                // in this WebView.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progress_bar_h).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.progress_bar_h).progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            // Older-API overload: it loads the link into this same WebView and reports it as
            // handled.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
            // The request-based overload is the one newer APIs call; returning false lets the
            // WebView load the link itself, so links stay in this view there too.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return false
            }
        }
        // The "url" extra is required because !! throws if it is absent; getContent relies on
        // "title" in the same way.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url")!!)
    }

    //返回键且webview可返回则返回上个页面不关闭activity
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true keeps the key from reaching super, whose default would close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<WebView>(R.id.web_view).canGoBack()) {
                findViewById<WebView>(R.id.web_view).goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    class JsInterface {
        @JavascriptInterface
        fun postMessage(flag: String) {
            Log.e("JsInterface", "postMessage: $flag")
        }
    }
}
