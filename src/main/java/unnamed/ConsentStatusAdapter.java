package unnamed;

import java.util.List;

public final class ConsentStatusAdapter implements JsonAdapter {
    public static final ConsentStatusAdapter INSTANCE = new ConsentStatusAdapter();
    public static final List FIELD_NAMES = kotlin.collections.d.c("consentStatus");

    @Override // unnamed.JsonAdapter
    public final void dispatch(JsonWriter writer, AdapterContext customScalarAdapters, Object value) {
        UserAccountInfoHolder userAccountInfo = (UserAccountInfoHolder) value;
        writer.getClass();
        customScalarAdapters.getClass();
        userAccountInfo.getClass();
        writer.name("consentStatus");
        ConsentStatusEnumAdapter enumAdapter = ConsentStatusEnumAdapter.INSTANCE;
        StringAdapter stringAdapter = Adapters.stringAdapter;
        WrappedAdapter consentAdapter = new WrappedAdapter(enumAdapter, false);
        ConsentStatus consentStatus = userAccountInfo.consentStatus;
        if (consentStatus == null) {
            writer.nullValue();
            return;
        }
        consentAdapter.dispatch(writer, customScalarAdapters, consentStatus);
    }

    @Override // unnamed.JsonAdapter
    public final Object process(JsonReader2 reader, AdapterContext customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        ConsentStatus consentStatus = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            ConsentStatusEnumAdapter enumAdapter = ConsentStatusEnumAdapter.INSTANCE;
            StringAdapter stringAdapter = Adapters.stringAdapter;
            WrappedAdapter consentAdapter = new WrappedAdapter(enumAdapter, false);
            Object value;
            if (reader.peek() == JsonToken2.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = consentAdapter.process(reader, customScalarAdapters);
            }
            consentStatus = (ConsentStatus) value;
        }
        return new UserAccountInfoHolder(consentStatus);
    }
}
