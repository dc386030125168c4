/*
 * Tracks one observer's active flag for a LiveData and keeps the LiveData's active observer count
 * in step. On a change of active state it adjusts that count. It calls onActive or onInactive when
 * the count crosses zero, and when the observer becomes active it dispatches the current value to
 * it. Subclasses decide through shouldBeActive when the observer should be active.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
public abstract class ObserverWrapper {
    public boolean active;
    public final LiveData owner;
    public final Observer observer;
    /**
     * Starts at -1 so the observer has seen no version yet and gets the first value dispatched to
     * it.
     */
    public int version;

    public ObserverWrapper(LiveData liveDataBase, Observer observer) {
        this.owner = liveDataBase;
        this.version = -1;
        this.observer = observer;
    }

    public void detachObserver() {
    }

    public abstract boolean shouldBeActive();

    public boolean isAttachedTo(LifecycleOwner owner) {
        return false;
    }

    /**
     * A call with the current state returns at once, so repeated calls do not change the count
     * twice.
     */
    public final void setActive(boolean newActive) {
        if (newActive != this.active) {
            this.active = newActive;
            int delta = newActive ? 1 : -1;
            LiveData liveData = this.owner;
            int oldActiveCount = liveData.activeCount;
            liveData.activeCount = oldActiveCount + delta;
            // changingActiveState guards against re-entry: a nested call from onActive or
            // onInactive only changes the count, and the outer loop picks up the new value.
            if (!liveData.changingActiveState) {
                liveData.changingActiveState = true;
                // Keep notifying until the active count settles, since callbacks may change it again.
                try {
                    while (true) {
                        int activeCount = liveData.activeCount;

                        if (oldActiveCount == activeCount) break;

                        // For example, a count going from 1 to 0 calls onInactive, from 0 to 1
                        // calls onActive, and from 2 to 1 calls neither.
                        boolean becameInactive = oldActiveCount > 0 && activeCount == 0;
                        boolean becameActive = oldActiveCount == 0 && activeCount > 0;

                        if (becameActive) {
                            liveData.onActive();
                        } else if (becameInactive) {
                            liveData.onInactive();
                        }
                        oldActiveCount = activeCount;
                    }
                } finally {
                    liveData.changingActiveState = false;
                }
            }

            // Only an observer that is now active gets the current value; deactivation sends
            // nothing.
            if (this.active) {
                liveData.dispatchingValue(this);
            }
        }
    }
}
