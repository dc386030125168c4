/*
 * Chooses a window insets implementation by SDK level and forwards each public call to it. The
 * window constructor uses the API 35 implementation from VANILLA_ICE_CREAM, the API 30 one from R,
 * and a legacy one below that. The constructor taking a WindowInsetsController has only the two
 * newer choices, because that platform type exists from R onward.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final AppUtils4 impl;

    public WindowInsetsControllerCompat(Window window, View view) {
        AssetDataSourceFactory factory = new AssetDataSourceFactory(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.impl = new Api35InsetsController(window, factory);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.impl = new Api30InsetsController(window, factory);
        } else {
            this.impl = new LegacyInsetsController(window, factory);
        }
    }

    public final void setSystemBarsBehavior(int behavior) {
        // Each public method is a one-line forward to impl, so differences between SDK levels live
        // entirely in the chosen implementation.
        this.impl.setLayoutMode(behavior);
    }

    public final void setLightStatusBars(boolean isLight) {
        this.impl.setSelectable(isLight);
    }

    public final void hide(int types) {
        this.impl.setDrawerState(types);
    }

    public final void show(int types) {
        this.impl.setPanelState(types);
    }

    public WindowInsetsControllerCompat(WindowInsetsController insetsController) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.impl = new Api35InsetsController(insetsController, new AssetDataSourceFactory(insetsController));
        } else {
            this.impl = new Api30InsetsController(insetsController, new AssetDataSourceFactory(insetsController));
        }
    }
}
