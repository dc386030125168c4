package unnamed;

import java.util.List;

/**
 * GraphQL adapter for DailyInsights with one nullable list. The list may hold null entries.
 */
public final class DailyInsightsResponseAdapter implements GraphqlAdapter {
    public static final DailyInsightsResponseAdapter INSTANCE = new DailyInsightsResponseAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.d.c("dailyInsights");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        DailyInsights dailyInsights = (DailyInsights) obj;
        jsonWriter.name("dailyInsights");
        DailyInsightAdapter insightAdapter = DailyInsightAdapter.INSTANCE;
        AdapterRegistry registry = Adapters.REGISTRY;
        // NullableAdapter lets single entries be null, apart from the list itself being null.
        ListOrNullAdapter listAdapter = new ListOrNullAdapter(new NullableAdapter(new ObjectAdapter(insightAdapter, false)), 0);
        List list = dailyInsights.dailyInsights;
        // A null list is written as an explicit JSON null.
        if (list == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.dispatch(jsonWriter, customScalarAdapters, list);
        }
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        List list = null;
        // Reads while the name is "dailyInsights". Any other result ends reading, and a repeated
        // key keeps the last list.
        while (jsonReader2.selectName(RESPONSE_NAMES) == 0) {
            DailyInsightAdapter insightAdapter = DailyInsightAdapter.INSTANCE;
            AdapterRegistry registry = Adapters.REGISTRY;
            ListOrNullAdapter listAdapter = new ListOrNullAdapter(new NullableAdapter(new ObjectAdapter(insightAdapter, false)), 0);
            if (jsonReader2.peek() == JsonToken2.NULL) {
                jsonReader2.skipValue();
                list = null;
            } else {
                list = (List) listAdapter.process(jsonReader2, customScalarAdapters);
            }
        }
        return new DailyInsights(list);
    }
}
