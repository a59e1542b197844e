package com.dordanix.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tabbed screens (bills, orders, club playmates by game ...) hand their fragment list and
 * titles to BasePageFragmentAdapter and rely on two things: the tab titled i shows list.get(i),
 * which instantiateItem hands back so a screen can refresh the page on show; and only the page on
 * screen is marked visible, so pages that load only while visible (the playmates of one game)
 * wait until their tab is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePageFragmentAdapterTest {

    private final String[] tab = {"全部", "收入", "支出"};
    private final List<Fragment> list = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BasePageFragmentAdapter adapter;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(activity);
        viewPager = new ViewPager(activity);
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        activity.setContentView(root);
        for (int i = 0; i < tab.length; i++) {
            list.add(new PageFragment());
        }
        adapter = new BasePageFragmentAdapter(activity.getSupportFragmentManager(), activity, list) {
            @Override
            public CharSequence getPagetitle(int position) {
                return tab[position];
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsCarryTheTitlesAndEachTabShowsItsFragmentOfTheList() {
        assertEquals(3, tabLayout.getTabCount());
        for (int i = 0; i < tab.length; i++) {
            assertEquals(tab[i], tabLayout.getTabAt(i).getText().toString());
        }

        tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, viewPager.getCurrentItem());
        assertTrue(list.get(2).isAdded());
        assertSame(list.get(2), adapter.instantiateItem(viewPager, 2));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void onlyThePageOnScreenIsMarkedVisible() {
        assertTrue(list.get(0).getUserVisibleHint());
        assertTrue(list.get(1).isAdded());
        assertFalse(list.get(1).getUserVisibleHint());

        viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(list.get(1).getUserVisibleHint());
        assertFalse(list.get(0).getUserVisibleHint());
    }

    /** A page with a plain view, standing for a screen's page fragment. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }
}
