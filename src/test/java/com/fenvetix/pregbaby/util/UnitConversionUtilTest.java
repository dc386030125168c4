/*
 * Checks the pound-and-ounce to kilogram conversions both ways, that ounces rounding up to 16
 * carry into the pound, and that truncating 0.29 to two decimals leaves it exact.
 */
package com.fenvetix.pregbaby.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The growth tracker stores weights in kilograms and shows them in pounds and ounces. */
public class UnitConversionUtilTest {

    @Test
    public void poundsAndOuncesRoundTripThroughKilograms() {
        double kg = UnitConversionUtil.convertLbOzToKg(7, 8);
        // 7 lb 8 oz is 7.5 lb, and 7.5 × 0.45359236 = 3.40194, within 0.001 of 3.402.
        assertEquals(3.402, kg, 0.001);
        assertArrayEquals(new int[]{7, 8}, UnitConversionUtil.convertKgToLbOz(kg));
    }

    @Test
    public void sixteenOuncesCarryIntoThePound() {
        // 7.98 lb is 7 lb and 0.98 × 16 = 15.68 oz. That rounds to 16 oz, which must come out as 8
        // lb 0 oz.
        assertArrayEquals(new int[]{8, 0}, UnitConversionUtil.convertKgToLbOz(7.98 * 0.45359236));
    }

    @Test
    public void truncatingKeepsAnExactDecimal() {
        assertEquals(0.29, UnitConversionUtil.truncateValue(2, 0.29), 0.0);
    }
}
