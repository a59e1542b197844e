/*
 * Hosts three ranking pages for one club in a ViewPager with a linked TabLayout, in the order
 * BoosTodayListFragment, BoosWeekListFragment, BoosMonthListFragment. onCreateView reads the club
 * id, inflates the layout and builds the pager, and each page gets the same club id through its
 * constructor.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;

public class BoosOrderMealFragment extends Fragment {
    private View mBaseView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String clubId = "0";

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public BoosOrderMealFragment() {
    }

    /**
     * The id goes into the arguments too, because onCreateView reads it from there and a
     * re-created instance has only the arguments.
     */
    public BoosOrderMealFragment(String clubIds) {
        clubId = clubIds;
        Bundle args = new Bundle();
        args.putString("clubId", clubIds);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.boos_order_meal_page, container, false);
        viewPager = (ViewPager) mBaseView.findViewById(R.id.view_pagerrts);
        tabLayout = (TabLayout) mBaseView.findViewById(R.id.tab_layouttts);
        initPagerAdapter(viewPager, tabLayout);
        return mBaseView;
    }

    private void initPagerAdapter(ViewPager viewPager, TabLayout tabLayout) {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new BoosTodayListFragment(clubId));
        fragmentList.add(new BoosWeekListFragment(clubId));
        fragmentList.add(new BoosMonthListFragment(clubId));
        MyFragmentBoosBangDanPagerAdapter adapter = new MyFragmentBoosBangDanPagerAdapter(fm, fragmentList, clubId);
        viewPager.setAdapter(adapter);
        // Links tab taps and page swipes both ways and takes each tab's title from the adapter's
        // page titles. The listener added below takes no action, because selecting a tab already
        // switches pages through this link.
        tabLayout.setupWithViewPager(viewPager);
        //设置事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
}
