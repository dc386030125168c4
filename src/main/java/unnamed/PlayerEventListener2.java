/*
 * A BaseMarker listener that receives a LevelsEvent through onPlayerEvent.
 */
package unnamed;

public interface PlayerEventListener2 extends BaseMarker {
    void onPlayerEvent(LevelsEvent levelsEvent);
}
