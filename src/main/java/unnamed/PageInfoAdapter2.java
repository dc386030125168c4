/*
 * Converts PageInfo2 to and from Apollo JSON using two fields, endCursor and hasNextPage. fromJson
 * matches keys by their index in FIELD_NAMES, reads endCursor as a nullable string and requires
 * hasNextPage as a boolean. toJson writes both fields in that order.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class PageInfoAdapter2 implements Adapter {
    public static final PageInfoAdapter2 INSTANCE = new PageInfoAdapter2();

    public static final List FIELD_NAMES;

    static {
        List names = kotlin.collections.CollectionsKt.listOf(new String[]{"endCursor", "hasNextPage"});
        FIELD_NAMES = names;
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // The getClass calls act as null checks, so a null reader or adapter set throws
        // NullPointerException.
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        Boolean bool = null;
        while (true) {
            // Index 0 is endCursor and index 1 is hasNextPage, matching the list order; any other
            // result ends the loop.
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                str = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                if (index != 1) {
                    break;
                }
                bool = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // A repeated key overwrites the earlier value. endCursor may stay null, but a missing
        // hasNextPage goes to missingField.
        if (bool != null) {
            return new PageInfo2(str, bool);
        }
        ApolloAssertions.missingField(reader, "hasNextPage");

        // This is reached only if missingField returns, and it keeps the method from ending
        // without a result.
        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        PageInfo2 pageInfo = (PageInfo2) value;
        writer.getClass();
        customScalarAdapters.getClass();
        pageInfo.getClass();
        writer.name("endCursor");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, pageInfo.endCursor);
        writer.name("hasNextPage");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, pageInfo.hasNextPage);
    }
}
