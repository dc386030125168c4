/*
 * Apollo adapter for the Pack type, shared through INSTANCE. fromJson reads __typename first and
 * rewinds the reader. It then parses the same object through PackSortOptionsAdapter for the
 * fragment, and fails if the type name was absent. toJson writes __typename and then the
 * fragment's fields through that same adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Writes and reads a Pack as __typename plus the fragment's fields in the same object.
 */
public final class TypenameAdapter implements Adapter
{
    public static final TypenameAdapter INSTANCE = new TypenameAdapter();
    public static final List TYPENAME_FIELD = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException
    {
        Pack feedPack = (Pack) value;
        writer.getClass();
        customScalarAdapters.getClass();
        // Null arguments throw NullPointerException before anything is written.
        feedPack.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, feedPack.get__typename());
        List fieldNames = PackSortOptionsAdapter.FIELD_NAMES;
        PackSortOptionsAdapter.write(writer, customScalarAdapters, feedPack.getAfcFeedPackFragment());
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException
    {
        reader.getClass();
        customScalarAdapters.getClass();
        String typeName = null;
        // Keeps reading while the next name is __typename, so the last value seen wins.
        while (reader.selectName(TYPENAME_FIELD) == 0)
        {
            typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The rewind lets the fragment parser read the object from its start, not from where the
        // type name scan stopped.
        reader.rewind();
        Fragment2 fragment = PackSortOptionsAdapter.read(reader, customScalarAdapters);
        if (typeName == null)
        {
            // The fragment is parsed before this check, so a missing type name fails only after
            // the whole object has been read.
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }
        return new Pack(typeName, fragment);
    }
}
