/*
 * Shows a red-packet cover screen with a white-on-grey title bar and a confirm button; back and
 * confirm both just close it without setting a result. On API 21 and later it also colours the
 * status and navigation bars and asks for dark bar icons.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;

public class RedBgActivity extends BaseLightActivity {

    private TitleBarLayout titleBarLayout; //标题
    private TextView btvAffirm; //确定


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bg);
        // Must follow setContentView, because initView finds views in that layout.
        initView();
    }

    private void initView() {
        titleBarLayout=findViewById(R.id.reply_title);
        btvAffirm=findViewById(R.id.btv_affirm);

        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarLayout.setTitle("红包封面", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#F6F7F9")));

        //状态栏和导航栏的颜色改变
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            getWindow().setNavigationBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            // ORing keeps the existing visibility flags and adds the light-bar flags, which
            // request dark icons on the light bar colour.
            int vis = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(vis);
        }
        btvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the screen the same way back does; no result is returned.
                finish();
            }
        });

    }
}
