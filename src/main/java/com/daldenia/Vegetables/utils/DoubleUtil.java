package com.daldenia.Vegetables.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as text.
 */
public class DoubleUtil {

    /**
     * Two decimal places, rounded half up: 12.5 gives "12.50".
     */
    public static String double2Dot(double value) {
        // Built from Double.toString rather than new BigDecimal(double), so 2.675 rounds to 2.68,
        // not 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Without a zero fraction: 50.0 gives "50"; a real fraction is kept (7.5 gives "7.5").
     */
    public static String doubleNoDot(double value) {
        BigDecimal amount = new BigDecimal(Double.toString(value)).stripTrailingZeros();
        // stripTrailingZeros turns 50.0 into 5E+1 with scale -1; this resets the scale to 0, value
        // 50.
        if (amount.scale() < 0) {
            amount = amount.setScale(0);
        }
        return amount.toPlainString();
    }
}
