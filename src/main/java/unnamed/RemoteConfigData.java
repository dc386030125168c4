/*
 * A mutable holder for config fields: two strings, an enabled flag, a kind, extra JSON and a
 * headers map.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class RemoteConfigData {
   public String label;
   public String message;
   public boolean isEnabled;
   public RemoteConfigKind kind;
   public JSONObject extras;
   public HashMap headers;
}
