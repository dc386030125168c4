package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import org.json.JSONObject;

public final class JsonBodyParser extends ArgumentBase<JSONObject> {
    public JsonBodyParser(JsonReader jsonReader3) throws java.io.IOException {
        super(jsonReader3);
    }
}
