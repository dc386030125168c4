/*
 * Tells the web views of tracked sessions when the app moves between foreground and background,
 * and decides whether a foreground change should be reported. Both methods walk read-only views of
 * SessionRegistry.INSTANCE's collections.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class ForegroundTracker2 extends ForegroundTracker3 {
    public static final ForegroundTracker2 SHARED = new ForegroundTracker2(0);

    @Override
    public final void dispatchForeground(boolean foreground) {
        // Sessions whose web view reference has been cleared are skipped. Each remaining session
        // gets setState called with "foregrounded" or "backgrounded", plus its own sessionId.
        Iterator it = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions).iterator();
        while (it.hasNext()) {
            SessionBridge bridge = ((TrackedSession) it.next()).bridge;
            if (((WebViewReference) bridge.webViewRef).get() != null) {
                String state = foreground ? "foregrounded" : "backgrounded";
                CompositeHelper.FLOAT_INSTANCE.callFunction(bridge.getWebView(), "setState", state, bridge.sessionId);
            }
        }
    }

    @Override
    public final boolean shouldNotifyForeground() {
        // Returns true as soon as one active session still has a live view with window focus.
        // Cleared views, unfocused views and an empty registry all give false.
        Iterator it = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions).iterator();
        while (it.hasNext()) {
            View view = (View) ((TrackedSession) it.next()).viewRef.get();
            if (view != null) {
                if (view.hasWindowFocus()) {
                    return true;
                }
            }
        }
        return false;
    }

    public ForegroundTracker2(int i) {
        super(i);
    }
}
