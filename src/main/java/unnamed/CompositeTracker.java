/*
 * Fans each ad lifecycle event (create, start, resume, pause, stop) out to a list of
 * LifecycleListener trackers, unless a disabled flag is set, in which case it logs a debug line
 * under the BCAds.Tracking tag and returns. Both the flag and the list come from the AppInitTask
 * instances passed in, wrapped in SafeLazy and read through getValue() on every event.
 */
package unnamed;

import java.util.List;


public final class CompositeTracker implements LifecycleListener {
    public final SafeLazy disabled;
    public final SafeLazy trackers;

    public CompositeTracker(AppInitTask disabledFlag, AppInitTask trackers) {
        // isDisabled() casts this value to Boolean and unboxes it, so it must resolve to a
        // non-null Boolean.
        this.disabled = new SafeLazy(new ActionInvoker(disabledFlag, 1), null);
        // Must resolve to a List of LifecycleListener; each event method casts getValue() to that
        // type.
        this.trackers = new SafeLazy(new ActionInvoker(trackers, 2), null);
    }

    @Override // unnamed.LifecycleListener
    public final void onCreate(AdItem eventPayload) {
        // A null payload fails here with NullPointerException before the flag is consulted.
        eventPayload.getClass();
        if (isDisabled()) {
            Logger2.logDebug("BCAds.Tracking", null, new LazyValueFactory(7));
            return;
        }
        // Listeners run in list order on the calling thread; an exception from one skips those
        // after it.
        for (LifecycleListener lifecycleListener : (List<LifecycleListener>) this.trackers.getValue()) {
            lifecycleListener.onCreate(eventPayload);
        }
    }

    @Override // unnamed.LifecycleListener
    public final void onStart(AdItem eventPayload) {
        eventPayload.getClass();
        if (isDisabled()) {
            Logger2.logDebug("BCAds.Tracking", null, new LazyValueFactory(9));
            return;
        }
        for (LifecycleListener lifecycleListener : (List<LifecycleListener>) this.trackers.getValue()) {
            lifecycleListener.onStart(eventPayload);
        }
    }

    @Override // unnamed.LifecycleListener
    public final void onResume(AdItem eventPayload) {
        eventPayload.getClass();
        if (isDisabled()) {
            Logger2.logDebug("BCAds.Tracking", null, new LazyValueFactory(8));
            return;
        }
        for (LifecycleListener lifecycleListener : (List<LifecycleListener>) this.trackers.getValue()) {
            lifecycleListener.onResume(eventPayload);
        }
    }

    @Override // unnamed.LifecycleListener
    public final void onPause(AdItem eventPayload) {
        eventPayload.getClass();
        if (isDisabled()) {
            Logger2.logDebug("BCAds.Tracking", null, new LazyValueFactory(5));
            return;
        }
        for (LifecycleListener lifecycleListener : (List<LifecycleListener>) this.trackers.getValue()) {
            lifecycleListener.onPause(eventPayload);
        }
    }

    @Override // unnamed.LifecycleListener
    public final void onStop(AdItem eventPayload) {
        eventPayload.getClass();
        if (isDisabled()) {
            Logger2.logDebug("BCAds.Tracking", null, new LazyValueFactory(6));
            return;
        }
        for (LifecycleListener lifecycleListener : (List<LifecycleListener>) this.trackers.getValue()) {
            lifecycleListener.onStop(eventPayload);
        }
    }

    public final boolean isDisabled() {
        return ((Boolean) this.disabled.getValue()).booleanValue();
    }
}
