/*
 * Implements LifecycleEventListener with empty start, stop and destroy callbacks, so every event
 * is ignored.
 */
package unnamed;

public final class NoOpLifecycleObserver implements LifecycleEventListener {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
