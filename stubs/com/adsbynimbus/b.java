// Stand-in for the Nimbus SDK (com.adsbynimbus.android:nimbus), which no registry here serves: its
// request manager as the callers name it (b), which sends a bid request (a) and answers the
// listener.
package com.adsbynimbus;

import android.content.Context;

public interface b {

    /** Sends [request]; [listener] hears the bid response or the error. */
    void a(Context context, Object request, Object listener);
}
