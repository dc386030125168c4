/*
 * Reads and writes ImageField, which pairs a GraphQL __typename with an AfcImageFragment taken
 * from the same JSON object. fromJson needs a reader that can rewind, because the fragment adapter
 * reads the object again from its start. toJson writes __typename and then the fragment's own
 * fields into the object the caller already opened.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class NamedTypeAdapter implements Adapter {

    public static final NamedTypeAdapter INSTANCE = new NamedTypeAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public ImageField fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String typename = null;
        // Collects __typename only while it is the next name, then rewinds and hands the whole
        // object to the fragment adapter.
        while (jsonReader2.selectName(FIELD_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
        // Without the rewind the fragment adapter would start after __typename and miss any fields
        // that came before it.
        jsonReader2.rewind();
        AfcImageFragment fragment = AfcImageFragmentAdapter.fromJson(jsonReader2, customScalarAdapters);
        // The fragment is read even when __typename is absent, but an ImageField is built only
        // when __typename was found.
        if (typename != null) {
            return new ImageField(typename, fragment);
        }
        // Without __typename, missingField is called and the method ends by throwing; throw null
        // raises a NullPointerException if missingField returns.
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ImageField imageField = (ImageField) value;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, imageField.typename);
        List fieldNames = AfcImageFragmentAdapter.FIELD_NAMES;
        // No beginObject here: the fragment's fields go into the same object that holds
        // __typename.
        AfcImageFragmentAdapter.toJson(jsonWriter, customScalarAdapters, imageField.afcImageFragment);
    }
}
