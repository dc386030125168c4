/*
 * Reads and writes a BabyNameNode2 as Apollo JSON, with the __typename string handled here and the
 * fragment fields delegated to BabyNameFragmentAdapter on the same object. On output __typename is
 * written first, followed by the fragment's fields; on input the object is scanned for __typename,
 * rewound, then handed whole to the fragment adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypedWrapperAdapter implements Adapter {
    public static final TypedWrapperAdapter INSTANCE = new TypedWrapperAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(
            JsonWriter writer,
            CustomScalarAdapters customScalarAdapters,
            Object v) throws java.io.IOException {
        BabyNameNode2
        babyNameNode = (BabyNameNode2) v;

        // Throws NullPointerException for a null writer, adapter set or node, so nothing is
        // written for bad arguments.
        writer.getClass();
        customScalarAdapters.getClass();
        babyNameNode.getClass();

        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer,customScalarAdapters, babyNameNode.typeName);
        List
                list = BabyNameFragmentAdapter.RESPONSE_NAMES;
        BabyNameFragmentAdapter.toJson(writer,customScalarAdapters, babyNameNode.babyName);
    }

    @Override
    public final Object fromJson(
            JsonReader reader,
            CustomScalarAdapters customScalarAdapters

    ) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();

        String typeName = null;
        // selectName returns 0 only for __typename, so the loop ends at the first field that is
        // not __typename.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typeName = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Read the fragment fields from the start of the object again.
        reader.rewind();
        BabyName2
        babyName = BabyNameFragmentAdapter.fromJson(reader, customScalarAdapters);

        // A null here means the object had no __typename entry, and the node is not built without
        // it.
        if (typeName == null) {
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }
        return new BabyNameNode2(typeName,babyName);
    }
}
