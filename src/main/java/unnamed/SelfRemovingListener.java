/*
 * Wraps a JsCallback so it runs once: on its first call it removes itself from the bus for
 * eventName and then passes the arguments to the delegate.
 */
package unnamed;

public final class SelfRemovingListener implements JsCallback {

    public final SocketEmitter bus;
    public final String eventName;
    public final JsCallback delegate;

    public SelfRemovingListener(SocketEmitter bus, String eventName,
            JsCallback delegate) {
        this.bus = bus;
        this.eventName = eventName;
        this.delegate = delegate;
    }

    @Override
    public final void call(Object... args) {
        // Removal comes first, so the wrapper is already off the bus even if the delegate throws.
        bus.removeListener(eventName, this);
        delegate.call(args);
    }
}
