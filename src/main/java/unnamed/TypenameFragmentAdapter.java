/*
 * Reads and writes ContentPage5 as Apollo JSON. Each object combines its __typename with the
 * fields of a PollContentPage fragment taken from the same JSON object. fromJson scans for
 * __typename, rewinds the reader and passes the whole object to PollContentPageAdapter. toJson
 * writes __typename and then has that adapter write the fragment fields into the same object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameFragmentAdapter implements Adapter {
    public static final TypenameFragmentAdapter INSTANCE = new TypenameFragmentAdapter();

    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        // The loop keeps reading only while the next key is __typename and stops at the first
        // other result, so the fragment adapter depends on the rewind.
        while (reader.selectName(FIELD_NAMES) == 0) {
            str = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Re-read the same object for the fragment fields.
        reader.rewind();
        PollContentPage pollContentPage = PollContentPageAdapter.fromJson(reader, customScalarAdapters);
        // The fragment is parsed before this check, so a missing __typename is reported only after
        // PollContentPageAdapter has consumed the object.
        if (str != null) {
            return new ContentPage5(str, pollContentPage);
        }
        ApolloAssertions.missingField(reader, "__typename");

        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ContentPage5 page = (ContentPage5) value;
        writer.getClass();
        customScalarAdapters.getClass();
        page.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, page.getTypename());
        List names = PollContentPageAdapter.FIELD_NAMES;
        PollContentPageAdapter.toJson(writer, customScalarAdapters, page.getPollContentPage());
    }
}
