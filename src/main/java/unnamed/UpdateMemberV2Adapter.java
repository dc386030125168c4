/*
 * Reads and writes the updateMemberV2 result of an Apollo operation as one nullable object field.
 * The object itself is delegated to UpdateMemberResultAdapter through an ObjectAdapter. fromJson
 * builds an UpdateMemberV2Data even when the field is absent, and toJson always writes the name.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class UpdateMemberV2Adapter implements Adapter {
    public static final UpdateMemberV2Adapter instance = new UpdateMemberV2Adapter();

    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("updateMemberV2");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        UpdateMember result = null;
        // The loop runs while the next name is updateMemberV2; a repeated field overwrites the
        // earlier result, and any other index stops reading.
        while (reader.selectName(FIELD_NAMES) == 0) {
            UpdateMemberResultAdapter adapter = UpdateMemberResultAdapter.instance;
            ObjectAdapter objectAdapter = new ObjectAdapter(adapter, false);
            Object value;
            // A JSON null is skipped and leaves the result null.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, customScalarAdapters);
            }
            result = (UpdateMember) value;
        }
        return new UpdateMemberV2Data(result);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        UpdateMemberV2Data data = (UpdateMemberV2Data) value;
        writer.name("updateMemberV2");
        UpdateMemberResultAdapter adapter = UpdateMemberResultAdapter.instance;
        ObjectAdapter objectAdapter = new ObjectAdapter(adapter, false);
        UpdateMember result = data.result;
        // A null result is written as an explicit JSON null.
        if (result == null) {
            writer.nullValue();
            return;
        }
        objectAdapter.toJson(writer, customScalarAdapters, result);
    }
}
