/*
 * Shows one transfer's details from intent extras and lets the user accept it or send it back. The
 * status extra ("SUCCESS", "UNCLAIMED" or "TOBACK") picks the title, the icon and whether a second
 * time is shown. The "isSelf" extra decides whether the accept area can appear: with "0" it stays
 * hidden in every status, otherwise it appears only for "UNCLAIMED". Accept and return both call
 * transferAccountsIn with the transfer id and a type code, and a code "0" reply closes the screen.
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
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TransferAccountsDetaActivity extends BaseLightActivity implements BaseView {

    private LinearLayout llBack;
    private String type = "";
    private ImageView imgType;
    private TextView tv_title;
    private TextView tvReturn;
    private TextView finsh;
    private TextView tvName;
    private MyPresenter myPresenter;
    private LinearLayout ll_two_time;
    private TextView affirm;
    private TextView tv_tc_time;
    private TextView tv_gathering_time;
    private TextView tvPic;
    /**
     * Both hold Unix seconds as strings. fetchTime stays "" unless the status is "SUCCESS".
     */
    private String time="";
    private String fetchTime = "";
    private LinearLayout llAffirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_accounts_deta);
        myPresenter = new MyPresenter(this,this);
        // 沉浸式状态栏
        Window w = getWindow();
        // Clearing the translucent flag while adding LAYOUT_FULLSCREEN lets the content draw under
        // the status bar. The bar is made transparent on API 21 and above, and its icons are dark
        // because of LIGHT_STATUS_BAR.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(Color.TRANSPARENT);
        }
         finsh = findViewById(R.id.finsh);
         imgType = findViewById(R.id.img_type);
         tv_title = findViewById(R.id.tv_title);
         tvReturn = findViewById(R.id.tv_return);
         ll_two_time = findViewById(R.id.ll_two_time);
         affirm = findViewById(R.id.affirm);
         tv_tc_time = findViewById(R.id.tv_tc_time);
         tv_gathering_time = findViewById(R.id.tv_gathering_time);
         tvPic = findViewById(R.id.tv_pic);
         llAffirm = findViewById(R.id.ll_affirm);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "type", "time" and "isSelf" extras are required. Calling equals on a null type or
        // isSelf throws, and a missing time becomes "null000", which Long.parseLong rejects.
        type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");
        tvPic.setText("¥"+getIntent().getStringExtra("money"));
        // Appending "000" turns seconds into milliseconds, for example "1600000000" becomes
        // 1600000000000. The format uses the device's default time zone and locale.
        long times = Long.parseLong(time+"000");
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times1 = sdr.format(new Date(times));
        tv_tc_time.setText(times1);
        // fetchTime is read only for "SUCCESS", the only status whose branches below parse it into
        // the second time row.
        if (type.equals("SUCCESS")) {
            fetchTime = getIntent().getStringExtra("fetchTime");
        }

        // When isSelf is "0", the accept area stays hidden and the finish button shows for every
        // status; only the title, icon and time row change.
        if (getIntent().getStringExtra("isSelf").equals("0")){
            llAffirm.setVisibility(View.GONE);
            finsh.setVisibility(View.VISIBLE);
            if (type.equals("SUCCESS")) {
                tv_title.setText("已收款");
                imgType.setBackgroundResource(R.drawable.on_transfer_accounts_icon);
                ll_two_time.setVisibility(View.VISIBLE);
                long times2 = Long.parseLong(fetchTime+"000");
                SimpleDateFormat sdr1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time2 = sdr1.format(new Date(times2));
                tv_gathering_time.setText(time2);
            } else if (type.equals("UNCLAIMED")) {
                tv_title.setText("待收款");
                imgType.setBackgroundResource(R.drawable.off_transfer_accounts_icon);
                ll_two_time.setVisibility(View.GONE);
            } else if (type.equals("TOBACK")) {
                tv_title.setText("已退还");
                imgType.setBackgroundResource(R.drawable.off_transfer_accounts_icon);
                ll_two_time.setVisibility(View.GONE);
            }
        }else {
            if (type.equals("SUCCESS")) {
                tv_title.setText("已收款");
                llAffirm.setVisibility(View.GONE);
                finsh.setVisibility(View.VISIBLE);
                imgType.setBackgroundResource(R.drawable.on_transfer_accounts_icon);
                ll_two_time.setVisibility(View.VISIBLE);
                long times2 = Long.parseLong(fetchTime+"000");
                SimpleDateFormat sdr1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time2 = sdr1.format(new Date(times2));
                tv_gathering_time.setText(time2);
            } else if (type.equals("UNCLAIMED")) {
                tv_title.setText("待收款");
                llAffirm.setVisibility(View.VISIBLE);
                finsh.setVisibility(View.GONE);
                imgType.setBackgroundResource(R.drawable.off_transfer_accounts_icon);
                ll_two_time.setVisibility(View.GONE);
            } else if (type.equals("TOBACK")) {
                tv_title.setText("已退还");
                llAffirm.setVisibility(View.GONE);
                finsh.setVisibility(View.VISIBLE);
                imgType.setBackgroundResource(R.drawable.off_transfer_accounts_icon);
                ll_two_time.setVisibility(View.GONE);
            }
        }

        finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept sends type 5 with the transfer id from the intent. The loading view stays
                // until onSuccess or onFailed dismisses it.
                Map<String,Object> map = new HashMap<>();
                map.put("id",getIntent().getStringExtra("id"));
                map.put("type",5);
                showLoading();
                myPresenter.transferAccountsIn(map);

            }
        });
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return sends the same request with type 6, so both actions share the single
                // onSuccess handler.
                Map<String,Object> map = new HashMap<>();
                map.put("id",getIntent().getStringExtra("id"));
                map.put("type",6);
                showLoading();
                myPresenter.transferAccountsIn(map);

            }
        });

    }
    @Override
    public void onSuccess(Object object) {
        dismissLoading();
        if (object instanceof BaseBean) {
            BaseBean bean = (BaseBean) object;
            // Code "0" shows the server message and closes the screen. Other codes show the
            // message and keep the buttons, so the user can try again.
            if (bean.getCode().equals("0")){
                ToastUtil.toastShortMessageCenter(bean.getMsg());
                finish();
            }else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failed request only dismisses the loading view and shows the message, so the screen
        // stays open.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);

    }
}
