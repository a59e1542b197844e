/*
 * Shows an opened red-packet screen. It reads the sender name, avatar URL and amount from the
 * launching Intent's extras and renders them, and both the back area and the finish control close
 * the screen. The window draws a transparent status bar over the layout, with dark status icons.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;

public class OpenDrawRedActivity extends BaseLightActivity {
    private TextView finsh;
    private TextView tvName;
    private LinearLayout llBack;
    public TextView tvTitle;
    public TextView tvPic;

    private ImageView imgHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_open);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout extends under the status bar and the light-status-bar flag makes its icons
        // dark, so the layout's top has to leave room for them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour 0 is fully transparent.
            window.setStatusBarColor(0); // SDK21
        }
        finsh=findViewById(R.id.finsh);
        tvName=findViewById(R.id.tv_name);
        tvTitle=findViewById(R.id.tv_title);
        tvPic=findViewById(R.id.tv_pic);
        imgHeader=findViewById(R.id.img_header);


        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Because of the string concatenation, a missing "name" extra shows as "null" here instead
        // of throwing. The same holds for the avatar and price extras.
        tvName.setText(""+getIntent().getStringExtra("name")+"发出的红包");
        GlideEngine.loadRoundUserIcon(imgHeader,""+getIntent().getStringExtra("avater"));
        tvPic.setText(""+getIntent().getStringExtra("price"));
        finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
