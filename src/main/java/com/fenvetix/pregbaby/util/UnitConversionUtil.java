package com.fenvetix.pregbaby.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitConversionUtil {

    private static final float IN_TO_CM = 2.54f;
    private static final double KG_TO_LB = 2.20462262;
    private static final float LB_TO_KG = 0.45359236f;
    private static final int LB_TO_OZ = 16;

    public static double convertCmToIn(double cm) {
        return cm / IN_TO_CM;
    }

    public static double convertInToCm(double inches) {
        return inches * IN_TO_CM;
    }

    public static double convertKgtoLb(double kg) {
        return kg*KG_TO_LB;
    }

    /**
     * Each ounce is one sixteenth of a pound, e.g. 7 lb 8 oz -> 3.175 + 0.227 = about 3.402 kg.
     */
    public static double convertLbOzToKg(long lb, long oz) {
        return (LB_TO_KG * lb) + ((LB_TO_KG / LB_TO_OZ) * oz);
    }

    /**
     * Takes a weight in kilogram and converts it into pound and ounce.
     * @param kg weight in kilogram.
     * @return int array containing value for pound in index zero and oz in index 1.
     */
    public static int[] convertKgToLbOz(double kg) {
        int[] array = new int[]{0, 0};
        double lb = kg / LB_TO_KG;
        int wholeLbs = (int) Math.floor(lb);
        double fraction = lb - wholeLbs;
        // Rounding can reach 16 oz, e.g. 7.98 lb -> 0.98 * 16 = 15.68 -> 16.
        int oz = (int) (Math.round(fraction * LB_TO_OZ));
        // Carries 16 oz into the pound count, so 7.98 lb becomes 8 lb 0 oz and not 7 lb 16 oz.
        if (oz >= LB_TO_OZ) {
            oz = 0;
            wholeLbs += 1;
        }
        array[0] = wholeLbs;
        array[1] = oz;
        return array;
    }

    /**
     * Truncate the given number to the passed number of decimal places.
     * @param precision The number of decimal places to truncate to.
     * @param number  The number to truncate
     * @return The truncated number
     */
    public static double truncateValue(int precision, double number) {
        // FLOOR rounds toward negative infinity, so -1.234 at precision 2 becomes -1.24.
        // BigDecimal.valueOf uses the double's shortest decimal representation, so 0.29
        // stays 0.29.
        return BigDecimal.valueOf(number).setScale(precision, RoundingMode.FLOOR).doubleValue();
    }
}
