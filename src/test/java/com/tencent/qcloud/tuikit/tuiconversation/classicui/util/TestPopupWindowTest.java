/*
 * Checks the popup menu built from a list of item ids. Shown under an anchor in a Robolectric
 * activity, a click on one item closes the menu and passes that item's view to the listener.
 * ToolUtil.dip2px is checked to round dips times screen density to whole pixels.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dordanix.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community tab's "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class TestPopupWindowTest {

    @Test
    public void aTappedItemClosesTheMenuAndIsHandedOn() {
        // showAsDropDown takes its window from the anchor, so the anchor is first put into a
        // set-up activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        TestPopupWindow menu = new TestPopupWindow(activity, new int[]{R.id.ll_dialog_add, R.id.ll_dialog_sweep});
        List<Integer> tapped = new ArrayList<>();
        menu.setOnItemClickListener(view -> tapped.add(view.getId()));

        menu.showAsDropDown(anchor);
        assertTrue(menu.isShowing());
        View sweep = menu.getContentView().findViewById(R.id.ll_dialog_sweep);
        // The item is looked up in the popup's own content view. Clicking it must both dismiss the
        // menu and report only the sweep id.
        sweep.performClick();
        assertFalse(menu.isShowing());
        assertEquals(List.of(R.id.ll_dialog_sweep), tapped);
    }

    @Test
    public void dipToPixelsRoundsToTheNearestPixel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        float density = activity.getResources().getDisplayMetrics().density;
        // With a density of 1.5, for example, 165 dips is 247.5, which rounds to 248.
        assertEquals(Math.round(165 * density), ToolUtil.dip2px(activity, 165f));
    }
}
