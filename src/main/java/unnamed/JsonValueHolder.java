/*
 * Mutable holder for a typed JSON value, optionally a JSONArray, with position starting at -1,
 * plus a label and a size.
 */
package unnamed;

import org.json.JSONArray;

public final class JsonValueHolder {
    public Object value;
    public int type;
    public int position = -1;
    public String label;
    public int size;

    public JsonValueHolder(int type, JSONArray jSONArray) {
        this.type = type;
        this.value = jSONArray;
    }

    public JsonValueHolder(int type) {
        this.type = type;
    }
}
