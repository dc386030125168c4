/*
 * Recursively searches a value taken from org.json for a byte array, scanning arrays by index and
 * objects by key. The search stops with true at the first hit. A JSONException while reading an
 * entry is logged as a warning and ends the whole search with false.
 */
package unnamed;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBinaryDetector {
    public static final Logger LOGGER = Logger.getLogger(JsonBinaryDetector.class.getName());

    public static boolean containsBytes(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof byte[]) {
            return true;
        }
        if (obj instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) obj;
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                // A null entry stays null and therefore counts as holding no bytes.
                Object element = null;
                try {
                    if (!jSONArray.isNull(i)) {
                        element = jSONArray.get(i);
                    }
                    // Nested containers recurse; for example, [1, {k: bytes}] checks 1, then
                    // enters the object and returns true.
                    if (containsBytes(element)) {
                        return true;
                    }
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONArray", (Throwable) e);
                    // Returning here skips any remaining elements, even ones that might hold
                    // bytes.
                    return false;
                }
            }
        } else if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                Object entryValue = null;
                try {
                    entryValue = jSONObject.get(keys.next());
                } catch (JSONException e2) {
                    LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONObject", (Throwable) e2);
                    return false;
                }
                if (containsBytes(entryValue)) {
                    return true;
                }
            }
        }
        // Any other value, such as a string or a number, holds no bytes.
        return false;
    }
}
