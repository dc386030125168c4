/*
 * Apollo response adapter for a result with one nullable recommendedGroup field. It writes and
 * reads only that field, and delegates the group object to RecommendedGroupAdapter through an
 * ObjectAdapter. Neither method opens or closes the enclosing JSON object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class RecommendedGroupTypeAdapter implements ResponseAdapter {
    public static final RecommendedGroupTypeAdapter INSTANCE = new RecommendedGroupTypeAdapter();

    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("recommendedGroup");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters CustomScalarAdapters, Object obj) throws java.io.IOException {
        RecommendedGroupResult result = (RecommendedGroupResult) obj;
        jsonWriter.getClass();
        CustomScalarAdapters.getClass();
        result.getClass();
        // Writes the field name before a value, or null, so output stays well formed.
        jsonWriter.name("recommendedGroup");
        Adapter anyAdapter = Adapters.AnyAdapter;
        ObjectAdapter objectAdapter = new ObjectAdapter(RecommendedGroupAdapter.INSTANCE, true);
        RecommendedGroup group = result.recommendedGroup;
        if (group == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, CustomScalarAdapters, group);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters CustomScalarAdapters) throws java.io.IOException {
        reader.getClass();
        CustomScalarAdapters.getClass();
        RecommendedGroup group = null;
        // Reads as long as the next name matches index 0 of FIELD_NAMES. A repeated field
        // overwrites the earlier value, and an absent one leaves the group null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            Adapter anyAdapter = Adapters.AnyAdapter;
            ObjectAdapter objectAdapter = new ObjectAdapter(RecommendedGroupAdapter.INSTANCE, true);
            Object value;
            // An explicit JSON null is consumed with nextNull so that the reader moves past it.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, CustomScalarAdapters);
            }
            group = (RecommendedGroup) value;
        }
        return new RecommendedGroupResult(group);
    }
}
