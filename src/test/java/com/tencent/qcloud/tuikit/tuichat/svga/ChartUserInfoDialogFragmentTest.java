/*
 * Shows ChartUserInfoDialogFragment in a bare FragmentActivity with no user given. It checks that
 * the dialog holds the card's views, sits at the bottom at full width and is cancelable. It also
 * checks that showing it sent no request to ApiStandIn.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.dordanix.testing.ApiStandIn;
import com.tencent.qcloud.tuikit.tuichat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member card sheet, built by AbsDialogFragment from what the card names. */
@RunWith(RobolectricTestRunner.class)
public class ChartUserInfoDialogFragmentTest {

    @Test
    public void theCardIsABottomSheetOfItsLayoutAndAsksNothingWithoutAUser() {
        // The request count is taken before showing the card, so the final check catches any call
        // the card makes.
        int sent = ApiStandIn.requests().size();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChartUserInfoDialogFragment card = new ChartUserInfoDialogFragment();
        card.show(activity.getSupportFragmentManager(), "card");
        // show commits the fragment transaction asynchronously. Idling the main looper runs it, so
        // getDialog is not null.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = card.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_nickname));
        assertNotNull(dialog.findViewById(R.id.recycler_game));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertTrue(card.isCancelable());
        // With no user set, the card must not ask the server for anything.
        assertEquals(sent, ApiStandIn.requests().size());

        card.dismiss();
        // dismiss is also posted, so the looper is idled before checking that the dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }
}
