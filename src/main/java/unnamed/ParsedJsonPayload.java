package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds no behaviour; the source JSON is handled entirely by ArgumentBase.
 */
public final class ParsedJsonPayload extends ArgumentBase {

    public ParsedJsonPayload(JsonReader sourceJson) throws java.io.IOException {
        super(sourceJson);
    }
}
