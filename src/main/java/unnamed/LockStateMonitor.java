/*
 * Tracks whether the screen is off or the keyguard is locked. When the combined locked state
 * flips, it calls setDeviceLockState on the web view of each registered measurement session.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

public final class LockStateMonitor
{
    /**
     * Shared single instance. Both flags start false, so the device starts out treated as
     * unlocked.
     */
    public static final LockStateMonitor INSTANCE;
    public boolean keyguardLocked;
    public WeakReference reference;
    public boolean screenOff;
    
    static {
        final LockStateMonitor screenOff = new LockStateMonitor();
        screenOff.screenOff = false;
        screenOff.keyguardLocked = false;
        INSTANCE = screenOff;
    }
    
    public final void updateLockState(final boolean screenOff, final boolean keyguardLocked) {
        // Compares the OR of the new flags with the OR of the stored ones, so only a change
        // between locked and unlocked notifies anyone. For example, the screen turning off while
        // the keyguard is already locked sends nothing.
        if ((keyguardLocked || screenOff) != (this.keyguardLocked || this.screenOff)) {
            final Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions).iterator();
            while (iterator.hasNext()) {
                final MeasurementSession session = (MeasurementSession)iterator.next();
                final SessionStatePublisher publisher = session.statePublisher;
                final boolean locked = keyguardLocked || screenOff;
                // Only sessions whose web view is still alive get notified
                if (publisher.webViewRef.get() != null) {
                    final String state = locked ? "locked" : "unlocked";
                    ScriptBridge.INSTANCE.callMethod(publisher.getWebView(), "setDeviceLockState", state);
                }
            }
        }
        // The stored flags are updated on every call, even when nothing was sent.
        this.screenOff = screenOff;
        this.keyguardLocked = keyguardLocked;
    }
}
