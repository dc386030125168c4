// Stand-in for the Nimbus SDK (com.adsbynimbus.android:nimbus), which no registry here serves: the
// ad manager the app's banner loader sends its bid requests through. No bid is ever made here: every
// request answers its listener (a NimbusError.Listener) with a NO_BID error, so the app takes its
// no-ad path (its fallback loader). It reaches no network.
package com.adsbynimbus;

import android.content.Context;
import com.adsbynimbus.NimbusError.a;

public class NimbusAdManager implements b {

    @Override
    public void a(Context context, Object request, Object listener) {
        if (listener instanceof NimbusError.Listener) {
            ((NimbusError.Listener) listener).onError(new NimbusError(a.NO_BID, "No bid", null));
        }
    }
}
