/*
 * Reads and writes an ItemGroup, which is its __typename plus a GroupFragment taken from the same
 * JSON object. Reading scans for __typename, rewinds the reader and parses the object again from
 * its start as the fragment. Writing emits __typename and then lets the fragment adapter add its
 * own fields inside the caller's object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameAdapter2 implements Adapter {
    public static final TypenameAdapter2 INSTANCE = new TypenameAdapter2();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String typename = null;
        JsonReader jsonReader2 = reader;
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        // The loop runs while selectName matches __typename at index 0, so a repeated field keeps
        // its last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters2);
        }
        reader.rewind();
        GroupFragment groupFragment = GroupFragmentAdapter.read(jsonReader2, customScalarAdapters2);
        // __typename is required; without it, missingField reports the error.
        if (typename != null) {
            return new ItemGroup(typename, groupFragment);
        }
        ApolloAssertions.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ItemGroup item = (ItemGroup) value;
        JsonWriter jsonWriter = writer;
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        writer.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters2, item.typename);
        GroupFragmentAdapter.write(jsonWriter, customScalarAdapters2, item.groupFragment);
    }
}
