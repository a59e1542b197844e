/*
 * Checks that a code input capped at four characters calls its finish listener exactly once, with
 * the text and its length, when the fourth digit arrives. It also checks that a fifth digit is
 * dropped. Digits are appended straight to the Editable, so any length filter and text watcher the
 * view installs see each append one at a time.
 */
package com.dordanix.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeEditTextTest {

    @Test
    public void theCodeIsHandedOnOnceItHasMaxLengthDigits() {
        CodeEditText code = new CodeEditText(RuntimeEnvironment.getApplication());
        // Sets the cap to 4 digits.
        code.setMaxLength(RuntimeEnvironment.getApplication(), 4);
        List<String> finished = new ArrayList<>();
        // Only finish calls are recorded, as "text/length"; onTextChanged is left empty.
        code.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence text, int length) {
                finished.add(text + "/" + length);
            }

            @Override
            public void onTextChanged() {
            }
        });
        for (String digit : new String[]{"1", "2", "3"}) {
            code.getText().append(digit);
        }
        // Three digits are below the cap, so nothing is reported yet.
        assertEquals(List.of(), finished);
        code.getText().append("4");
        // A fifth digit is refused by the length cap.
        code.getText().append("5");
        // A single entry: the fourth digit fired the listener, and the refused fifth did not fire
        // it again.
        assertEquals(List.of("1234/4"), finished);
        assertEquals("1234", code.getText().toString());
    }
}
