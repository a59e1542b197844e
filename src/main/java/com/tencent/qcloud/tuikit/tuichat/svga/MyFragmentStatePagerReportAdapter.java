package com.tencent.qcloud.tuikit.tuichat.svga;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The gift-report picker's platform and club gift tabs. The pages are the fragments handed
 * in, in their order (platform, club); getItem gives them back, so the picker can tell which tab
 * is showing.
 */
public class MyFragmentStatePagerReportAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    public MyFragmentStatePagerReportAdapter(FragmentManager fm, List<Fragment> fragments, String clubId) {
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
                return "平台礼物";
            case 1:
                return "俱乐部礼物";
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
