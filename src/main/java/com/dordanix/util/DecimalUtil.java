package com.dordanix.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtil {
    public static String multiplyWithScale(int v1, String v2, int scal) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        b1 = b1.multiply(b2);
        // The product is rounded half-up when digits would be dropped.
        // For example, 3 × "1.25" = 3.75, and scale 1 gives 3.8.
        b1 = b1.setScale(scal, RoundingMode.HALF_UP);

        return b1.toString();
    }

    /**
     * 乘法-完整精度
     * 结果不使用科学计数方法表示。
     */
    public static String multiplyWithScalePlan(int v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        b1 = b1.multiply(b2);
        return b1.toPlainString();
    }
}
