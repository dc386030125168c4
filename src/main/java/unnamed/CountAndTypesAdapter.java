/*
 * Reads and writes ReactionsData, which holds a count and a list of reaction types, as GraphQL
 * JSON. fromJson collects fields by their index in FIELD_NAMES until a non-matching result ends
 * the object. toJson writes count and then types. List elements go through ReactionTypeAdapter
 * wrapped in a NullableAdapter, so single entries may be null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class CountAndTypesAdapter implements Adapter {

    public static final CountAndTypesAdapter INSTANCE = new CountAndTypesAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"count", "types"});

    @Override
    public ReactionsData fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Integer num = null;
        List list = null;
        while (true) {
            int selectName = jsonReader2.selectName(FIELD_NAMES);
            if (selectName == 0) {
                // count goes straight through IntAdapter, with no null check of its own, unlike
                // types.
                num = (Integer) Adapters.IntAdapter.fromJson(jsonReader2, customScalarAdapters);
            } else if (selectName != 1) {
                // Any index other than 0 or 1 ends the object; a field that was never seen stays
                // null.
                return new ReactionsData(num, list);
            } else {
                ReactionTypeAdapter typeAdapter = ReactionTypeAdapter.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                Adapter listAdapter = new ListAdapter(new NullableAdapter(typeAdapter));
                // A JSON null stands for a missing list
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.skipValue();
                    list = null;
                } else {
                    list = (List) listAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ReactionsData reactionsData = (ReactionsData) value;
        jsonWriter.name("count");
        // count is written with the same IntAdapter, again without the null branch used for types.
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, reactionsData.count);
        jsonWriter.name("types");
        Adapter listAdapter = new ListAdapter(new NullableAdapter(ReactionTypeAdapter.INSTANCE));
        List types = reactionsData.types;
        if (types == null) {
            jsonWriter.nullValue();
            // types is the last field, so writing null ends the method.
            return;
        }
        listAdapter.toJson(jsonWriter, customScalarAdapters, types);
    }
}
