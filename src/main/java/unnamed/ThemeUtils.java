/*
 * Reads colors and color state lists from the current theme of a Context.
 * getDisabledThemeAttrColor builds on the two lookup helpers: it takes the disabled color from a
 * stateful list when one exists, and otherwise fades the plain theme color by the theme's
 * disabledAlpha. Every TypedArray obtained is recycled in a finally block, so it is released even
 * when a read throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    /**
     * Holds one TypedValue per thread, created on first use in getDisabledThemeAttrColor and
     * reused afterwards.
     */
    public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal<>();
    // Reused single-attribute array for obtainStyledAttributes lookups
    public static final int[] TMP_ARRAY = new int[1];
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray array = context.obtainStyledAttributes(StyleableAttrs.appCompatTheme);
        try {
            // Only logs an error when the theme lacks index 117 of the appCompatTheme attributes;
            // nothing is thrown.
            if (!array.hasValue(117)) {
                Log.e("ThemeUtils",
                        "View " + String.valueOf(view.getClass())
                        + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            array.recycle();
        }
    }

    public static int getDisabledThemeAttrColor(int attr, Context context) {
        ColorStateList list = getThemeAttrColorStateList(attr, context);
        if (list != null && list.isStateful()) {
            return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
        }
        // Fall back to the theme color faded by the theme's disabledAlpha
        ThreadLocal threadLocal = TL_TYPED_VALUE;
        TypedValue value = (TypedValue) threadLocal.get();
        if (value == null) {
            value = new TypedValue();
            threadLocal.set(value);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float alpha = value.getFloat();
        int color = getThemeAttrColor(attr, context);
        // With an opaque color (alpha 255) and a disabledAlpha of 0.5, the new alpha is
        // Math.round(127.5), which is 128.
        return ColorHelper.withAlpha(color, Math.round(Color.alpha(color) * alpha));
    }

    public static int getThemeAttrColor(int attr, Context context) {
        int[] tmp = TMP_ARRAY;
        tmp[0] = attr;
        TypedArray array = context.obtainStyledAttributes(null, tmp);
        try {
            // A missing attribute yields 0, a fully transparent color.
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(int attr, Context context) {
        int[] tmp = TMP_ARRAY;
        tmp[0] = attr;
        TypedArray array = context.obtainStyledAttributes(null, tmp);
        try {
            if (array.hasValue(0)) {
                int resourceId = array.getResourceId(0, 0);
                // A nonzero resource id is resolved through ContextColors first; if that gives
                // null or there is no id, the attribute's own color state list is used, which can
                // be null when the theme does not define it.
                if (resourceId != 0) {
                    ColorStateList colorStateList = ContextColors.getColorStateList(context, resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }
}
