package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import org.json.JSONObject;

public final class JsonErrorParser extends ArgumentBase<JSONObject> {
    public JsonErrorParser(JsonReader jsonReader3) throws java.io.IOException {
        super(jsonReader3);
    }
}
