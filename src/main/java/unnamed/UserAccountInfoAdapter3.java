/*
 * Serialises the one-field userAccountInfoV2 object. Writing puts out the field name followed by a
 * JSON null or the nested object. Reading loops while the next name selects index 0, so the last
 * occurrence wins and a missing or null field gives a null value.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserAccountInfoAdapter3 implements Adapter {

    public static final UserAccountInfoAdapter3 INSTANCE = new UserAccountInfoAdapter3();

    public static final List FIELD_NAMES = CollectionsKt.listOf("userAccountInfoV2");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final UserAccountInfoData data = (UserAccountInfoData) value;
        // getClass() acts as a null check on writer and data.
        writer.getClass();
        data.getClass();
        writer.name("userAccountInfoV2");
        Adapter adapter = new ObjectAdapter(UserAccountInfoV2Adapter.INSTANCE, true);
        UserAccountInfoV2 userAccountInfo = data.userAccountInfo;
        // A null value is written as a JSON null, and the nested adapter is skipped.
        if (userAccountInfo == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, userAccountInfo);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        UserAccountInfoV2 userAccountInfoV2_ = null;
        // selectName returns the matching index in FIELD_NAMES, and only index 0 continues the
        // loop.
        while (reader.selectName(FIELD_NAMES) == 0) {
            Adapter adapter = new ObjectAdapter(UserAccountInfoV2Adapter.INSTANCE, true);
            Object value;
            // An explicit null is consumed with nextNull; any other value is read by the nested
            // object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            userAccountInfoV2_ = (UserAccountInfoV2) value;
        }
        // The info object is null when the field was absent or null.
        return new UserAccountInfoData(userAccountInfoV2_);
    }
}
