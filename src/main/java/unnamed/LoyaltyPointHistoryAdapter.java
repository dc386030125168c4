/*
 * Converts response data holding one loyaltyPointHistory field to and from JSON, handing the
 * nested object to HistoryJsonAdapter wrapped in an ObjectAdapter. A JSON null and an absent field
 * both yield data with a null history.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class LoyaltyPointHistoryAdapter implements Adapter {
    /**
     * A shared instance; the class has no instance fields.
     */
    public static final LoyaltyPointHistoryAdapter INSTANCE = new LoyaltyPointHistoryAdapter();
    /**
     * Index 0 of this list is the only name the reader acts on.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("loyaltyPointHistory");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LoyaltyPointHistoryData data = (LoyaltyPointHistoryData) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        data.getClass();
        jsonWriter.name("loyaltyPointHistory");
        LoyaltyPointHistory history = data.loyaltyPointHistory;
        if (history == null) {
            jsonWriter.nullValue();
        } else {
            new ObjectAdapter(HistoryJsonAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, history);
        }
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        LoyaltyPointHistory history = null;
        // Keeps reading while selectName returns 0, and the first other result ends the loop. A
        // repeated key overwrites the earlier value.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(HistoryJsonAdapter.INSTANCE, false);
            Object obj;
            // An explicit null token is consumed with nextNull instead of being passed to the
            // object adapter.
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                obj = null;
            } else {
                obj = objectAdapter.fromJson(jsonReader, customScalarAdapters);
            }
            history = (LoyaltyPointHistory) obj;
        }
        // The data object is built even when the field never appeared; in that case history stays
        // null.
        return new LoyaltyPointHistoryData(history);
    }
}
