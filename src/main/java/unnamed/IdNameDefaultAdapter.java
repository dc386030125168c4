package unnamed;

import java.util.List;

public final class IdNameDefaultAdapter implements ValueAdapter {
    public static final IdNameDefaultAdapter INSTANCE = new IdNameDefaultAdapter();
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"id", "displayName", "default"});

    @Override
    public final void dispatch(JsonOutput jsonWriter, ScalarAdapterRegistry customScalarAdapters, Object obj) {
        IdNameDefault value = (IdNameDefault) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        jsonWriter.name("id");
        IntValueAdapter intValueAdapter = BuiltInAdapters.intAdapter;
        // The id goes through the non-null int adapter. The displayName key is passed into the
        // same call, so only its value is written next.
        AdapterWriters.writeValueThenName(value.id, intValueAdapter, jsonWriter, customScalarAdapters, "displayName");
        BuiltInAdapters.nullableStringAdapter.dispatch(jsonWriter, customScalarAdapters, value.displayName);
        jsonWriter.name("default");
        // displayName and default use nullable adapters, so null values are written as they are.
        BuiltInAdapters.nullableBooleanAdapter.dispatch(jsonWriter, customScalarAdapters, value.isDefault);
    }

    @Override
    public final Object process(JsonReader2 jsonReader, ScalarAdapterRegistry customScalarAdapters) {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        Integer num = null;
        String str = null;
        Boolean bool = null;
        // Reads names until one is not at index 0, 1 or 2. A repeated name overwrites the earlier
        // value.
        while (true) {
            int index = jsonReader.selectName(FIELD_NAMES);
            if (index == 0) {
                num = (Integer) BuiltInAdapters.intAdapter.process(jsonReader, customScalarAdapters);
            } else if (index == 1) {
                str = (String) BuiltInAdapters.nullableStringAdapter.process(jsonReader, customScalarAdapters);
            } else if (index != 2) {
                break;
            } else {
                bool = (Boolean) BuiltInAdapters.nullableBooleanAdapter.process(jsonReader, customScalarAdapters);
            }
        }
        // Only id is required. displayName and default may stay null.
        if (num != null) {
            return new IdNameDefault(num, str, bool);
        }
        JsonUtils.reportMissingField(jsonReader, "id");
        // If reportMissingField returns, this raises a NullPointerException, so the method never
        // returns without an id.
        throw null;
    }
}
