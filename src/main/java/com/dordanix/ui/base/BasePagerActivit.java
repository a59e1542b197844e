/*
 * Tabbed screen built on the title activity. initView runs the title setup through super, then
 * initFragmentList, then initViewPager. initViewPager puts getPagerAdapter's adapter on vp_main,
 * links the tab strip and opens the page given by the "position" extra.
 */
package com.dordanix.ui.base;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordanix.R;

public abstract class BasePagerActivit extends BaseTitleActivity {
    public TabLayout mtabLayout;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        super.initView();
        // initFragmentList runs before getPagerAdapter is called, so a subclass adapter can use
        // the list it just built.
        initFragmentList();
        initViewPager();
    }

    @Override
    protected abstract int setLayoutId();

    public void initViewPager() {
        viewPager = findViewById(R.id.vp_main);
        mtabLayout = findViewById(R.id.tab);
        BasePageFragmentAdapter adapter = getPagerAdapter();
        viewPager.setAdapter(adapter);
        // TabLayout takes its tab labels from the adapter's page titles.
        mtabLayout.setupWithViewPager(viewPager);
        // Opens page 0 when the intent has no "position" extra.
        viewPager.setCurrentItem(getIntent().getIntExtra("position",0));
    }

    protected abstract BasePageFragmentAdapter getPagerAdapter();

    @Override
    protected abstract String getContent();

    protected abstract void initFragmentList();
}
