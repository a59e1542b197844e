/*
 * Hosts three ranking lists, for today, the week and the month, in a tabbed ViewPager. Each list
 * is built with the club id taken from the launching Intent's "clubIdd" extra. The status bar is
 * made transparent with dark icons before the layout is set. The class also offers rxHttpPwd,
 * which posts a pay password to the server for verification and shows the server's message as a
 * toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.BaseBean;
import com.tencent.qcloud.tuikit.tuichat.svga.MonthListFragment;
import com.tencent.qcloud.tuikit.tuichat.svga.MyFragmentBangDanPagerAdapter;
import com.tencent.qcloud.tuikit.tuichat.svga.TodayListFragment;
import com.tencent.qcloud.tuikit.tuichat.svga.WeekListFragment;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class OrderReceivingActivity extends BaseLightActivity {

    private LinearLayout llBack;

    /**
     * onCreate overwrites this with the Intent extra, so it is null when the extra is absent. The
     * value goes unchanged to the fragments and the pager adapter.
     */
    private String clubId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色和透明度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_order_receiving);

        clubId=getIntent().getStringExtra("clubIdd");

        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This has to run after clubId is read, because each fragment and the adapter take the id
        // when they are constructed.
        initPagerAdapter();
    }


    private void initPagerAdapter() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPager vp = findViewById(R.id.view_pagers);
        List<Fragment> data = new ArrayList<>();
        //填充子Fragment
        data.add(new TodayListFragment(clubId));
        data.add(new WeekListFragment(clubId));
        data.add(new MonthListFragment(clubId));
        MyFragmentBangDanPagerAdapter mAdapter = new MyFragmentBangDanPagerAdapter(fragmentManager,data,clubId);
        vp.setAdapter(mAdapter);
        TabLayout mTabLayout = findViewById(R.id.tab_layouts);
        // Links the tabs to the pager. Tab titles come from the adapter's page titles, and swiping
        // or tapping keeps the two in step.
        mTabLayout.setupWithViewPager(vp);
        // Every callback here is empty. Tab switching is already handled by setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Sends payPassword in a JSON body, with a bearer token read from MMKV under "access_token"
     * and a fixed Device header. The reply is parsed into BaseBean and its message is shown as a
     * toast. Network errors reach the empty error handler, so nothing is shown for them.
     */
    public void rxHttpPwd(String pass, List<String> userOrderList){
        RxHttp
                .postJson("trade/wallet/verifyPayPassword")
                .addHeader("Authorization", "Bearer " + MmkvSpUtil.getInstance().decodeString("access_token"))
                .addHeader("Device", "JDD_APP_ANDROID")
                .add("payPassword", pass)
                .asString()
                .subscribe(str -> {
                    BaseBean basebean = new Gson().fromJson(str,BaseBean.class);
                    // Code 0 is the success case. Both branches toast the server's message, so the
                    // user sees the same feedback either way.
                    if (basebean.getCode()==0){
                        ToastUtil.toastShortMessageCenter(""+basebean.getMsg());

                    }else {
                        ToastUtil.toastShortMessageCenter(""+basebean.getMsg());
                    }

                }, e -> {
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
