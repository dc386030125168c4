// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves: the base
// of the OpenRTB request parts (PluginRenderers beside it in src/main/java), which put their
// fields into a JSON object.
package org.prebid.mobile.rendering.models.openrtb.bidRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public abstract class BaseBid {

    /** Puts value under key, a collection as a JSON array; a null value is left out. */
    protected void a(JSONObject object, String key, Object value) throws JSONException {
        if (value == null) {
            return;
        }
        object.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
    }
}
