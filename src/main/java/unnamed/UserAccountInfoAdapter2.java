/*
 * An Apollo adapter for a ConsentAcceptAllResult holding one nullable object field,
 * userAccountInfoV2. Both directions wrap ConsentStatusAdapter in an ObjectAdapter to write or
 * read the field's object. JSON null maps to a null holder.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class UserAccountInfoAdapter2 implements Adapter {
    public static final UserAccountInfoAdapter2 INSTANCE = new UserAccountInfoAdapter2();
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("userAccountInfoV2");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        ConsentAcceptAllResult value = (ConsentAcceptAllResult) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        writer.name("userAccountInfoV2");
        ConsentStatusAdapter statusAdapter = ConsentStatusAdapter.INSTANCE;
        StringValueAdapter stringAdapter = Adapters.StringAdapter;
        // ObjectAdapter brackets the wrapped adapter's fields in a JSON object; false turns off
        // its buffering.
        Adapter adapter = new ObjectAdapter(statusAdapter, false);
        UserAccountInfoHolder userAccountInfoHolder = value.userAccountInfo;
        // The name is already written, so a null holder must still get an explicit JSON null to
        // keep the object well-formed.
        if (userAccountInfoHolder == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, userAccountInfoHolder);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        UserAccountInfoHolder userAccountInfoHolder = null;
        // The loop ends at the first name other than userAccountInfoV2; if that field never
        // appears, the holder stays null.
        while (reader.selectName(fieldNames) == 0) {
            ConsentStatusAdapter statusAdapter = ConsentStatusAdapter.INSTANCE;
            StringValueAdapter stringAdapter = Adapters.StringAdapter;
            Adapter adapter = new ObjectAdapter(statusAdapter, false);
            Object parsed;
            // A JSON null is consumed here because the ObjectAdapter would expect an object to
            // begin.
            if (reader.peek() == GraphJsonToken.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.fromJson(reader, customScalarAdapters);
            }
            userAccountInfoHolder = (UserAccountInfoHolder) parsed;
        }
        // A result is always returned, with a null holder when the field was absent or null.
        return new ConsentAcceptAllResult(userAccountInfoHolder);
    }
}
