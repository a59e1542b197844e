/*
 * Checks that after a tag is removed from both the backing list and the layout, a click on a
 * remaining tag reports its index among the tags that are left. That index can therefore be used
 * directly on the shortened list. Views come from an anonymous TagAdapter that builds one TextView
 * per item.
 */
package com.dordanix.view.flowlayout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void aTapReportsTheTagsPositionAmongTheTagsLeft() {
        // A mutable copy, because the test removes an entry from it.
        List<String> history = new ArrayList<>(List.of("头像框", "靓号", "礼物"));
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        });
        List<String> tapped = new ArrayList<>();
        // The listener looks the position up in history, so a stale index would record the wrong
        // entry.
        layout.setOnTagClickListener((view, position, parent) -> tapped.add(history.get(position)));
        // Setting the adapter adds one child view per item.
        assertEquals(3, layout.getChildCount());

        // A long-pressed history entry is deleted from the list and its tag view alike.
        history.remove(0);
        // The view is removed straight from the layout, without telling the adapter.
        layout.removeViewAt(0);
        // Child 1 is now "礼物", and history[1] is also "礼物", so recording it proves position 1 was
        // reported rather than the old 2.
        layout.getChildAt(1).performClick();

        assertEquals(List.of("礼物"), tapped);
    }
}
