/*
 * For each dispatch, wraps the framework insets, passes them to the stored listener and returns
 * the listener's result through g(). Below API 30 it also calls ViewCompatInsets.dispatchCompat,
 * compares against the lastInsets field, and requests a new insets pass when the insets changed.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/**
 * Forwards framework window insets to a compat insets listener.
 */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final OnApplyWindowInsetsListener listener;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsApplier(View view, OnApplyWindowInsetsListener listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsCompat insetsCompat    = WindowInsetsCompat.h(view, insets);
        int                androidVersion  = Build.VERSION.SDK_INT;
        View               targetView      = view;
        OnApplyWindowInsetsListener windowInsetsListener = listener;
        WindowInsetsCompat leadCompat;

        // If below API 30, we have some compat treatment.
        if (androidVersion < 30) {
            ViewCompatInsets.dispatchCompat(insets, this.view);

            // Equal insets return the listener's result without updating lastInsets or requesting
            // again, so the pass triggered by requestApplyInsets below ends here instead of
            // looping.
            if (insetsCompat.equals(this.lastInsets)) {
                leadCompat = windowInsetsListener.onApplyWindowInsets(targetView, insetsCompat);
                return leadCompat.g();
            }
        }

        // On API 30 and above lastInsets is updated on every call, although only the older path
        // reads it.
        this.lastInsets = insetsCompat;
        WindowInsetsCompat inserts = windowInsetsListener.onApplyWindowInsets(targetView, insetsCompat);

        if (androidVersion >= 30) {
            return inserts.g();
        }

        WeakHashMap map = ViewTagStore.TAGS;
        // Only changed insets below API 30 reach this request for another insets dispatch.
        targetView.requestApplyInsets();
        return inserts.g();
    }
}
