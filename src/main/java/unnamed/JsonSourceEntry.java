package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class JsonSourceEntry
        extends ArgumentBase {

    /**
     * Fixed at construction.
     */
    public final boolean skipValidation;

    public JsonSourceEntry(final JsonReader originalProvider, final boolean skipValidation) throws java.io.IOException {
        super(originalProvider);
        this.skipValidation = skipValidation;
    }
}
