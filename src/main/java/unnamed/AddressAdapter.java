/*
 * Converts a MailingAddress to and from GraphQL JSON through Apollo's Adapter interface. fromJson
 * reads only __typename itself, then rewinds the reader so MailingAddress2Adapter can parse the
 * fragment fields from the same object, and wraps both in a MailingAddress. toJson writes
 * __typename and then the eight address fields inline, each through the nullable string adapter.
 * One shared instance is exposed as INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AddressAdapter implements Adapter {
    public static final AddressAdapter INSTANCE = new AddressAdapter();
    /**
     * The only name this adapter selects itself; every other field of the object is left to the
     * fragment adapter.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String typename = null;
        // Keeps reading while selectName reports index 0, the __typename entry, and stops at the
        // first name that does not match.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Rewinding puts the reader back at the start of the object, so the fragment adapter also
        // sees fields that the loop above passed over.
        reader.rewind();
        MailingAddressFragment fragment = MailingAddress2Adapter.fromJson(reader, customScalarAdapters);
        if (typename != null) {
            return new MailingAddress(typename, fragment);
        }
        // Reached only when no __typename value was read; the call reports the missing field.
        ApolloAssertions.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        MailingAddress mailingAddress = (MailingAddress) value;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, mailingAddress.get__typename());
        // reads the fragment adapter's field list before its fields are written
        List fragmentFields = MailingAddress2Adapter.RESPONSE_NAMES;
        MailingAddressFragment address = mailingAddress.getMailingAddressFragment();
        jsonWriter.name("addressPostalCode");
        // One nullable adapter serves all eight fields, so a null getter result is written as a
        // JSON null instead of failing.
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressPostalCode());
        jsonWriter.name("addressStreet1");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressStreet1());
        jsonWriter.name("addressStreet2");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressStreet2());
        jsonWriter.name("addressCity");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressCity());
        jsonWriter.name("addressState");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressState());
        jsonWriter.name("addressProvince");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressProvince());
        jsonWriter.name("addressCounty");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressCounty());
        jsonWriter.name("addressCountry");
        nullableString.toJson(jsonWriter, customScalarAdapters, address.getAddressCountry());
    }
}
