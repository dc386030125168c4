package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds nothing to ArgumentBase beyond fixing the reader type to JsonReader.
 */
public final class JsonWrapper extends ArgumentBase {
    public JsonWrapper(JsonReader reader) throws java.io.IOException {
        super(reader);
    }
}
