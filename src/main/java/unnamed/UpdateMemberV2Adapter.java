package unnamed;

import java.util.List;

/**
 * Stateless and shared through instance; it maps the "updateMemberV2" field to and from
 * UpdateMemberV2Data.
 */
public final class UpdateMemberV2Adapter implements JsonAdapter {
    public static final UpdateMemberV2Adapter instance = new UpdateMemberV2Adapter();

    public static final List FIELD_NAMES = kotlin.collections.d.c("updateMemberV2");

    @Override
    public Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        UpdateMember result = null;
        // Loops only while the next name is "updateMemberV2". A missing field gives a null result,
        // and a repeated field keeps the last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            UpdateMemberResultAdapter adapter = UpdateMemberResultAdapter.instance;
            DefaultAdapter defaultAdapter = Adapters.defaultAdapter;
            ObjectAdapter objectAdapter = new ObjectAdapter(adapter, false);
            Object value;
            // An explicit JSON null is consumed here and never reaches the object adapter.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = objectAdapter.process(reader, customScalarAdapters);
            }
            result = (UpdateMember) value;
        }
        return new UpdateMemberV2Data(result);
    }

    @Override
    public void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        UpdateMemberV2Data data = (UpdateMemberV2Data) value;
        writer.name("updateMemberV2");
        UpdateMemberResultAdapter adapter = UpdateMemberResultAdapter.instance;
        DefaultAdapter defaultAdapter = Adapters.defaultAdapter;
        ObjectAdapter objectAdapter = new ObjectAdapter(adapter, false);
        UpdateMember result = data.result;
        // A null result is written as JSON null instead of going to the object adapter.
        if (result == null) {
            writer.nullValue();
            return;
        }
        objectAdapter.dispatch(writer, customScalarAdapters, result);
    }
}
