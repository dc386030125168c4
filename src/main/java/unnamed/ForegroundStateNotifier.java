/*
 * Reports app foreground changes to ad sessions. dispatchForeground walks every registered
 * session. For each session whose web view reference is still set, it calls the bridge's setState
 * with "foregrounded" or "backgrounded" and the session id. shouldNotifyForeground returns true as
 * soon as any active session's view has window focus. One shared INSTANCE is built with kind 1.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class ForegroundStateNotifier extends ForegroundTracker3
{
    public static final ForegroundStateNotifier INSTANCE = new ForegroundStateNotifier(1);

    @Override
    public final void dispatchForeground(boolean foreground)
    {
        // Iterates over a read-only view, so this loop cannot change the registry's collection.
        for (Iterator iterator = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.allSessions).iterator(); iterator.hasNext();)
        {
            OmAdSession session = (OmAdSession) iterator.next();
            SessionStatePublisher events = session.statePublisher;
            // Sessions whose web view has been cleared get no state call.
            if (events.webViewRef.get() != null)
            {
                String state;
                if (foreground)
                {
                    state = "foregrounded";
                }
                else
                {
                    state = "backgrounded";
                }
                AlphabetFactory.TWO_TYPE.callOmidBridge(events.getWebView(), "setState", state, events.adSessionId);
            }
        }
    }

    @Override
    public final boolean shouldNotifyForeground()
    {
        for (Iterator iterator = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.activeSessions).iterator(); iterator.hasNext();)
        {
            OmAdSession session = (OmAdSession) iterator.next();
            View view = (View) session.viewRef.get();
            // A cleared view reference counts as not focused, so with no focused view the method
            // falls through to false.
            if (view != null && view.hasWindowFocus())
            {
                return true;
            }
        }
        return false;
    }

    public ForegroundStateNotifier(int kind)
    {
        super(kind);
    }
}
