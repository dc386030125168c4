package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds nothing to ArgumentBase; it only passes the reader through.
 */
public final class JsonObjectAdapter extends ArgumentBase {
    public JsonObjectAdapter(JsonReader reader) throws java.io.IOException {
        super(reader);
    }
}
