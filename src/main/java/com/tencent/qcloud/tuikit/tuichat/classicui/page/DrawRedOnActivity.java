/*
 * Shows an opened one-to-one red packet. The sender is taken from the "name" and "avater" extras,
 * and the remark and amount are fetched by getRedInfo for the "bizId" extra. It follows the
 * sender-side page, but the amount is shown alone in its own view and a second button also closes
 * the page. Loading starts just before the request and ends in onSuccess or onFailed.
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

public class DrawRedOnActivity extends BaseLightActivity implements BaseView {
    private TextView tvName;
    public TextView tvTitle;
    public TextView tvPic;
    /**
     * A second close control; clicking it finishes the activity just like the back bar.
     */
    private TextView finsh;
    private ImageView imgHeader;
    private LinearLayout llBack;
    private MyPresenter myPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_geton);
        myPresenter = new MyPresenter(this, this);
        Window window = getWindow();
        // The content is laid out under a transparent status bar with dark icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        finsh = findViewById(R.id.finsh);
        tvName = findViewById(R.id.tv_name);
        tvTitle = findViewById(R.id.tv_title);
        tvPic = findViewById(R.id.tv_pic);
        imgHeader = findViewById(R.id.img_header);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The header comes from the extras, so it shows before the details arrive.
        tvName.setText(getIntent().getStringExtra("name") + "发出的红包");
        GlideEngine.loadRoundUserIcon(imgHeader, getIntent().getStringExtra("avater") + "");
        finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showLoading();
        myPresenter.getRedInfo(getIntent().getStringExtra("bizId"));
    }

    @Override
    public void onSuccess(Object data) {
        dismissLoading();
        if (data instanceof DrawRedBean) {
            DrawRedBean drawRedBean = (DrawRedBean) data;
            // An integer code of 0 means success. Other codes toast the server message and leave
            // the title and amount untouched.
            if (drawRedBean.getCode() == 0) {
                tvTitle.setText(drawRedBean.getData().getRemark() + "");
                // Only the raw totalMoney is written here, without the yuan text the sender-side
                // page adds around it.
                tvPic.setText(drawRedBean.getData().getTotalMoney() + "");
            } else {
                ToastUtil.toastShortMessageCenter(drawRedBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String err) {
        // On failure, loading ends and the error text is toasted.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(err);

    }
}
