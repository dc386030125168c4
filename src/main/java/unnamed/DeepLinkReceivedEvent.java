/*
 * A received deep link as a tracker event: it carries a required url and an optional referrer,
 * names its JSON schema, and builds the key-value payload sent with it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DeepLinkReceivedEvent extends TrackerEvent {
    public final String url;
    public String referrer;

    public DeepLinkReceivedEvent(String url) {
        // Throws NullPointerException at once when url is null, so the payload always has a url
        // entry.
        url.getClass();
        this.url = url;
    }

    @Override // unnamed.TrackerEvent
    public final String getSchema() {
        return "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0";
    }

    @Override // unnamed.TrackerEvent
    public final Map payload() {
        Map parameters = new HashMap<>();
        parameters.put("url", this.url);
        String referrer = this.referrer;
        // When no referrer is set, the key is left out of the payload rather than sent as null.
        if (referrer != null) {
            parameters.put("referrer", referrer);
        }
        return parameters;
    }
}
