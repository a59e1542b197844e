/*
 * QR scanner screen built on the library's CaptureActivity, with its own layout and a back button.
 * Decoding is limited to QR formats, with auto zoom, a beep and vibration enabled. Each decoded
 * text is passed to the details screen as the code extra.
 */
package com.zallenex.svga.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.weltelor.utopia.svga.R;

public class ZxingCustomActivity extends CaptureActivity {
    private ImageView mBack;


    @Override
    public int getLayoutId() {
        return R.layout.zxing_custom_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout from getLayoutId, so the back view can only be looked
        // up after this call.
        super.onCreate(savedInstanceState);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置相关配置
        getCaptureHelper().decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .supportAutoZoom(true)
                .playBeep(true)
                .vibrate(true);
    }


    @Override
    public boolean onResultCallback(String result) {
        Intent intent = new Intent();
        intent.setAction("my.android.action.playtimeinfoactivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("title", "大神详情");
        intent.putExtra("btn_txt", "绑定大神");
        intent.putExtra("code", result);
        intent.putExtra("form", "exclusive");
        startActivity(intent);
        // Returning false does not claim the result, so the capture helper's own handling runs as
        // well.
        return false;
    }


}
