/*
 * Checks that PayUtils.balance answers through its callback only after the main looper runs. The
 * answer has type "1111" and an empty password when no password control is shown.
 */
package com.zallenex.svga.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallenex.svga.model.PreserveResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

    // A balance payment goes on only with type "0000"; without the password control nothing is paid.
    @Test
    public void balanceAnswersCancelledAfterTheCallReturns() {
        List<PreserveResult> answers = new ArrayList<>();
        PayUtils.balance(RuntimeEnvironment.getApplication(), "pay_password", "12.00", "订单支付", "订单支付",
                answers::add);
        // balance returns before any answer, so callers cannot read the result synchronously.
        assertTrue(answers.isEmpty());

        // Running the posted main-thread tasks delivers exactly one answer.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals("1111", answers.get(0).type);
        assertEquals("", answers.get(0).password);
    }
}
