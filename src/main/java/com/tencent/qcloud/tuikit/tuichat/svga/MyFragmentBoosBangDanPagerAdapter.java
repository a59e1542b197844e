package com.tencent.qcloud.tuikit.tuichat.svga;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One club's boss (order-placing) ranking by day, week and month. The pages are the
 * fragments handed in, in their order (today, week, month).
 */
public class MyFragmentBoosBangDanPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    public MyFragmentBoosBangDanPagerAdapter(FragmentManager fm, List<Fragment> fragments, String clubId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The pages already hold the club id they show; the adapter needs nothing more of it.
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "日榜";
            case 1:
                return "周榜";
            case 2:
                return "月榜";
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
