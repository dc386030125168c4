/*
 * Apollo adapter between JSON and StageHolder with a single nullable stage field. The nested
 * object is delegated to an ObjectAdapter over StageDetailsFormat.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class StageJsonAdapter implements Adapter {
    public static final StageJsonAdapter INSTANCE = new StageJsonAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("stage");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        StageValue stage = null;

        while (true) {
            // Index 0 is the stage field, and any other result ends the loop and builds the
            // holder. A repeated stage key overwrites the earlier value, and if the key never
            // appears, stage stays null.
            if (jsonReader.selectName(FIELD_NAMES) == 0) {
                ObjectAdapter adapter = new ObjectAdapter(StageDetailsFormat.INSTANCE, false);
                Object value;
                // An explicit JSON null is consumed with nextNull, so the reader moves past it
                // without calling the object adapter.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    value = null;
                } else {
                    value = adapter.fromJson(jsonReader, customScalarAdapters);
                }

                stage = (StageValue)value;
            } else {
                return new StageHolder(stage);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        StageHolder holder = (StageHolder) value;
        writer.name("stage");
        ObjectAdapter adapter = new ObjectAdapter(StageDetailsFormat.INSTANCE, false);
        StageValue stage = holder.stage;
        // A null stage is written as a JSON null after the name, so the field is still present in
        // the output.
        if (stage == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, stage);
        }
    }
}
