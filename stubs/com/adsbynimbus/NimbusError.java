// Stand-in for the Nimbus SDK (com.adsbynimbus.android:nimbus), which no registry here serves: the
// error of a failed bid request, with its kind (the nested type is named a, as the callers name it).
package com.adsbynimbus;

import androidx.annotation.Nullable;

public class NimbusError extends Exception {

    public enum a {
        NETWORK_ERROR
    }

    public final a a;

    public NimbusError(a errorType, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.a = errorType;
    }
}
