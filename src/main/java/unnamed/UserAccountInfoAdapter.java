/*
 * Apollo Adapter for a response object with one nullable field, userAccountInfo. The field's
 * contents are read and written by UserAccountInfoFieldAdapter wrapped in an ObjectAdapter. toJson
 * writes the field name and then either null or the nested object. fromJson reads the field and
 * builds UserAccountInfoData.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class UserAccountInfoAdapter implements Adapter {

    public static final UserAccountInfoAdapter INSTANCE = new UserAccountInfoAdapter();
    /**
     * The names fromJson matches, so selectName returns 0 for "userAccountInfo".
     */
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("userAccountInfo");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        UserAccountInfoData value = (UserAccountInfoData) obj;
        writer.name("userAccountInfo");
        UserAccountInfoFieldAdapter fieldAdapter = UserAccountInfoFieldAdapter.INSTANCE;
        Adapter adapter = new ObjectAdapter(fieldAdapter, true);
        UserAccountInfo userAccountInfo = value.userAccountInfo;
        // The name is already written, so a null value still produces "userAccountInfo": null.
        if (userAccountInfo == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, userAccountInfo);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        UserAccountInfo userAccountInfo = null;
        // The loop stops at the first name that is not userAccountInfo. If the field never
        // appears, the result holds null, and if it repeats, the last value wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            UserAccountInfoFieldAdapter fieldAdapter = UserAccountInfoFieldAdapter.INSTANCE;
            Adapter adapter = new ObjectAdapter(fieldAdapter, true);
            Object parsed;
            // A JSON null is consumed with nextNull and gives null without calling the object
            // adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.fromJson(reader, customScalarAdapters);
            }
            userAccountInfo = (UserAccountInfo) parsed;
        }
        return new UserAccountInfoData(userAccountInfo);
    }
}
