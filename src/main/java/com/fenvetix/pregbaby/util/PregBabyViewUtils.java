package com.fenvetix.pregbaby.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View measures and keyboard handling that the screens share.
 */
public final class PregBabyViewUtils {

    private PregBabyViewUtils() {
    }

    /** The given density-independent size in pixels on this context's display, rounded. */
    public static int convertDpToPixels(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** The theme's action bar (toolbar) height in pixels; 0 when the theme defines none. */
    public static int getToolBarHeight(Context context) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return attributes.getDimensionPixelSize(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    /** The system status bar's height in pixels, from the platform's status_bar_height; 0 when unknown. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Takes the focus off the screen's focused view (when the context is an activity) and hides the
     * soft keyboard shown for the window of windowToken.
     */
    public static void clearFocusAndHideKeyboard(Context context, IBinder windowToken) {
        if (context instanceof Activity) {
            View focused = ((Activity) context).getCurrentFocus();
            if (focused != null) {
                focused.clearFocus();
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
