/*
 * Shows two order-meal fragments for one club as swipeable pages with tabs. The club id comes from
 * the "clubIdd" intent extra and goes to both fragments and to the pager adapter. The window is
 * set up first to draw under a transparent status bar.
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
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.svga.BoosOrderMealFragment;
import com.tencent.qcloud.tuikit.tuichat.svga.ManitoOrderMealFragment;
import com.tencent.qcloud.tuikit.tuichat.svga.MyFragmentOrderTopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SinglePointActivity extends BaseLightActivity {

    private LinearLayout llBack;
    private String clubId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets content lay out behind the status bar and asks for dark status-bar icons, which
        // suit a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This flag must be set, and translucent status cleared, for the status-bar colour below
        // to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_single_point);
        // Replaces the "" default. It is null if the extra is absent.
        clubId = getIntent().getStringExtra("clubIdd");
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(view -> finish());
        initPagerAdapter(clubId);
    }

    private void initPagerAdapter(String clubids) {
        FragmentManager supportFragmentManager=getSupportFragmentManager();
        ViewPager viewpager=(ViewPager)findViewById(R.id.view_pagerrsp);
        List<Fragment> list=new ArrayList<>();
        // Both pages receive the same club id.
        BoosOrderMealFragment oneFragment=new BoosOrderMealFragment(clubids);
        list.add(oneFragment);
        list.add(new ManitoOrderMealFragment(clubids));
        //处理适配器的数据显示
        MyFragmentOrderTopPagerAdapter fragmentOrderTagPagerAdapter=new
                MyFragmentOrderTopPagerAdapter(supportFragmentManager,list,clubids);
        viewpager.setAdapter(fragmentOrderTagPagerAdapter);
        TabLayout tabLayout=(TabLayout)findViewById(R.id.tab_layouttsp);
        // Creates one tab per adapter page and takes the tab labels from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
