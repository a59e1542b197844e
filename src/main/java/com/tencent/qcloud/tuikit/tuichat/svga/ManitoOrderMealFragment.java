/*
 * Hosts the club ranking tabs: a ViewPager holding today, week and month ranking fragments for one
 * club id, with a TabLayout linked to the pager.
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

public class ManitoOrderMealFragment extends Fragment {
    private View mBaseView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String clubId="0";
    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public ManitoOrderMealFragment() {
    }

    /**
     * Also stores the id in the arguments, so onCreateView can read it back after the system
     * re-creates the fragment.
     */
    public ManitoOrderMealFragment(String clubId){
        this.clubId=clubId;
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            clubId = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.manito_order_meal_page, container, false);
        viewPager = mBaseView.findViewById(R.id.view_pagerrtss);
        tabLayout = mBaseView.findViewById(R.id.tab_layoutttss);
        initPagerAdapter(viewPager, tabLayout);
        return mBaseView;
    }
    private void initPagerAdapter(ViewPager viewPager, TabLayout tabLayout) {
        // The child fragment manager is used so that the pages belong to this fragment and follow
        // its lifecycle.
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = new ArrayList<>();

        // Insertion order is page order: today, then week, then month.
        fragments.add(new ManitoTodayListFragment(clubId));

        fragments.add(new ManitoWeekListFragment(clubId));

        fragments.add(new ManitoMonthListFragment(clubId));

        MyFragmentJdBangDanPagerAdapter adapter = new MyFragmentJdBangDanPagerAdapter(fm, fragments,clubId);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page, takes each title from the adapter's page
        // titles, and switches pages on tab taps.
        tabLayout.setupWithViewPager(viewPager);
        // 标签切换监听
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
