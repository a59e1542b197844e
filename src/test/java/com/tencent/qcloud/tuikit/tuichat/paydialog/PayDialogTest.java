/*
 * Drives the numeric pads of PayDialog and of both SmsCodeDialog classes, in the chat and group
 * packages. A key is pressed by asking the pad's adapter for that key's view and clicking it. Each
 * test collects what the listener hears and checks the digits after typing, deleting and the blank
 * key.
 */
package com.tencent.qcloud.tuikit.tuichat.paydialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay-password sheet of the red-packet, transfer and order pages, and the SMS-code sheet. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the pad key at position (1-9 at 0-8, blank 9, 0 at 10, delete 11). */
    private static void tap(GridView pad, int position) {
        // With a null convertView the adapter builds a fresh key view. Clicking it presses the key
        // without the pad being laid out.
        pad.getAdapter().getView(position, null, pad).performClick();
    }

    @Test
    public void thePadTypesAtMostSixDigitsAndTheListenerHearsEachChange() {
        PayDialog dialog = new PayDialog(activity);
        List<String> heard = new ArrayList<>();
        // setText returns the dialog, so the listener can be chained. The amount is shown with a ¥
        // prefix.
        dialog.setText("转账", "12.50").setListener(heard::add);
        dialog.show();
        GridView pad = dialog.findViewById(R.id.gv_btn);

        assertEquals("转账", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥12.50", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        // Seven digits are typed, but the seventh is dropped, so only six changes are heard.
        for (int key : new int[]{0, 1, 2, 3, 4, 5, 6}) { // 1 2 3 4 5 6 7
            tap(pad, key);
        }
        assertEquals(6, heard.size());
        assertEquals("123456", heard.get(5));
        tap(pad, 11); // delete
        assertEquals("12345", heard.get(heard.size() - 1));
        // The blank key reports nothing: the count stays at 7, the six digits plus the delete.
        tap(pad, 9); // blank key: nothing
        assertEquals(7, heard.size());
        // Position 10 is 0, which refills the sixth place.
        tap(pad, 10);
        assertEquals("123450", heard.get(heard.size() - 1));
    }

    @Test
    public void theSmsSheetHandsOnTheCodeAndItsCloseButtonClosesIt() {
        SmsCodeDialog dialog = new SmsCodeDialog(activity);
        List<String> heard = new ArrayList<>();
        dialog.setListener(heard::add);
        dialog.show();
        GridView pad = dialog.findViewById(R.id.gv_btn);
        for (int key : new int[]{1, 3, 5, 7, 10, 0}) { // 2 4 6 8 0 1
            tap(pad, key);
        }
        assertEquals("246801", heard.get(heard.size() - 1));
        tap(pad, 11);
        assertEquals("24680", heard.get(heard.size() - 1));

        // close_btn dismisses the sheet without a code being handed on.
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theGroupPagesSmsSheetReachesItsOwnListener() {
        com.tencent.qcloud.tuikit.tuigroup.paydialog.SmsCodeDialog dialog =
                new com.tencent.qcloud.tuikit.tuigroup.paydialog.SmsCodeDialog(activity);
        List<String> heard = new ArrayList<>();
        dialog.setListener(new com.tencent.qcloud.tuikit.tuigroup.paydialog.SmsCodeDialog.DialogListener() {
            @Override
            public void fillContent(String content) {
                heard.add(content);
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // Position 8 is the 9 key, and the group sheet's listener hears it as its first entry.
        tap(dialog.findViewById(R.id.gv_btn), 8); // 9
        assertEquals("9", heard.get(0));
    }
}
