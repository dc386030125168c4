/*
 * Forwards the insets to View.dispatchApplyWindowInsets and returns its result, after reading
 * Defaults.initialValue into a local.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
    public static WindowInsets dispatchWindowInsets(View view, WindowInsets insets) {
        int type = Defaults.initialValue;
        return view.dispatchApplyWindowInsets(insets);
    }
}
