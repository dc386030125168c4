/*
 * Receiver with one method taking an AdBreakStartEvent.
 */
package unnamed;

public interface CallbackSink extends BaseMarker {

    void onEvent(AdBreakStartEvent event);
}
