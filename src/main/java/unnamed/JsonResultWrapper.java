package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds no behaviour to ArgumentBase; it only passes the reader up.
 */
public final class JsonResultWrapper extends ArgumentBase {

    public JsonResultWrapper(JsonReader jsonReader3) throws java.io.IOException {
        super(jsonReader3);
    }
}
