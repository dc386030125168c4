/*
 * Single-method callback that receives a WeightedNode event object.
 */
package unnamed;

public interface PlayerEventListener3 extends BaseMarker {
    void handleEvent(WeightedNode templateEvent);
}
