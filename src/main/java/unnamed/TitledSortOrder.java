/*
 * Parses a JSON object into a CategoryItem from three required fields, two strings and an integer
 * sort order, matched by their position in FIELD_NAMES. Fields may arrive in any order, and a
 * repeated key overwrites the earlier value.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class TitledSortOrder implements Adapter {
    public static final List FIELD_NAMES;

    public static CategoryItem parse(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String value = null;
        String title = null;
        Integer sortOrder = null;
        while (true) {
            // Any result other than 0, 1 or 2 ends reading and starts validation; the reader must
            // already be inside the object.
            final int fieldIndex = reader.selectName(FIELD_NAMES);
            if (fieldIndex == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                value = (String) stringAdapter.fromJson(reader, customScalarAdapters);
            } else if (fieldIndex == 1) {
                Adapter stringAdapter2 = Adapters.StringAdapter;
                title = (String) stringAdapter2.fromJson(reader, customScalarAdapters);
            } else if (fieldIndex != 2) {
                // Presence is checked in the order first field, title, sortOrder, so only the
                // first missing one is reported; the throw after each missingField call ends the
                // branch even if that call returns.
                if (value == null) {
                    ApolloAssertions.missingField(reader, "");
                    throw null;
                }
                if (title == null) {
                    ApolloAssertions.missingField(reader, "title");
                    throw null;
                }
                if (sortOrder != null) {
                    return new CategoryItem(value, title, sortOrder);
                }
                ApolloAssertions.missingField(reader, "sortOrder");
                throw null;
            } else {
                Adapter intAdapter = Adapters.IntAdapter;
                sortOrder = (Integer) intAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    static {
        final List fieldNames = kotlin.collections.CollectionsKt.listOf(new String[]{"", "title", "sortOrder"});
        FIELD_NAMES = fieldNames;
    }
}
