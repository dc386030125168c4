// Stand-in for the Nimbus SDK (com.adsbynimbus.android:nimbus), which no registry here serves: the
// error of a failed bid request or ad, with its kind (the nested type is named a, as the callers name
// it), and the listener that hears it.
package com.adsbynimbus;

import androidx.annotation.Nullable;

public class NimbusError extends Exception {

    public enum a {
        NETWORK_ERROR,
        NO_BID,
        RENDERER_ERROR,
        CONTROLLER_ERROR
    }

    /** Hears a request's or an ad's error. */
    public interface Listener {
        void onError(NimbusError error);
    }

    public final a a;

    public NimbusError(a errorType, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.a = errorType;
    }
}
