/*
 * Pairs a bandwidth listener with the Executor to run it on and with the ListenerRegistry that
 * owns the pair. The listener is held only through a WeakReference, so it can be garbage-collected
 * while still registered.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakExecutorHolder {
    public final ListenerRegistry owner;
    public final WeakReference ref;
    public final Executor executor;

    public WeakExecutorHolder(ListenerRegistry owner, BandwidthListenerRef bandwidthListenerRef, Executor executor) {
        this.owner = owner;
        this.ref = new WeakReference(bandwidthListenerRef);
        this.executor = executor;
    }
}
