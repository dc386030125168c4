/*
 * Converts an Address to and from JSON through Apollo's Adapter interface. dispatch passes each
 * field name followed by its value, and all four values go through the same adapter. fromJson
 * reads the fields in any order by matching names against FIELD_NAMES. The order of FIELD_NAMES
 * fixes which index selectName returns for each field, so the list and both methods must change
 * together.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public final class AddressJsonAdapter implements Adapter {
    public static final AddressJsonAdapter INSTANCE = new AddressJsonAdapter();
    /**
     * selectName returns 0 for streetAddress through 3 for zip, and fromJson stores each index
     * into the matching constructor argument.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"streetAddress", "city", "state", "zip"});

    @Override
    public final void dispatch(b65 jsonWriter, cl2 customScalarAdapters, Object value) {
        Address address = (Address) value;
        // Calling getClass on each argument throws a NullPointerException at once if any of them
        // is null.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        address.getClass();
        jsonWriter.j("streetAddress");
        zv6 nullableAdapter = da.e;
        nullableAdapter.o(jsonWriter, customScalarAdapters, address.streetAddress);
        jsonWriter.j("city");
        nullableAdapter.o(jsonWriter, customScalarAdapters, address.city);
        jsonWriter.j("state");
        nullableAdapter.o(jsonWriter, customScalarAdapters, address.state);
        jsonWriter.j("zip");
        nullableAdapter.o(jsonWriter, customScalarAdapters, address.zip);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, cl2 customScalarAdapters) throws java.io.IOException {
        jsonReader2.getClass();
        customScalarAdapters.getClass();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (true) {
            // Any result other than 0 to 3 ends the loop and builds the Address; a field never
            // read stays null.
            int selectName = jsonReader2.selectName(FIELD_NAMES);
            if (selectName == 0) {
                str = (String) da.e.q(jsonReader2, customScalarAdapters);
            } else if (selectName == 1) {
                str2 = (String) da.e.q(jsonReader2, customScalarAdapters);
            } else if (selectName == 2) {
                str3 = (String) da.e.q(jsonReader2, customScalarAdapters);
            } else {
                if (selectName != 3) {
                    return new Address(str, str2, str3, str4);
                }
                str4 = (String) da.e.q(jsonReader2, customScalarAdapters);
            }
        }
    }
}
