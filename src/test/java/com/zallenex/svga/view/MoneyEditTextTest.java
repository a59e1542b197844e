/*
 * Checks MoneyEditText: set text keeps at most two decimals, and getValue gives the amount in
 * hundredths, so 12.3 becomes 1230.
 */
package com.zallenex.svga.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyEditTextTest {

    private final MoneyEditText field = new MoneyEditText(RuntimeEnvironment.getApplication(), null);

    private String type(String text) {
        field.setText(text);
        // The looper is idled before reading, so any posted change to the text is applied first.
        shadowOf(Looper.getMainLooper()).idle();
        return field.getText().toString();
    }

    @Test
    public void aThirdDecimalIsCutOff() {
        assertEquals("12.34", type("12.345"));
    }

    @Test
    public void theValueIsInHundredths() {
        type("12.3");
        assertEquals(1230, field.getValue());
    }
}
