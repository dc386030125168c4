/*
 * Another ArgumentBase typed to JSONObject, passing its reader to the superclass.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonErrorParser extends ArgumentBase<JSONObject> {
    public JsonErrorParser(JsonReader3 jsonReader3) {
        super(jsonReader3);
    }
}
