/*
 * Registers and removes back-gesture callbacks on an activity's OnBackInvokedDispatcher.
 * registerBackCallback wraps a listener in a BackCallback, registers it and returns the wrapper.
 * That same returned object must later be passed to unregisterBackCallback to remove it.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {
    public static OnBackInvokedDispatcher dispatcherOf(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object activity, BackCallbackListener backDispatcherCompat) {
        // Fails fast on a null listener, before anything is registered with the dispatcher.
        Objects.requireNonNull(backDispatcherCompat);
        BackCallback backCallback = new BackCallback(backDispatcherCompat, 0);
        OnBackInvokedDispatcher onBackInvokedDispatcher = DeepLinkHandler2.toBackInvokedDispatcher(activity);
        // 1000000 is the platform's PRIORITY_OVERLAY value, so this callback is offered the back
        // event ahead of callbacks registered at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
        return backCallback;
    }

    public static void unregisterBackCallback(Object activity, Object backCallback) {
        // The cast throws ClassCastException unless the object is the one registerBackCallback
        // returned or another OnBackInvokedCallback.
        OnBackInvokedCallback callback = (OnBackInvokedCallback) backCallback;
        OnBackInvokedDispatcher onBackInvokedDispatcher = DeepLinkHandler2.toBackInvokedDispatcher(activity);
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
