/*
 * Truncates or rounds floats to a number of decimal places through BigDecimal, and holds two
 * precomputed constants.
 */
package app.util;

import java.math.BigDecimal;

public class DecimalUtils {
    public static final double epsilonDouble;
    public static final float epsilonFloat;
    static {
        epsilonDouble = BigDecimal.valueOf(0.111111111111111).doubleValue();
        epsilonFloat = BigDecimal.valueOf(0.1111111).floatValue();
    }

    public static float truncateFloat(float value, int decimalPlace) {
        // String.valueOf supplies the short decimal form, e.g. 1.19f becomes 1.19 and not its
        // binary expansion; ROUND_DOWN cuts toward zero, so 1.19 to one place is 1.1, and HALF_UP
        // below turns 1.15 into 1.2.
        final BigDecimal decimal = new BigDecimal(String.valueOf(value));
        return decimal.setScale(decimalPlace, BigDecimal.ROUND_DOWN).floatValue();
    }

    public static float roundFloat(float value, int decimalPlace) {
        final BigDecimal decimal = new BigDecimal(String.valueOf(value));
        return decimal.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
