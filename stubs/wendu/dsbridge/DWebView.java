// Replacement for DSBridge's DWebView (not served by any registry here): does the real work in a plain
// form on the platform WebView, with JavaScript on. addJavascriptObject makes the object's
// @JavascriptInterface methods callable from the page as namespace.method(...) (addJavascriptInterface).
// DSBridge's own page-side protocol (dsbridge.js, asynchronous calls that answer through a
// CompletionHandler) is not rebuilt, so only methods whose parameters the WebView can fill from JS
// are reachable. callHandler evaluates method(args...) in the page, the arguments written as JSON,
// and hands the value to OnReturnValue on the main thread: a JS string as its text, anything else as
// its JSON text. No value (null, undefined, or no such function in the page) is not handed on.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class DWebView extends WebView {
    private static final Gson GSON = new Gson();

    @SuppressLint("SetJavaScriptEnabled")
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null && namespace != null && !namespace.isEmpty()) {
            addJavascriptInterface(object, namespace);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        StringBuilder js = new StringBuilder(method).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                js.append(i == 0 ? "" : ",").append(GSON.toJson(args[i]));
            }
        }
        js.append(')');
        Runnable call = () -> evaluateJavascript(js.toString(), value -> {
            Object result = decode(value);
            if (handler != null && result != null) {
                handler.onValue((T) result);
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }

    private static Object decode(String value) {
        if (value == null || value.equals("null") || value.isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(value);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                return element.getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: handed on as it is
        }
        return value;
    }
}
