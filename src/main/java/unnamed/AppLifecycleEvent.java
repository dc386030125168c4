/*
 * Builds a self-describing event for the mobile application lifecycle schema, with a payload map
 * holding one isVisible flag given at construction.
 */
package unnamed;

import java.util.HashMap;

public final class AppLifecycleEvent extends SelfDescribingEvent {

    public final HashMap payload;

    public AppLifecycleEvent(boolean isVisible) {
        super("iglu:com.snowplowanalytics.mobile/application_lifecycle/jsonschema/1-0-0");
        this.payload = new HashMap();
        this.payload.put("isVisible", Boolean.valueOf(isVisible));
        setPayload(this.payload);
    }
}
