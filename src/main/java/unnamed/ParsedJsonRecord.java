package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds no behaviour; the source JSON is handled entirely by ArgumentBase.
 */
public final class ParsedJsonRecord extends ArgumentBase {

    public ParsedJsonRecord(JsonReader sourceJson) throws java.io.IOException {
        super(sourceJson);
    }
}
