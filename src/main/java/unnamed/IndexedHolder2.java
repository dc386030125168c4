package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class IndexedHolder2 extends ArgumentBase {
    public final int index;

    /**
     * Keeps the given index unchanged. ArgumentBase receives the reader.
     */
    public IndexedHolder2(JsonReader jsonReader3, int i) throws java.io.IOException {
        super(jsonReader3);
        this.index = i;
    }
}
