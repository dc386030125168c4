package unnamed;

import java.util.List;

/**
 * Adapter for SubmitButtonData: a __typename plus consent fields taken from the same JSON object.
 */
public final class TypenameAdapter3 implements Processor2 {
    public static final TypenameAdapter3 INSTANCE = new TypenameAdapter3();
    public static final List RESPONSE_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        SubmitButtonData submitButtonData = (SubmitButtonData) obj;
        jsonWriter.name("__typename");
        Adapters.STRING_ADAPTER.dispatch(jsonWriter, customScalarAdapters, submitButtonData.typename);
        List fieldNames = ConsentTypeAdapter.FIELD_NAMES;
        ConsentTypeAdapter.write(jsonWriter, customScalarAdapters, submitButtonData.consentComponentData);
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        String str = null;
        // A repeated __typename key keeps the last value.
        while (jsonReader2.selectName(RESPONSE_NAMES) == 0) {
            str = (String) Adapters.STRING_ADAPTER.process(jsonReader2, customScalarAdapters);
        }
        // The consent fields are read again from the start of the object.
        jsonReader2.rewind();
        // Consent fields are parsed before the typename check, so a missing __typename is reported
        // only after they are read.
        ConsentComponentData read = ConsentTypeAdapter.read(jsonReader2, customScalarAdapters);
        if (str != null) {
            return new SubmitButtonData(str, read);
        }
        AdListenerHolder.missingField(jsonReader2, "__typename");
        throw null;
    }
}
