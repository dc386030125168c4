package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapper implements StateChangeListener {
    public final LifecycleOwner2 owner2;
    public final ConnectivityState host;

    public LifecycleBoundObserver(ConnectivityState host, LifecycleOwner2 owner, Observer observer) {
        this.host = host;
        super(host, observer);
        this.owner2 = owner;
    }

    @Override
    public final void detachObserver() {
        this.owner2.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleOwner2 owner) {
        return this.owner2 == owner;
    }

    @Override
    public final boolean shouldBeActive() {
        // Active only while the owner's lifecycle is at least STARTED.
        return ((LifecycleImpl) this.owner2.getLifecycle()).state.isAtLeast(LifecycleState2.STARTED);
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 source, LifecycleEvent event) {
        LifecycleState2 lastState = null;
        LifecycleOwner2 owner = this.owner2;
        LifecycleState2 currentState = ((LifecycleImpl) owner.getLifecycle()).state;
        // On DESTROYED the observer is removed from host instead of being deactivated.
        if (currentState == LifecycleState2.DESTROYED) {
            this.host.removeObserver(this.observer);
            return;
        }
        // Repeats until the state stops changing, because setActive can trigger callbacks that
        // move the lifecycle again.
        while (lastState != currentState) {
            setActive(shouldBeActive());
            lastState = currentState;
            currentState = ((LifecycleImpl) owner.getLifecycle()).state;
        }
    }
}
