package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds no behavior; it only passes the reader to ArgumentBase.
 */
public final class JsonPayload extends ArgumentBase {
    public JsonPayload(JsonReader jsonReader3) throws java.io.IOException {
        super(jsonReader3);
    }
}
