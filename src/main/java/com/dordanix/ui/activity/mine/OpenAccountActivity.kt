/*
 * Hosts a web page in a WebView under a title bar, with the title and url taken from intent
 * extras. initView sets up the WebView settings, a progress client and a navigation client, and
 * registers a JavaScript bridge before it loads the url. Back from the title bar's left button and
 * from the hardware key both step back through the WebView history first, and only close the
 * activity when there is no history left.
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
import kotlinx.android.synthetic.main.activity_open_account.*

/**
 * Description :  在 WebView 中显示 intent 传入的 url 页面
 */
class OpenAccountActivity<T> : BaseTitleActivity() {

    var mSettings: WebSettings? = null
    // The "title" extra must be present, because the !! throws if it is missing.
    override fun getContent(): String
        = intent.getStringExtra("title")!!

    override fun setLayoutId(): Int = R.layout.activity_open_account

    override fun initView() {
        super.initView()
        titleLeft!!.setOnClickListener { if (web_view!!.canGoBack()) web_view!!.goBack() else finish() }
        mSettings = web_view!!.settings
        mSettings!!.javaScriptEnabled = true
        mSettings!!.useWideViewPort = true
        mSettings!!.loadWithOverviewMode = true
        mSettings!!.setSupportZoom(true)
        mSettings!!.builtInZoomControls = true
        mSettings!!.displayZoomControls = false
        mSettings!!.allowFileAccess = true
        mSettings!!.javaScriptCanOpenWindowsAutomatically = true
        mSettings!!.loadsImagesAutomatically = true
        mSettings!!.defaultTextEncodingName = "utf-8"
        web_view!!.addJavascriptInterface(JsInterface(), "NativeBridge")
        web_view!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is hidden instead of filled, and nothing here shows it again for
                // later loads.
                if (newProgress == 100) {
                    progress_bar_h!!.visibility = View.GONE
                } else {
                    progress_bar_h!!.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        web_view!!.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load request-based navigations itself, so the
            // string overload below only runs where the platform calls it directly.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 在当前 WebView 中加载点击的链接
                view.loadUrl(url)
                // Returns true because the load has already been started on the same view.
                return true
            }
        }
        // The load comes last so the clients and the bridge are in place for the first page.
        web_view!!.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only when there is history to go back through.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view!!.canGoBack()) {
            web_view!!.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    class JsInterface {
        @JavascriptInterface
        fun postMessage(flag: String) {
            // Page scripts call this as NativeBridge.postMessage, and the message is only logged.
            Log.e("JsInterface", "postMessage: $flag")
        }
    }
}
