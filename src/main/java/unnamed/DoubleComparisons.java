/*
 * Provides a tolerant zero test for doubles that works on raw IEEE-754 bit patterns. The bit
 * patterns of 0.0 and -0.0 are captured once during static initialisation.
 */
package unnamed;

public abstract class DoubleComparisons {
    public static final long NEGATIVE_ZERO_BITS = Double.doubleToRawLongBits(-0.0d);
    public static final long POSITIVE_ZERO_BITS;

    static {
        Float.floatToRawIntBits(0.0f);
        Float.floatToRawIntBits(-0.0f);
        Double.longBitsToDouble(4368491638549381120L);
        Double.longBitsToDouble(4503599627370496L);
        POSITIVE_ZERO_BITS = Double.doubleToRawLongBits(0.0d);
    }

    // True when d is within one ulp of 0.0 (and not NaN), or within 1e-50 of it.
    public static boolean isZero(double d) {
        long bits = Double.doubleToRawLongBits(d);
        long zeroBits = Double.doubleToRawLongBits(0.0d);
        boolean withinOneUlp;
        // When the sign bits agree, the distance in ulps is just the difference of the raw bits.
        // Double.MIN_VALUE has bits 1 against 0, giving distance 1 and true.
        if (((bits ^ zeroBits) & Long.MIN_VALUE) == 0) {
            withinOneUlp = Math.abs(bits - zeroBits) <= 1;
        } else {
            long deltaPlus;
            long deltaMinus;
            // With opposite signs, the distance is counted through both zeros. For
            // -Double.MIN_VALUE, deltaPlus is 0 and deltaMinus is 1, and 1 ≤ 1 - 0 holds, so the
            // result is true.
            if (bits < zeroBits) {
                deltaPlus = zeroBits - POSITIVE_ZERO_BITS;
                deltaMinus = bits - NEGATIVE_ZERO_BITS;
            } else {
                deltaPlus = bits - POSITIVE_ZERO_BITS;
                deltaMinus = zeroBits - NEGATIVE_ZERO_BITS;
            }
            withinOneUlp = deltaPlus <= 1 && deltaMinus <= 1 - deltaPlus;
        }
        if (withinOneUlp && !Double.isNaN(d) && !Double.isNaN(0.0d)) {
            return true;
        }
        // NaN fails here as well, since any comparison with NaN is false.
        return Math.abs(0.0d - d) <= 1.0E-50d;
    }
}
