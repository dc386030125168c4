package unnamed;

import java.util.List;

public final class RecommendedGroupTypeAdapter implements ResponseAdapter {
    public static final RecommendedGroupTypeAdapter INSTANCE = new RecommendedGroupTypeAdapter();

    public static final List FIELD_NAMES = kotlin.collections.d.c("recommendedGroup");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters CustomScalarAdapters, Object obj) {
        RecommendedGroupResult result = (RecommendedGroupResult) obj;
        jsonWriter.getClass();
        CustomScalarAdapters.getClass();
        result.getClass();
        jsonWriter.name("recommendedGroup");
        AnyAdapter anyAdapter = Adapters.ANY;
        ObjectAdapter objectAdapter = new ObjectAdapter(RecommendedGroupAdapter.INSTANCE, true);
        RecommendedGroup group = result.recommendedGroup;
        if (group == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.dispatch(jsonWriter, CustomScalarAdapters, group);
    }

    @Override
    public final Object process(JsonReader reader, CustomScalarAdapters CustomScalarAdapters) {
        reader.getClass();
        CustomScalarAdapters.getClass();
        RecommendedGroup group = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            AnyAdapter anyAdapter = Adapters.ANY;
            ObjectAdapter objectAdapter = new ObjectAdapter(RecommendedGroupAdapter.INSTANCE, true);
            Object value;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = objectAdapter.process(reader, CustomScalarAdapters);
            }
            group = (RecommendedGroup) value;
        }
        return new RecommendedGroupResult(group);
    }
}
