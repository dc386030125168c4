/*
 * Runnable that parses a JSON array string into a list, hands it to the bridge's imaManager with
 * merge passed through, and then copies the manager's tracker into the bridge's adsTracker field.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayUpdater implements Runnable {
    public final AdsJsBridge store;
    public final String json;
    public final boolean merge;

    public JsonArrayUpdater(AdsJsBridge adsJsBridge, String json, boolean merge) {
        this.store = adsJsBridge;
        this.json = json;
        this.merge = merge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdsJsBridge adsJsBridge = this.store;
        boolean merge = this.merge;
        String json = this.json;
        try {
            // A null string skips parsing and passes a null list to updateList.
            ArrayList list = json == null ? null : JsonCodec.fromJsonArray(new JSONArray(json));
            adsJsBridge.imaManager.updateList(list, false, merge);
            adsJsBridge.adsTracker = adsJsBridge.imaManager.tracker;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
