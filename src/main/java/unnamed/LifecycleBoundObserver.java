/*
 * Ties an observer's activity to a lifecycle owner. The wrapper counts as active while the owner's
 * lifecycle is at least STARTED, and it removes its observer from the host once the lifecycle
 * reaches DESTROYED. The owner's lifecycle must be a LifecycleImpl, because its state is read
 * through that cast.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class LifecycleBoundObserver extends ObserverWrapper implements StateChangeListener {
    public final LifecycleOwner owner2;
    public final ConnectivityState host;

    public LifecycleBoundObserver(ConnectivityState host, LifecycleOwner owner, Observer observer) {
        this.host = host;
        super(host, observer);
        this.owner2 = owner;
    }

    @Override
    public final void detachObserver() {
        this.owner2.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleOwner owner) {
        return this.owner2 == owner;
    }

    @Override
    public final boolean shouldBeActive() {
        return ((LifecycleImpl) this.owner2.getLifecycle()).state.isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.State lastState = null;
        LifecycleOwner owner = this.owner2;
        Lifecycle.State currentState = ((LifecycleImpl) owner.getLifecycle()).state;
        if (currentState == Lifecycle.State.DESTROYED) {
            this.host.removeObserver(this.observer);
            return;
        }
        // setActive may run code that moves the lifecycle again, so the state is re-read and the
        // loop repeats until one pass sees no change.
        while (lastState != currentState) {
            setActive(shouldBeActive());
            lastState = currentState;
            currentState = ((LifecycleImpl) owner.getLifecycle()).state;
        }
    }
}
