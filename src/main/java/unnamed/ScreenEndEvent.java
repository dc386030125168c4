/*
 * Event for the end of a screen, identified by an Iglu schema URI, with an empty payload.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ScreenEndEvent extends SchemaEvent {
   @Override
   public final String getSchema() {
      return "iglu:com.snowplowanalytics.mobile/screen_end/jsonschema/1-0-0";
   }

   @Override
   public final Map getPayload() {
      // Each call returns a new, empty HashMap.
      return new HashMap();
   }
}
