/*
 * Adds, subtracts and divides through BigDecimal to avoid binary floating-point drift.
 */
package com.example.myself.jingangshi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的加、减、除（除法保留两位小数，除数为 0 时得 0）
 */
public class DoubleUtils {

    public static Double add(Double a, Double b) {
        // valueOf goes through the decimal string, so 0.1 + 0.2 gives 0.3, not
        // 0.30000000000000004.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static Double sub(Double a, Double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static Double divide(Double a, Double b) {
        // Also true for -0.0.
        if (b == 0) {
            return 0.0;
        }
        // Two decimal places, half up: 2 / 3 gives 0.67, and 1 / 8 gives 0.13.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
