/*
 * Supplies the two tabs of an order ranking pager and builds each page fragment with the club id.
 * The fragment list given to the constructor is read only for its size, as the page count; the
 * pages themselves are new instances made in getItem.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

import java.util.List;

public class MyFragmentOrderTopPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments ;
    private ChatView mLayouts;
    private List<String> userId;
    private String clubIdd="";

    public MyFragmentOrderTopPagerAdapter(FragmentManager fm, List<Fragment> fragments, String clubIds) {
        super(fm);
        this.mFragments = fragments;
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
                return "老板点单榜";
            case 1:
                return "大神点单榜";
        }
        return "";
    }
    /***
     * 按位置创建页面
     * @param position
     */
    @Override
    public Fragment getItem(int position) {
        // Positions past 1 get a null fragment and an empty title, so the list used for the count
        // should hold two entries.
        switch (position){
            case 0:
                return new BoosOrderMealFragment(clubIdd);
            case 1:
                return new ManitoOrderMealFragment(clubIdd);
        }
        return null;
    }

}
