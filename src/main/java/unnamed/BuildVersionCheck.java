/*
 * Computes once, at class load, whether the device runs API level P or newer.
 */
package unnamed;

import android.os.Build;

public abstract class BuildVersionCheck {
    public static final boolean isPieOrLater;

    static {
        isPieOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
