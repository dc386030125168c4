/*
 * Receives background state changes. For each registered iv3 whose e flag is true, it walks the
 * attached listeners and, when the process moves to the foreground, calls onForeground on each
 * one's session lifecycle. A move to the background only logs and walks the listeners.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseAppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {

    public static final AtomicReference instanceRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (iv3.k) {
            // The loop runs over a copy of the map's values, taken while holding the lock on
            // iv3.k.
            Iterator it = new ArrayList(iv3.l.values()).iterator();
            while (it.hasNext()) {
                iv3 firebaseApp = (iv3) it.next();
                if (firebaseApp.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it2 = firebaseApp.i.iterator();
                    while (it2.hasNext()) {
                        iv3 app = ((BackgroundStateListener) it2.next()).app;
                        // Only a change to the foreground acts; a true value leaves each
                        // listener's session untouched.
                        if (!background) {
                            ((SessionLifecycle) app.h.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
