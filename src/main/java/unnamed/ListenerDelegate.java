/*
 * Adapts an EventHandler to IndexedListener: each onEvent passes its source and index straight to
 * handle.
 */
package unnamed;

public final class ListenerDelegate implements IndexedListener {
    public final EventHandler delegate;

    public ListenerDelegate(EventHandler handler) {
        this.delegate = handler;
    }

    @Override // unnamed.IndexedListener
    public final void onEvent(EventSource2 eventSource2, int index) {
        this.delegate.handle(eventSource2, index);
    }
}
