/*
 * Hosts a payment web page in a DWebView and drives an order through a JavaScript bridge. The
 * caller passes scene, order data, price and type as intent extras. When a page load finishes, the
 * activity passes the first three to the page's order handler. It then acts on the status code
 * that comes back: it closes with a result, calls again, or opens the real-name or wallet screen.
 * A loading dialog covers the page until the load finishes.
 */
package com.zallenex.svga.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.weltelor.utopia.svga.R;
import com.zallenex.svga.data.JsApi;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.CustomLoadingDialog;
import com.zallenex.svga.utils.MmkvSpUtil;

import wendu.dsbridge.DWebView;

public class H5DeskActivity extends AppCompatActivity {

    private ImageView mBack;
    private TextView tvTitle;
    private DWebView webView;
    private CustomLoadingDialog customLoadingView;
    private String mScene;
    private String mType;
    private String mOrderData;
    private String mOrderPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_desk);
        mBack = findViewById(R.id.back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.dwebview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //请求的参数
        mScene = getIntent().getStringExtra("scene");
        mOrderData = getIntent().getStringExtra("orderData");
        mOrderPrice = getIntent().getStringExtra("orderPrice");
        mType = getIntent().getStringExtra("type");

        showLoading();

        // The native bridge object is registered under the namespace dds before the page is
        // loaded.
        webView.addJavascriptObject(new JsApi(getApplicationContext()), "dds");
        webView.loadUrl(Constants.PAY_H5);
        // onPageFinished fires for each page load in this view, so every finished load sends the
        // order again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
                String title = view.getTitle();
                tvTitle.setText(title);
                goPay();
            }
        });
    }

    /**
     * The reply must be a JSON object with a code member, or the parse throws. Codes are compared
     * as strings, so "0" and "0000" take different branches.
     */
    private void goPay() {

        //String scene, String data, String price
        webView.callHandler("dds.order", new Object[]{mScene, mOrderData, mOrderPrice}, (String s) -> {
            Log.e("jsbridge", "call succeed, append string is: " + s);

            String code = new JsonParser().parse(s).getAsJsonObject().get("code").getAsString();
            if (code.equals("0")) {//充值成功关闭页面
                // With type exit the caller gets the code under key; any other type returns an
                // empty intent.
                if ("exit".equals(mType)) {
                    Intent intent = new Intent();
                    intent.putExtra("key", code);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } else if (code.equals("1")) {
                // Code 1 sends the same three values again, and keeps doing so for as long as the
                // page answers 1.
                goPay();

            } else if (code.equals("1009")) {
                Intent intent = new Intent();
                intent.setAction("my.android.action.boosrealnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);

            } else if (code.equals("3002")) {
                Intent intent = new Intent();
                // Passes the stored certification flag along to the wallet screen.
                intent.putExtra("certification", MmkvSpUtil.decodeString("userIsCertification"));
                intent.setAction("my.android.action.mywalletactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else if (code.equals("3005")) {

            } else if (code.equals("0000")) {


            } else if (code.equals("4004") || code.equals("4005") || code.equals("4006") || code.equals("4007")) {
                // Codes 4004 to 4007 close the page with RESULT_OK and the code under key. The
                // 3005 and 0000 branches above leave the page open with no action.
                Intent intent = new Intent();
                intent.putExtra("key", code);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Each call creates a new dialog and replaces the reference, so dismissLoading closes only the
     * latest one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(H5DeskActivity.this);
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
