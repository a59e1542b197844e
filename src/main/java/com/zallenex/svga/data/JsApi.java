/*
 * Exposes native methods to page JavaScript through the dsbridge CompletionHandler: initialization
 * answers with a JSON object of flags and the user token, and tomht and tomy hand the page's
 * argument to PayUtils. The Context given at construction is the one PayUtils receives.
 */
package com.zallenex.svga.data;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.utils.PayUtils;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class JsApi {
    Context mContext;
    public JsApi(Context context){
        this.mContext = context;
    }

    @JavascriptInterface
    public String testSyn(Object msg) {
        // Synchronous call: the result goes straight back to the page as the argument's string
        // form plus a fixed suffix.
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public void initialization(Object msg, CompletionHandler<String> handler){
        Map<String, Object> map = new HashMap<>();
        // True when either Constants flag is true; the single | on booleans evaluates both
        // operands.
        map.put("balance", Constants.IS_OPEN_ACCOUNT | Constants.RESOURCE_MEEMBER);//余额支付权限
        map.put("token", Constants.USER_TOKEN);
        map.put("device","JDD_APP_ANDROID");
        Log.e("JsApi","init called with " +msg);
        handler.complete(GsonUtils.beanToJson(map));
    }

    @JavascriptInterface
    public void tomht(Object msg, CompletionHandler<String> handler){
        PayUtils.wechat(mContext,msg.toString());
        // Completing with an empty string only tells the page that PayUtils.wechat has returned;
        // no payment outcome is passed back.
        handler.complete("");
    }
    @JavascriptInterface
    public void tomy(Object msg, CompletionHandler<String> handler){
        Log.e("JsApi","make alipay call with " +msg);
        PayUtils.alipay(mContext,msg.toString());
        handler.complete("");
    }


}
