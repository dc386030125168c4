/*
 * Tracks whether the app is in the foreground and when it last came there, through one shared
 * INSTANCE built with a LifecycleTracker and a ForegroundTracker3 clock. setForeground acts only
 * on a change from background to foreground. It stamps foregroundSince and, when notifyEnabled is
 * set, sends a copy of that time to the emitter of each callback in ForegroundRegistry.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class ForegroundTracker implements ForegroundListener {

    public static final ForegroundTracker INSTANCE;

    public boolean foreground;
    public Date foregroundSince;

    public LifecycleTracker tracker;

    public ForegroundTracker3 clock;

    public boolean notifyEnabled;

    static {
        LifecycleTracker lifecycleTracker = new LifecycleTracker(0);
        ForegroundTracker tracker = new ForegroundTracker();
        tracker.clock = new ForegroundTracker3();
        tracker.tracker = lifecycleTracker;
        INSTANCE = tracker;
    }

    @Override
    public final void setForeground(boolean isForeground) {
        if (!this.foreground && isForeground) {
            Date newTimestamp = new Date();
            Date previous = this.foregroundSince;
            // A new time is kept only if it is strictly later than the stored one, so two
            // transitions in the same millisecond store and report only once.
            if (previous == null || newTimestamp.after(previous)) {
                this.foregroundSince = newTimestamp;
                if (this.notifyEnabled) {
                    for (Iterator iterator = Collections.unmodifiableCollection(ForegroundRegistry.INSTANCE.callbacks).iterator(); iterator.hasNext();) {
                        ForegroundCallback callback = (ForegroundCallback) iterator.next();
                        DateEmitter emitter = callback.emitter;
                        Date cloneCurrent = null;
                        if (this.foregroundSince != null) {
                            // Each emitter gets its own clone because Date is mutable; a callback
                            // changing its copy cannot alter foregroundSince.
                            cloneCurrent = (Date) this.foregroundSince.clone();
                        }
                        emitter.emit(cloneCurrent);
                    }
                }
            }
        }
        // This is updated on every call, so further true calls are ignored until a false call
        // resets it.
        this.foreground = isForeground;
    }
}
