package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public class KeyedCount extends ArgumentBase {
    public final int count;
    public final String key;

    public KeyedCount(JsonReader reader, String key, int count) throws java.io.IOException {
        super(reader);
        this.key = key;
        this.count = count;
    }
}
