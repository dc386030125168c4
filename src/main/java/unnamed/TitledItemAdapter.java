/*
 * An Apollo adapter for a CollectionEntry made of a __typename and a CategoryItem fragment. toJson
 * writes __typename, then the fragment's id, title and sortOrder inline in the same object.
 * fromJson reads __typename, rewinds the reader and has TitledSortOrder parse the fragment from
 * that same object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TitledItemAdapter implements Adapter {
    public static final TitledItemAdapter INSTANCE = new TitledItemAdapter();
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        CollectionEntry value = (CollectionEntry) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename);
        CategoryItem categoryItem = value.packFragment;
        List list = TitledSortOrder.FIELD_NAMES;
        writer.getClass();
        customScalarAdapters.getClass();
        categoryItem.getClass();
        writer.name("id");
        StringValueAdapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, categoryItem.id);
        writer.name("title");
        stringAdapter.toJson(writer, customScalarAdapters, categoryItem.title);
        writer.name("sortOrder");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, categoryItem.sortOrder);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        // Stops at the first name other than __typename; a repeated key leaves its last value.
        while (reader.selectName(fieldNames) == 0) {
            str = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The fragment is parsed before __typename is checked, from the rewound start of the
        // object, because its fields share that object.
        reader.rewind();
        CategoryItem categoryItem = TitledSortOrder.parse(reader, customScalarAdapters);
        if (str != null) {
            return new CollectionEntry(str, categoryItem);
        }
        // missingField reports the absent __typename; the throw null after it means that if it
        // ever returned, a NullPointerException would end the method.
        ApolloAssertions.missingField(reader, "__typename");
        throw null;
    }
}
