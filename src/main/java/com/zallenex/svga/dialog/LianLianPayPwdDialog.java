/*
 * Shows a dialog whose WebView loads the given URL and turns JSON messages posted by that page
 * into OnPreserveListener callbacks. onCreate configures the WebView, registers JsInterface as the
 * script object NativeBridge and keeps link navigation inside the same view. The page then calls
 * NativeBridge.postMessage with a JSON string, whose code field picks the callback. For code 0000
 * the data object also supplies the password fields. The listener comes from setListener and is
 * read each time a message arrives.
 */
package com.zallenex.svga.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltelor.utopia.svga.R;

public class LianLianPayPwdDialog extends Dialog {
    private Context mContext;
    private OnPreserveListener listener;
    private boolean namingState = false;
    private WebView webView;
    private WebSettings mSettings;
    private String url;

    public LianLianPayPwdDialog(Context context, int themeID, String urls) {
        super(context, themeID);
        this.mContext = context;
        this.url = urls;
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lian_lian_pay_pwd_dialog);
        setCancelable(true);
        webView = (WebView) findViewById(R.id.web_view);
        // 0 is the fully transparent color, so the dialog theme shows behind the page.
        webView.setBackgroundColor(0); // 设置背景色
        mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);		        // 启用JS
        mSettings.setUseWideViewPort(true); 						// 设置此属性，可任意比例缩放
        mSettings.setLoadWithOverviewMode(true); 				// 设置WebView属性，能够适应屏幕。
        mSettings.setSupportZoom(true); 									// 设置是否支持变焦
        mSettings.setBuiltInZoomControls(true); 					// 使用缩放
        mSettings.setDisplayZoomControls(false); 					// 隐藏缩放按钮
        mSettings.setAllowFileAccess(true); 						        // 设置可以访问文件
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true); 	// 支持通过JS打开新窗口
        mSettings.setLoadsImagesAutomatically(true); 						// 支持自动加载图片
        mSettings.setDefaultTextEncodingName("utf-8");					// 设置编码格式
        //localStorage
        mSettings.setDomStorageEnabled(true);
        mSettings.setAppCacheMaxSize(1024*1024*8);//设置缓冲大小，我设的是8M
        String appCacheDir = mContext.getCacheDir().getAbsolutePath();
        mSettings.setAppCachePath(appCacheDir);
        mSettings.setAppCacheEnabled(true);
        CookieSyncManager.createInstance(mContext);
        // 禁止file跨源访问
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        mSettings.setJavaScriptEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        //触摸焦点起作用.如果不设置,则在点击网页文本输入框时,不能弹出软键盘及不响应其他的一些事件。
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        // The object is injected on the next page load, so adding it before loadUrl makes it
        // visible to the first page.
        webView.addJavascriptInterface(new JsInterface(),"NativeBridge");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true; // 返回true
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url);
        Log.e("LianLianPayPwdDialog",url);
    }

    /**
     * Callbacks for page messages; each receives the code and msg taken from the message.
     */
    public interface OnPreserveListener {
        void toPreserve(String code, String msg,String password, String randomKey,String oldPassword);
        void toClose(String code, String msg);
        void toRefresh(String code, String msg);
        void toInitalize(String code, String msg);
    }
    public class JsInterface{
        @JavascriptInterface
        public void postMessage(String value) {
            Log.e("JsInterface","postMessage received");
            JsonParser parser = new JsonParser();
            // value must be JSON object text with string fields code and msg; malformed text makes
            // parse throw, and a missing field makes get return null before getAsString is called.
            JsonObject jsonObject  = parser.parse(value).getAsJsonObject();
            String code = jsonObject.get("code").getAsString();
            String msg = jsonObject.get("msg").getAsString();
            // Codes route to callbacks: 1111 to toClose, 0001 to toInitalize, 0002 to toRefresh,
            // 0000 to toPreserve; any other code does nothing.
            if(code.equals("1111")){
                listener.toClose(code,msg);
            }else if(code.equals("0001")){
                listener.toInitalize(code,msg);
            }else if(code.equals("0002")){
                listener.toRefresh(code,msg);
            }else if(code.equals("0000")){
                // For 0000 the data object must hold password and randomKey; oldPassword is
                // optional.
                JsonObject jsonData = jsonObject.getAsJsonObject("data");
                if(listener != null){
                    String password = jsonData.get("password").getAsString();
                    String randomKey = jsonData.get("randomKey").getAsString();
                    String oldPassword = "";
                    // oldPassword stays empty when absent, e.g. data with only password and
                    // randomKey yields toPreserve("0000", msg, password, randomKey, "").
                    if(jsonData.get("oldPassword")!=null){
                        oldPassword = jsonData.get("oldPassword").getAsString();
                    }
                    listener.toPreserve("0000",msg,password,randomKey,oldPassword);
                    Log.e("JsInterface：传参：","toPreserve called");
                }

            }

        }
    }

}
