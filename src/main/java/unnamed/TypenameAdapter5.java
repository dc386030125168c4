/*
 * Converts a ContentPage6 to and from JSON. __typename is handled here, and every other field goes
 * through PageJsonAdapter's page reader and writer. Writing emits __typename, then the page
 * fragment's fields into the same object. Reading first scans for __typename, then rewinds so the
 * page reader sees the whole object. A response without __typename is rejected rather than
 * building a page with a null type name.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameAdapter5 implements Adapter {
    public static final TypenameAdapter5 INSTANCE = new TypenameAdapter5();
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ContentPage6 contentPage6 = (ContentPage6) obj;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, contentPage6.typename);
        PageJsonAdapter.writePage(jsonWriter, customScalarAdapters, contentPage6.contentPageFeedFragment);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String str = null;
        // The loop reads __typename while it is the selected name and stops at the first name that
        // gives any other index.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            str = (String) Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // Rewinding returns the reader to the object's start, so readPage also sees fields passed
        // while searching for __typename.
        jsonReader.rewind();
        ContentPageFeedItem contentPageFeedItem = PageJsonAdapter.readPage(jsonReader, customScalarAdapters);
        if (str != null) {
            return new ContentPage6(str, contentPageFeedItem);
        }
        // missingField reports the absent __typename. If it returned, throw null would raise a
        // NullPointerException, so the method never returns normally here.
        ApolloAssertions.missingField(jsonReader, "__typename");
        throw null;
    }
}
