/*
 * Static helper that forwards a pointer-capture change straight to a window callback.
 */
package unnamed;

import android.view.Window;

public abstract class PointerCaptureHelper {
    public static void notifyPointerCaptureChanged(
            Window.Callback callback,
            boolean hasCapture
    ) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
