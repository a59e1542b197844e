/*
 * Checks that isFastClick reports a call within a second of the previous one as fast. The first
 * sleep clears any earlier call's time.
 */
package com.zallenex.svga.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AntiDoubleClickHelperTest {

    @Test
    public void aSecondTapWithinASecondIsDroppedAndOneAfterItIsNot() throws InterruptedException {
        Thread.sleep(1001);
        assertFalse(AntiDoubleClickHelper.isFastClick());
        assertTrue(AntiDoubleClickHelper.isFastClick());
        Thread.sleep(1001);
        assertFalse(AntiDoubleClickHelper.isFastClick());
    }
}
