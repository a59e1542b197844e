/*
 * Shows a one-to-one red packet from the sender's side while it waits to be claimed. The sender's
 * name and avatar come straight from the "name" and "avater" intent extras. The remark and amount
 * come from MyPresenter.getRedInfo, using the "bizId" extra. The response reaches onSuccess or
 * onFailed, and each of them ends the loading indicator started in onCreate.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.DrawRedBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

public class DrawRedOffActivity extends BaseLightActivity implements BaseView {
    private TextView tvName;
    public TextView tvTitle;
    private ImageView imgHeader;
    public TextView tvCon;
    private MyPresenter myPresenter;
    private LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_getoff);
         myPresenter = new MyPresenter(this, this);
        Window window = getWindow();
        // Same transparent status bar with dark icons as the other red packet pages.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        tvName = findViewById(R.id.tv_name);
        tvTitle = findViewById(R.id.tv_title);
        imgHeader = findViewById(R.id.img_header);
        tvCon = findViewById(R.id.tv_con);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The header is filled from the extras before the request, so it shows while the details
        // load.
        tvName.setText(getIntent().getStringExtra("name") + "发出的红包");
        GlideEngine.loadRoundUserIcon(imgHeader, getIntent().getStringExtra("avater") + "");
        showLoading();
        myPresenter.getRedInfo(getIntent().getStringExtra("bizId"));
    }

    @Override
    public void onSuccess(Object data) {
        dismissLoading();
        if (data instanceof DrawRedBean) {
            DrawRedBean drawRedBean = (DrawRedBean) data;
            // Here the code is an integer compared with 0. Any other code toasts the server
            // message and leaves the remark and amount unchanged.
            if (drawRedBean.getCode() == 0) {
                tvTitle.setText(drawRedBean.getData().getRemark() + "");
                // The amount sits inside a sentence: with totalMoney 88, the text says the 88 yuan
                // packet is waiting for the other side to claim it.
                tvCon.setText("红包金额" + drawRedBean.getData().getTotalMoney() + "元，等待对方领取");
            } else {
                ToastUtil.toastShortMessageCenter(drawRedBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String err) {
        // On failure, loading ends and the error text is toasted, with the remark and amount left
        // unset.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(err);
    }
}
