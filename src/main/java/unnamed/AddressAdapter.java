package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AddressAdapter implements Processor2 {
    public static final AddressAdapter INSTANCE = new AddressAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object process(JsonReader2 reader, ScalarAdapters customScalarAdapters) {
        String typename = null;
        // Stops at the first name that selectName does not map to index 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) BuiltInAdapters.STRING.process(reader, customScalarAdapters);
        }
        reader.rewind();
        MailingAddress2 fragment = MailingAddress2Adapter.fromJson(reader, customScalarAdapters);
        if (typename != null) {
            return new MailingAddress(typename, fragment);
        }
        // missingField is expected to throw. If it returns, throw null raises a
        // NullPointerException, so no value is ever returned without a typename.
        JsonUtils.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public final void dispatch(JsonOutput jsonWriter, ScalarAdapters customScalarAdapters, Object value) {
        MailingAddress mailingAddress = (MailingAddress) value;
        jsonWriter.name("__typename");
        BuiltInAdapters.STRING.dispatch(jsonWriter, customScalarAdapters, mailingAddress.typename);
        // reads the fragment adapter's field list before its fields are written
        List fragmentFields = MailingAddress2Adapter.RESPONSE_NAMES;
        MailingAddress2 address = mailingAddress.fragment;
        jsonWriter.name("addressPostalCode");
        NullableAdapter nullableString = BuiltInAdapters.NULLABLE_STRING;
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.postalCode);
        jsonWriter.name("addressStreet1");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.street1);
        jsonWriter.name("addressStreet2");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.street2);
        jsonWriter.name("addressCity");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.city);
        jsonWriter.name("addressState");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.state);
        jsonWriter.name("addressProvince");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.province);
        jsonWriter.name("addressCounty");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.county);
        jsonWriter.name("addressCountry");
        nullableString.dispatch(jsonWriter, customScalarAdapters, address.country);
    }
}
