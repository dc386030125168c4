/*
 * Turns one JSON object into a TrackerConfig with the navigation helper, and may throw
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ItemParser {

    TrackerConfig parse(MediaNavigationHelper navigationHelper, JSONObject item)
            throws JSONException;

}
