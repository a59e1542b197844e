package com.dordanix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalUtilTest {

    // GiveOrderActivity shows count x unit price as the order total.
    @Test
    public void orderTotalKeepsThePriceScaleInPlainNotation() {
        assertEquals("37.50", DecimalUtil.multiplyWithScalePlan(3, "12.50"));
        assertEquals("0.0000010", DecimalUtil.multiplyWithScalePlan(2, "0.0000005"));
    }
}
