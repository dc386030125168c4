/*
 * Single-method callback receiving a playback session, controller details and a list.
 */
package unnamed;

import java.util.List;

public interface ResultCallback7 {
    void handleResult(PlaybackSession session, ControllerDetails controllerDetails, List list);
}
