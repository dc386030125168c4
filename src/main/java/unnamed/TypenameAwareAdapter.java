/*
 * Apollo adapter that reads and writes an object made of a __typename string plus content-page
 * fields, which PageDataCodec handles. INSTANCE is the shared instance.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameAwareAdapter implements Adapter {

    public static final TypenameAwareAdapter INSTANCE = new TypenameAwareAdapter();

    /**
     * The only name selectName is asked to match, so it returns 0 for __typename and something
     * else for any other field.
     */
    public static final List TYPENAME_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // getClass on a null argument throws NullPointerException before any reading.
        reader.getClass();
        customScalarAdapters.getClass();
        String typename = null;
        // Fields are read until the first one that is not __typename. The reader is then rewound and
        // the page is read from the whole object.
        while (true) {
            // Example: {"__typename":"Page","title":…} reads "Page", stops at title, rewinds and
            // returns TypenamePage("Page", page). When another field comes before __typename,
            // typename is still null and missingField is called.
            switch (reader.selectName(TYPENAME_NAMES)) {
                case 0:
                    typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    reader.rewind();
                    final ContentPageData page = PageDataCodec.readPage(reader, customScalarAdapters);
                    if (typename != null) {
                        return new TypenamePage(typename, page);
                    } else {
                        ApolloAssertions.missingField(reader, "__typename");
                        throw null;
                    }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        final TypenamePage value = (TypenamePage) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();

        // __typename is always written first, the position fromJson needs it in.
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename);

        final List pageFieldNames = PageDataCodec.pageFieldNames;
        PageDataCodec.writePage(writer, customScalarAdapters, value.page);
    }
}
