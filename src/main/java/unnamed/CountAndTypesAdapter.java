package unnamed;

import java.util.List;

public final class CountAndTypesAdapter implements Processor2 {

    public static final CountAndTypesAdapter INSTANCE = new CountAndTypesAdapter();
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"count", "types"});

    @Override
    public ReactionsData fromJson(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        Integer num = null;
        List list = null;
        while (true) {
            // Any index other than 0 or 1 ends the loop and returns what was read; fields not seen
            // stay null.
            int selectName = jsonReader2.selectName(FIELD_NAMES);
            if (selectName == 0) {
                num = (Integer) Adapters.INTEGER_ADAPTER.fromJson(jsonReader2, customScalarAdapters);
            } else if (selectName != 1) {
                return new ReactionsData(num, list);
            } else {
                ReactionTypeAdapter typeAdapter = ReactionTypeAdapter.INSTANCE;
                StringAdapter stringAdapter = Adapters.STRING_ADAPTER;
                // Elements inside the list may each be null, apart from the list itself being
                // null.
                ListOrNullAdapter listAdapter = new ListOrNullAdapter(new NullableAdapter(typeAdapter), 0);
                // A JSON null stands for a missing list
                if (jsonReader2.peek() == JsonToken.NULL) {
                    jsonReader2.skipValue();
                    list = null;
                } else {
                    list = (List) listAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        // Always writes both names, count first, so a null value still appears as an explicit JSON
        // null.
        ReactionsData reactionsData = (ReactionsData) value;
        jsonWriter.name("count");
        Adapters.INTEGER_ADAPTER.toJson(jsonWriter, customScalarAdapters, reactionsData.count);
        jsonWriter.name("types");
        ListOrNullAdapter listAdapter = new ListOrNullAdapter(new NullableAdapter(ReactionTypeAdapter.INSTANCE), 0);
        List types = reactionsData.types;
        // A null list is written as JSON null and never handed to the list adapter.
        if (types == null) {
            jsonWriter.nullValue();
            return;
        }
        listAdapter.toJson(jsonWriter, customScalarAdapters, types);
    }
}
