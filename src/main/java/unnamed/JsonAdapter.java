package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

/**
 * Pairs writing a value to a JsonWriter with reading one from a JsonReader2, both using the same
 * context type: the custom scalar adapters of the Apollo client.
 */
public interface JsonAdapter {

    void dispatch(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object value);
    Object process(JsonReader jsonReader2, CustomScalarAdapters adapterContext) throws java.io.IOException;
}
