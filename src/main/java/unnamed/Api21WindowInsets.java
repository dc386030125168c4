/*
 * Wraps a platform WindowInsets and forwards consumption checks and both consume calls to it,
 * rewrapping each consumed copy in a new WindowInsetsCompat. Stable insets are built once from the
 * four platform edge values and cached in stableInsets.
 */
package unnamed;

import android.view.WindowInsets;

public class Api21WindowInsets extends Api20WindowInsets {
    public InsetsBox stableInsets = null;

    public Api21WindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.wrap(null, platformInsets.consumeStableInsets());
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.wrap(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public final InsetsBox getStableInsets() {
        // setStableInsets may fill the cache first, in which case that box is returned instead of
        // the platform values.
        if (stableInsets == null) {
            stableInsets = InsetsBox.of(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetsBox insetsBox) {
        stableInsets = insetsBox;
    }
}
