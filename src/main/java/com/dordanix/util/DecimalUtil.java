package com.dordanix.util;

import java.math.BigDecimal;

public class DecimalUtil {
    public static String multiplyWithScale(int v1, String v2, int scal) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        b1 = b1.multiply(b2);
        // setScale without a rounding mode throws ArithmeticException if digits would be dropped.
        // For example, 3 × "1.25" = 3.75, and scale 1 throws.
        b1 = b1.setScale(scal);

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
