package com.dordanix.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two tabs of the order reports, titled as the reporting screen names its pages: page 0 the
 * reported ones (已报备), page 1 the closed ones (已撤销). Page i is fragments.get(i).
 */
public class ReportPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public ReportPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    //返回多少个页面
    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    //返回页面的标题
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "已报备订单";
            case 1:
                return "已撤销订单";
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
