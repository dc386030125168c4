/*
 * Apollo adapter between DailyInsights and a JSON object whose one field, dailyInsights, holds a
 * nullable list of nullable objects handled by DailyInsightAdapter. toJson writes the name and
 * then either null or the list. fromJson keeps reading values while selectName returns 0.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class DailyInsightsResponseAdapter implements Adapter {
    public static final DailyInsightsResponseAdapter INSTANCE = new DailyInsightsResponseAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("dailyInsights");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        DailyInsights dailyInsights = (DailyInsights) obj;
        jsonWriter.name("dailyInsights");
        DailyInsightAdapter insightAdapter = DailyInsightAdapter.INSTANCE;
        // Each list entry may be null. ObjectAdapter is built unbuffered (false), so entries are
        // parsed straight from the stream.
        Adapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter(insightAdapter, false)));
        List list = dailyInsights.dailyInsights;
        if (list == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, list);
        }
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        List list = null;
        // If the key repeats, the last value wins. If it never appears, list stays null and
        // DailyInsights(null) is returned.
        while (jsonReader2.selectName(RESPONSE_NAMES) == 0) {
            DailyInsightAdapter insightAdapter = DailyInsightAdapter.INSTANCE;
            Adapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter(insightAdapter, false)));
            // A JSON null is skipped here so the list adapter never sees it, and the field becomes
            // null.
            if (jsonReader2.peek() == JsonReader.Token.NULL) {
                jsonReader2.skipValue();
                list = null;
            } else {
                list = (List) listAdapter.fromJson(jsonReader2, customScalarAdapters);
            }
        }
        return new DailyInsights(list);
    }
}
