package com.dordanix.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments: page i is list.get(i), and its tab title comes from
 * getPagetitle(i), which each screen supplies. Pages are kept by the fragment manager, so
 * instantiateItem hands back the list's own fragment for a position. Only the page on screen gets
 * userVisibleHint true; pages that load only while visible rely on that.
 */
public abstract class BasePageFragmentAdapter extends FragmentPagerAdapter {
    public Context mContext;
    public List<? extends Fragment> mFragments;

    public BasePageFragmentAdapter(FragmentManager fm, Context context, List<? extends Fragment> fragments) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /** Each fragment its own id: a pager given new pages shows them, not those the manager kept under a position's tag. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagetitle(position);
    }

    /**
     * 返回页面的标题
     */
    public abstract CharSequence getPagetitle(int position);
}
