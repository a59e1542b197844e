/*
 * Supplies the two gift tabs of a pager and creates each page from the ChatView, user ids and club
 * id given to the constructor. The fragment list is read only for the page count. As a
 * FragmentPagerAdapter, it keeps page fragments in the FragmentManager and detaches them rather
 * than destroying them when they scroll away. setPrimaryItem tracks which page is shown so that it
 * can reach the resumed state.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

import java.util.List;

public class MyFragmentStatePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments ;
    private ChatView mLayouts;
    private List<String> userId;
    private String clubIdd="";
    private Fragment mPrimaryFragment;

    public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, ChatView layouts, List<String> userIds, String clubIds) {
        // The one-argument super constructor keeps the legacy behaviour, in which the adapter sets
        // no maximum lifecycle on pages itself; setPrimaryItem does that for the current page.
        super(fm);
        this.mFragments = fragments;
        this.mLayouts = layouts;
        this.userId = userIds;
        this.clubIdd=clubIds;
    }

    //返回多少个页面
    @Override
    public int getCount() {
        return mFragments!=null?mFragments.size():0;
    }
    //返回页面的标题
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "平台礼物";
            case 1:
                return "俱乐部礼物";
        }
        return "";
    }
    /***
     * 按位置创建页面
     * @param position
     */
    @Override
    public Fragment getItem(int position) {
        // Positions past 1 return null and get an empty title.
        switch (position){
            case 0:
                return new PlatformFragment(mLayouts,userId,clubIdd);
            case 1:
                return new ClubFragment(mLayouts,userId,clubIdd);
        }
        return null;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 保留正在使用的fragment为活跃状态
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Caps the page being shown at RESUMED, once per page change. The transaction is queued
        // rather than applied synchronously.
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment && object != mPrimaryFragment) {
            Fragment fragment = (Fragment) object;
            // Remembered so that later setPrimaryItem calls for the same page, which the ViewPager
            // makes repeatedly, queue no further transaction.
            mPrimaryFragment = fragment;
            fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss();
        }


    }


}
