/*
 * An Apollo adapter that converts an IdNameDefault to and from a JSON object with the fields id,
 * displayName and default. toJson always writes all three names in this fixed order. fromJson
 * accepts the names in any order until selectName gives an index outside the list, and then it
 * requires that an id was seen.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class IdNameDefaultAdapter implements Adapter {
    public static final IdNameDefaultAdapter INSTANCE = new IdNameDefaultAdapter();
    /**
     * The position in this list is the index selectName returns, so the branches in fromJson rely
     * on this order: 0 for id, 1 for displayName, 2 for default.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"id", "displayName", "default"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        IdNameDefault value = (IdNameDefault) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        jsonWriter.name("id");
        Adapter intValueAdapter = Adapters.IntAdapter;
        // Writes id with the non-null int adapter and then emits the name "displayName", so the
        // next line writes only its value.
        AdapterWriters.writeValueThenName(value.id, intValueAdapter, jsonWriter, customScalarAdapters, "displayName");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.displayName);
        jsonWriter.name("default");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.isDefault);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        Integer num = null;
        String str = null;
        Boolean bool = null;
        while (true) {
            // Any index other than 0, 1 or 2 ends the loop; a repeated field overwrites the
            // earlier value.
            int index = jsonReader.selectName(FIELD_NAMES);
            if (index == 0) {
                num = (Integer) Adapters.IntAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (index == 1) {
                str = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (index != 2) {
                break;
            } else {
                bool = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
        // Only id is required; displayName and default stay null when absent. For example,
        // {"id":5} yields IdNameDefault(5, null, null).
        if (num != null) {
            return new IdNameDefault(num, str, bool);
        }
        // If missingField ever returned, throw null would raise a NullPointerException, so no
        // object is built without an id.
        ApolloAssertions.missingField(jsonReader, "id");
        throw null;
    }
}
