/*
 * Blocks an edit to a numeric field when the text it would produce is not a float or lies outside
 * a given range.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.text.InputFilter;
import android.text.Spanned;

public class MetricInputFilter implements InputFilter {
    private float maxValue;
    private float minValue;

    public MetricInputFilter(float min, float max) {
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would be after the edit; for example, typing "9" after "99"
            // gives "999", which is accepted, while "1000" is dropped. A lone "." fails to parse
            // and is dropped. Deleting all text also fails to parse, but returning "" still lets
            // the deletion through, since its replacement text is empty anyway.
            float input = Float.parseFloat(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length()));
            if (isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) {
            return ""; // prevent invalid characters
        }
        return "";
    }

    /**
     * Inclusive check that accepts the two bounds in either order.
     */
    private boolean isInRange(float a, float b, float c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
