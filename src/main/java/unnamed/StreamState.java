/*
 * Holds a LooperFuture plus cancelled and consumed flags, both starting false.
 */
package unnamed;

public final class StreamState {
    public final LooperFuture source;
    public boolean cancelled = false;
    public boolean consumed = false;

    public StreamState(LooperFuture looperFuture) {
        source = looperFuture;
    }
}
