/*
 * Exercises three number-entry widgets from the order screens inside a bare Robolectric Activity.
 * ImSelectMenberOrderNumberView reports its text on each change; OrderDetailNumberView also
 * reports whether ADD, MINUS or typing (NONE) caused it. ImOrderNumDialog refuses a count above
 * the ordered rounds. Each test collects listener calls in a list and checks the last entry or the
 * whole sequence.
 */
package com.tencent.qcloud.tuikit.tuichat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order-count pickers of the order pages and the "end order" count of an order card. */
@RunWith(RobolectricTestRunner.class)
public class OrderNumberViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A plain set-up activity is enough context to inflate the views and show the dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theCountPickerStepsByOneStopsAtItsMinimumAndReportsTheText() {
        ImSelectMenberOrderNumberView view = new ImSelectMenberOrderNumberView(activity);
        // Default and minimum are both 1, so the picker starts at its minimum.
        view.setDefaultValue(1);
        view.setMin(1);
        List<String> heard = new ArrayList<>();
        view.setOnValueChangeListener(heard::add);

        view.findViewById(R.id.iv_add).performClick();
        assertEquals("2", heard.get(heard.size() - 1));
        view.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", heard.get(heard.size() - 1));
        // At the minimum the minus button is disabled, and one more click leaves the value at 1.
        assertFalse(view.findViewById(R.id.iv_minus).isEnabled());
        view.findViewById(R.id.iv_minus).performClick();
        assertEquals(1, view.getCurrentValue());

        EditText field = view.findViewById(R.id.edit_value);
        // Clearing the field reports "" to the listener. Typing 12, above the minimum, enables
        // minus again.
        field.setText("");
        assertEquals("", heard.get(heard.size() - 1));
        field.setText("12");
        assertEquals("12", heard.get(heard.size() - 1));
        assertTrue(view.findViewById(R.id.iv_minus).isEnabled());
    }

    @Test
    public void theInProgressPickerSaysWhatChangedTheCount() {
        OrderDetailNumberView view = new OrderDetailNumberView(activity);
        view.setDefaultValue(3);
        view.setMin(3);
        List<String> heard = new ArrayList<>();
        view.setOnValueChangeListener((value, state) -> heard.add(value + "/" + state));

        view.findViewById(R.id.iv_add).performClick();
        view.findViewById(R.id.iv_minus).performClick();
        view.findViewById(R.id.iv_minus).performClick(); // at the minimum: no change
        ((EditText) view.findViewById(R.id.edit_value)).setText("7");
        // The minus click at the minimum 3 reports nothing, so three clicks give two entries; the
        // typed 7 is reported as NONE.
        assertEquals(List.of("4/ADD", "3/MINUS", "7/NONE"), heard);

        // ivMinus sets the minus button directly: 0 disables it, 1 enables it.
        view.ivMinus(0);
        assertFalse(view.findViewById(R.id.iv_minus).isEnabled());
        view.ivMinus(1);
        assertTrue(view.findViewById(R.id.iv_minus).isEnabled());
    }

    @Test
    public void endingAnOrderRefusesMoreRoundsThanOrderedAndPassesOnTheRest() {
        // The last argument, 3, is the number of rounds ordered: the highest count the dialog
        // accepts.
        ImOrderNumDialog dialog = new ImOrderNumDialog(activity, "", android.R.style.Theme_Dialog, 3);
        List<String> heard = new ArrayList<>();
        dialog.setListener(heard::add);
        dialog.show();
        EditText count = dialog.findViewById(R.id.edt_order_num);

        // 5 exceeds the 3 ordered, so nothing is passed on and the dialog stays open.
        count.setText("5");
        dialog.findViewById(R.id.btn_preserve).performClick();
        assertTrue(heard.isEmpty());
        assertTrue(dialog.isShowing());

        // An empty count is passed on as "" but keeps the dialog open; only a valid 2 is passed on
        // and closes it.
        count.setText("");
        dialog.findViewById(R.id.btn_preserve).performClick();
        assertEquals(List.of(""), heard);
        assertTrue(dialog.isShowing());

        count.setText("2");
        dialog.findViewById(R.id.btn_preserve).performClick();
        assertEquals(List.of("", "2"), heard);
        assertFalse(dialog.isShowing());
    }
}
