/*
 * Callback that receives the event's source and an integer index.
 */
package unnamed;

public interface IndexedListener {
    void onEvent(EventSource2 source, int index);
}
