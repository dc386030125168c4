package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class NamedCommand extends ArgumentBase {
    public final String name;

    public NamedCommand(JsonReader jsonReader3, String name) throws java.io.IOException {
        super(jsonReader3);
        this.name = name;
    }
}
