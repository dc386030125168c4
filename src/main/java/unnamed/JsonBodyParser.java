/*
 * ArgumentBase typed to JSONObject; the reader goes straight to the superclass.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonBodyParser extends ArgumentBase<JSONObject> {
    public JsonBodyParser(JsonReader3 jsonReader3) {
        super(jsonReader3);
    }
}
