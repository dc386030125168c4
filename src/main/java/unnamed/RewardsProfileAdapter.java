/*
 * Apollo JSON adapter for a rewards profile with a required integer point balance, nullable first
 * and last names and a nullable nested address. toJson writes the four fields in a fixed order and
 * hands the address to AddressJsonAdapter. fromJson reads names until selectName returns an index
 * outside 0-3, then builds the profile; it fails if pointBalance never appeared.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class RewardsProfileAdapter implements TypeAdapter {
    /**
     * Stateless shared instance.
     */
    public static final RewardsProfileAdapter instance = new RewardsProfileAdapter();

    /**
     * The order fixes the indices that fromJson branches on: 0 is pointBalance, then firstName,
     * lastName and 3 for address.
     */
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf(new String[]{"pointBalance", "firstName", "lastName", "address"});

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        RewardsProfile value = (RewardsProfile) obj;
        writer.name("pointBalance");
        com.apollographql.apollo3.api.Adapter<Integer> complianceHelper = Adapters.IntAdapter;

        // No separate name call precedes firstName's value; the helper receives that name right
        // after the balance value.
        StringUtils.writeAndName(value.pointBalance, complianceHelper, writer, customScalarAdapters, "firstName");
        NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.firstName);
        writer.name("lastName");
        stringAdapter.toJson(writer, customScalarAdapters, value.lastName);
        writer.name("address");
        AddressJsonAdapter addressJsonAdapter = AddressJsonAdapter.INSTANCE;
        ObjectAdapter objectAdapter = new ObjectAdapter(addressJsonAdapter, false);
        Address addressValue = value.address;
        // A null address is written as a JSON null and ends the method, since address is the last
        // field.
        if (addressValue == null) {
            writer.nullValue();
            return;
        }
        objectAdapter.toJson(writer, customScalarAdapters, addressValue);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Integer num = null;
        String str = null;
        String str2 = null;

        Address address = null;
        while (true) {
            // Each pass maps the next field name to its index in fieldNames.
            int index = reader.selectName(fieldNames);
            if (index == 0) {
                num = (Integer) Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                str = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                str2 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 3) {
                // An index outside 0-3 ends the object. The profile is built only if pointBalance
                // was read; the names and the address may still be null.
                if (num != null) {
                    return new RewardsProfile(num, str, str2, address);
                }
                // If missingField ever returned, throw null would raise a NullPointerException, so
                // the loop can never continue without pointBalance.
                ApolloAssertions.missingField(reader, "pointBalance");
                throw null;
            } else {
                ObjectAdapter objectAdapter = new ObjectAdapter(AddressJsonAdapter.INSTANCE, false);
                Object o;
                // An explicit null is consumed with nextNull so that the reader moves past it
                // before the next name.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    o = null;
                } else {
                    o = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                address = (Address) o;
            }
        }
    }
}
