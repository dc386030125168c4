package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds one immutable boolean to what ArgumentBase is built from.
 */
public final class FlagEvent extends ArgumentBase {

    public final boolean enabled;

    public FlagEvent(JsonReader reader, boolean enabled) throws java.io.IOException {
        super(reader);
        this.enabled = enabled;
    }

}
