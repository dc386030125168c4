/*
 * Apollo adapter that writes and reads a UserProfile, which is a __typename string plus a
 * UserFragment. toJson writes __typename, then the fragment's five nullable string fields in a
 * fixed order, all flat in the same object. fromJson reads __typename, rewinds, and lets
 * UserAdapter.read parse the fragment from the same object. INSTANCE is the shared instance; the
 * class has no instance state.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class UserInfoAdapter implements Adapter {
    public static final UserInfoAdapter INSTANCE = new UserInfoAdapter();
    /**
     * The only name fromJson matches directly; selectName returns its index, 0, when the name
     * matches.
     */
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override // unnamed.Processor2
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        UserProfile value = (UserProfile) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        // These getClass calls are null checks that fail fast with NullPointerException.
        value.getClass();
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.get__typename());
        List fragmentResponseNames = UserAdapter.FIELD_NAMES;
        UserFragment value2 = value.getUserFragment();

        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value2.getClass();

        // Fragment fields go at the same level as __typename, not nested under a key of their own.
        jsonWriter.name("globalUserId");
        // One nullable string adapter serves all five fields, so a null value is written as JSON
        // null.
        NullableAdapter nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, value2.getGlobalUserId());
        jsonWriter.name("legacyId");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, value2.getLegacyId());
        jsonWriter.name("emailAddress");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, value2.getEmailAddress());
        jsonWriter.name("screenName");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, value2.getScreenName());
        jsonWriter.name("createDate");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, value2.getCreateDate());
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        String typename = null;
        while (true) {
            // Result 0 means __typename. Any other result rewinds so UserAdapter reads the whole
            // object. __typename must come before the first other key; otherwise typename is still
            // null and parsing fails with a missing-field error.
            int selectName = jsonReader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                typename = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
            } else {
                jsonReader.rewind();
                UserFragment userFragment = UserAdapter.read(jsonReader, customScalarAdapters);
                // Example: for {"__typename":"User","screenName":"x"}, the first pass sets
                // typename, and the next key triggers the rewind and the fragment read.
                if (typename != null) {
                    return new UserProfile(typename, userFragment);
                }
                ApolloAssertions.missingField(jsonReader, "__typename");
                throw null;
            }
        }
    }
}
