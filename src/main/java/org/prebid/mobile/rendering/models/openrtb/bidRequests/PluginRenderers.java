/*
 * Wraps a list and writes it into a new JSON object under the key "plugin_renderers" through the
 * inherited a method.
 */
package org.prebid.mobile.rendering.models.openrtb.bidRequests;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginRenderers extends BaseBid {
    /**
     * Plugin renderers
     */
    private List b;

    public PluginRenderers(List b) {
        super();
        this.b = b;
    }

    /**
     * Builds a fresh JSONObject on every call, handing it, the key and the list to a.
     */
    public JSONObject b() throws JSONException {
        final JSONObject RegsJsonObj = new JSONObject();

        /* Add '.plugin_renderers[]' to JSON */
        a(RegsJsonObj, "plugin_renderers", b);

        return RegsJsonObj;
    }

    /**
     * Returns the same list reference given to the constructor.
     */
    public List c() {
        return b;
    }
}
