package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds nothing to ArgumentBase beyond passing the reader through.
 */
public final class JsonSourceWrapper extends ArgumentBase {

    public JsonSourceWrapper( JsonReader reader3) throws java.io.IOException{
        super(reader3);
    }
}
