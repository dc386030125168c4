/*
 * Converts between a JSON object's consentStatus field and a UserAccountInfoHolder, handing the
 * enum value itself to ConsentStatusEnumAdapter and writing or reading JSON null for an absent
 * status. Neither method opens or closes the surrounding JSON object, so the caller must position
 * the reader or writer inside it.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ConsentStatusAdapter implements Adapter {
    public static final ConsentStatusAdapter INSTANCE = new ConsentStatusAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("consentStatus");

    @Override // unnamed.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        UserAccountInfoHolder userAccountInfo = (UserAccountInfoHolder) value;
        // The getClass calls throw NullPointerException for any null argument before anything is
        // written.
        writer.getClass();
        customScalarAdapters.getClass();
        userAccountInfo.getClass();
        writer.name("consentStatus");
        ConsentStatusEnumAdapter enumAdapter = ConsentStatusEnumAdapter.INSTANCE;
        Adapter stringAdapter = Adapters.StringAdapter;
        Adapter consentAdapter = enumAdapter;
        ConsentStatus consentStatus = userAccountInfo.consentStatus;
        // A null status becomes an explicit JSON null, since the field name has already been
        // emitted.
        if (consentStatus == null) {
            writer.nullValue();
            return;
        }
        consentAdapter.toJson(writer, customScalarAdapters, consentStatus);
    }

    @Override // unnamed.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        ConsentStatus consentStatus = null;
        // Reading continues only while the next name matches the single entry of FIELD_NAMES, and
        // any other result ends the loop. A repeated key overwrites the earlier value, and a
        // missing key leaves the status null in the returned holder.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ConsentStatusEnumAdapter enumAdapter = ConsentStatusEnumAdapter.INSTANCE;
            Adapter stringAdapter = Adapters.StringAdapter;
            Adapter consentAdapter = enumAdapter;
            Object value;
            // The null token is consumed here, so the enum adapter is only handed non-null values.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = consentAdapter.fromJson(reader, customScalarAdapters);
            }
            consentStatus = (ConsentStatus) value;
        }
        return new UserAccountInfoHolder(consentStatus);
    }
}
