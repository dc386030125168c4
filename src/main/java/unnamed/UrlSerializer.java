/*
 * Converts a LoyaltyRewardImageFragment to and from JSON holding a single url string field.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UrlSerializer implements Adapter {
    public static final List REQUIRED_FIELDS = CollectionsKt.listOf("url");

    public static LoyaltyRewardImageFragment deserialize(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String str = null;
        // Reads while the next name matches index 0 of REQUIRED_FIELDS; a repeated url keeps the
        // last value, and the loop stops at the first other result.
        while (reader.selectName(REQUIRED_FIELDS) == 0) {
            str = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        if (str != null) {
            return new LoyaltyRewardImageFragment(str);
        }
        ApolloAssertions.missingField(reader, "url");
        // Should missingField return, throwing null raises a NullPointerException, so no fragment
        // is built without a url.
        throw null;
    }

    public static void serialize(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LoyaltyRewardImageFragment value) throws java.io.IOException {
        writer.name("url");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url);
    }
}
