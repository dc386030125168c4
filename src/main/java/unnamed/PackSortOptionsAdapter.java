/*
 * Converts a Fragment2, which holds a nullable pack and an int sortOrder, to and from JSON
 * name/value pairs. Both methods work inside an object the caller has already opened, so neither
 * one begins or ends an object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class PackSortOptionsAdapter {
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"pack", "sortOrder"});

    public static void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Fragment2 value) throws java.io.IOException {
        writer.name("pack");
        // A null pack is written as a JSON null; otherwise the pack adapter writes it.
        ObjectAdapter packAdapter = new ObjectAdapter(PackItemAdapter.INSTANCE, true);
        JsonWriter jsonWriter = writer;
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        PackItem pack = value.pack;
        if (pack == null) {
            jsonWriter.nullValue();
        } else {
            packAdapter.toJson(jsonWriter, customScalarAdapters2, pack);
        }
        writer.name("sortOrder");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.sortOrder);
    }

    public static Fragment2 read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        PackItem pack = null;
        Integer sortOrder = null;
        while (true) {
            // selectName gives the field's position in FIELD_NAMES: 0 reads pack, 1 reads
            // sortOrder, and any other result ends the loop. A field seen twice keeps its last
            // value.
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // sortOrder is required. The object is built when the loop ends only if
                    // sortOrder was read; otherwise missingField reports it. pack may stay null.
                    if (sortOrder != null) {
                        return new Fragment2(pack, sortOrder);
                    }
                    ApolloAssertions.missingField(reader, "sortOrder");
                    throw null;
                }
                sortOrder = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else {
                ObjectAdapter packAdapter = new ObjectAdapter(PackItemAdapter.INSTANCE, true);
                Object packValue;
                // a JSON null leaves the pack unset
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    packValue = null;
                } else {
                    packValue = packAdapter.fromJson(reader, customScalarAdapters);
                }
                pack = (PackItem) packValue;
            }
        }
    }
}
