package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the order pages' game-type tabs: three index-aligned lists give each page its tab id
 * (the game type id), its title and its fragment.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTabIds;
    private final List<String> mTabNames;
    private final List<Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, List<String> tabIds, List<String> tabNames, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTabIds = tabIds;
        this.mTabNames = tabNames;
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabNames.get(position);
    }

    /** The id of the tab at position. */
    public String getTabId(int position) {
        return mTabIds.get(position);
    }
}
