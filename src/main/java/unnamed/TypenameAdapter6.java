package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Apollo adapter for an object made of a __typename field plus the fields of a read-more fragment.
 * toJson writes the typename and then lets the fragment adapter add its own fields to the same
 * object. fromJson reads the typename, rewinds, and lets the fragment adapter read the same object
 * again from its start.
 */
public final class TypenameAdapter6 implements Adapter {
    public static final TypenameAdapter6 INSTANCE = new TypenameAdapter6();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ReadMore2 value = (ReadMore2) obj;
        // The fragment writes into the same JSON object as __typename, with no nested name of its
        // own.
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.get__typename());
        List fragmentFieldNames = ReadMoreFragmentAdapter.FIELDS;
        ReadMoreFragmentAdapter.toJson(jsonWriter, customScalarAdapters, value.getAfcReadMoreFragment());
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String str = null;
        // Reading stops at the first name that is not __typename; if the name repeats, the last
        // value wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            str = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The fragment reads its fields from the start of the object again
        reader.rewind();
        AfcReadMore fragmentFields = ReadMoreFragmentAdapter.fromJson(reader, customScalarAdapters);
        if (str == null) {
            ApolloAssertions.missingField(reader, "__typename");
            // Checked only after the fragment is read, so a missing __typename still lets the
            // fragment parse before the error is raised.
            throw null;
        }
        return new ReadMore2(str, fragmentFields);
    }
}
