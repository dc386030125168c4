/*
 * Reads and writes the Apollo GraphQL form of LoyaltyPointHistory, whose single field "history" is
 * parsed with PagedResponseAdapter wrapped in an ObjectAdapter. fromJson keeps the last value read
 * for that name and wraps it, null included. toJson always writes the name, then either a JSON
 * null or the nested object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class HistoryJsonAdapter implements Adapter {
    public static final HistoryJsonAdapter INSTANCE = new HistoryJsonAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("history");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        History history = null;
        // The loop runs only while selectName returns index 0, the one entry in FIELD_NAMES, so it
        // stops at any other name or at the end of the object. A repeated "history" overwrites the
        // earlier value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            PagedResponseAdapter pagedAdapter = PagedResponseAdapter.INSTANCE;
            Adapter sharedAdapter = Adapters.NullableAnyAdapter;
            ObjectAdapter objectAdapter = new ObjectAdapter(pagedAdapter, false);
            Object value;
            // A JSON null must be consumed with nextNull before the loop continues; otherwise the
            // reader would stay on that token.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, customScalarAdapters);
            }
            history = (History) value;
        }
        // history stays null when the field is absent or explicitly null.
        return new LoyaltyPointHistory(history);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        LoyaltyPointHistory data = (LoyaltyPointHistory) value;
        jsonWriter.name("history");
        PagedResponseAdapter pagedAdapter = PagedResponseAdapter.INSTANCE;
        Adapter sharedAdapter = Adapters.NullableAnyAdapter;
        ObjectAdapter objectAdapter = new ObjectAdapter(pagedAdapter, false);
        History history = data.history;
        // A null history is written as an explicit JSON null rather than leaving the field out.
        if (history == null) {
            jsonWriter.nullValue();
        } else {
            objectAdapter.toJson(jsonWriter, customScalarAdapters, history);
        }
    }
}
