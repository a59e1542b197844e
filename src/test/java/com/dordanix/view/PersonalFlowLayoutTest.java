/*
 * Lays out three tags of the same size in a flow layout 100 px wide to check wrapping. Each child
 * takes its width plus its right margin, a line keeps taking children while they fit, and the
 * measured height is the sum of the line heights.
 */
package com.dordanix.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalFlowLayoutTest {

    @Test
    public void aTagThatNoLongerFitsTheLineStartsTheNextOne() {
        PersonalFlowLayout tags = new PersonalFlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            // Each tag is 40 x 20 with an 8 px right margin, so it uses 48 px of a line.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(40, 20);
            params.rightMargin = 8;
            tags.addView(tag, params);
        }
        // An exact width of 100 forces wrapping; the unspecified height lets the layout report as
        // much height as its lines need.
        tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 100, tags.getMeasuredHeight());

        // 48 + 48 fit in 100, a third 48 does not.
        assertEquals(40, tags.getMeasuredHeight());
        // The second tag starts right after the first one's 40 + 8 px.
        assertEquals(48, tags.getChildAt(1).getLeft());
        // 96 + 48 = 144 exceeds 100, so the third tag opens a new line at x = 0, one line height
        // (20) down; two lines of 20 give the height of 40.
        assertEquals(0, tags.getChildAt(2).getLeft());
        assertEquals(20, tags.getChildAt(2).getTop());
    }
}
