/*
 * Two checks on chat utilities. First, the chat kit's MmkvSpUtil and the svga utils MmkvSpUtil
 * read each other's writes, and a key never written reads as "". Second, CustomRatingBar takes
 * half-star ratings from touches once it is laid out, does not notify its listener on setStar, and
 * ignores touches when not clickable.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatUtilTest {

    @Test
    public void theChatKitReadsAndWritesTheAppsOwnStore() {
        // Writes through one class and reads through the other, in both directions, so the two
        // share one store.
        MmkvSpUtil.encode("getClubId", "club-7");
        assertEquals("club-7", com.zallenex.svga.utils.MmkvSpUtil.decodeString("getClubId"));
        com.zallenex.svga.utils.MmkvSpUtil.encode("access_token", "token-3");
        assertEquals("token-3", MmkvSpUtil.getInstance().decodeString("access_token"));
        assertEquals("", MmkvSpUtil.decodeString("never-written"));
    }

    /**
     * Dispatches a down and an up at x, y 10 to the bar itself, which turns the x position into a
     * rating.
     */
    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /**
     * Counts stars whose Integer tag equals the filled drawable id. Half-filled and empty stars
     * are not counted.
     */
    private static int filledStars(CustomRatingBar bar) {
        int n = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((Integer) ((ImageView) bar.getChildAt(i)).getTag()) == R.drawable.tuichat_rating_star_fill) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theServiceRatingTakesHalfStarsFromATouchAndIgnoresTouchesWhenReadOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRatingBar bar = new CustomRatingBar(activity);
        bar.setClickable(true);
        bar.setStepSize(CustomRatingBar.StepSize.Half);
        List<Float> heard = new ArrayList<>();
        bar.setOnRatingChangeListener(heard::add);
        // Measuring and laying out gives the star children real positions. The touches and their
        // getLeft/getRight offsets rely on these.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());

        // setStar changes the rating and fills all five stars without calling the listener.
        bar.setStar(5f);
        assertTrue(heard.isEmpty());
        assertEquals(5, filledStars(bar));

        View fourth = bar.getChildAt(3);
        // Just inside the fourth star's left edge gives 3.5. The listener hears it, and three
        // stars are fully filled.
        touch(bar, fourth.getLeft() + 1);
        assertEquals(3.5f, bar.getStar(), 0f);
        assertEquals(List.of(3.5f), heard);
        assertEquals(3, filledStars(bar));

        // Just inside the second star's right edge gives a whole 2.
        touch(bar, bar.getChildAt(1).getRight() - 1);
        assertEquals(2f, bar.getStar(), 0f);

        // At half steps, 4.3 is stored as 4.5.
        bar.setStar(4.3f);
        assertEquals(4.5f, bar.getStar(), 0f);

        // Once the bar is not clickable, the touch leaves 4.5 in place and the listener still
        // holds only its two entries.
        bar.setClickable(false);
        touch(bar, bar.getChildAt(0).getLeft() + 1);
        assertEquals(4.5f, bar.getStar(), 0f);
        assertEquals(2, heard.size());
    }
}
