package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class JsonObjectWrapper extends ArgumentBase {
    public JsonObjectWrapper(JsonReader jsonReader3) throws java.io.IOException {
        super(jsonReader3);
    }
}
