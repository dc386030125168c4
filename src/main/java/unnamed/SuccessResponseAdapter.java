package unnamed;

import java.util.List;

/**
 * Reads and writes an object whose only field is a required, non-null boolean named success.
 */
public final class SuccessResponseAdapter implements ValueAdapter {
    public static final SuccessResponseAdapter INSTANCE = new SuccessResponseAdapter();
    public static final List FIELD_NAMES = kotlin.collections.d.c("success");

    @Override
    public final void dispatch(JsonOutput jsonWriter, ScalarAdapterRegistry customScalarAdapters, Object obj) {
        SuccessResult value = (SuccessResult) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        jsonWriter.name("success");
        BuiltInAdapters.booleanAdapter.dispatch(jsonWriter, customScalarAdapters, value.success);
    }

    @Override
    public final Object process(JsonReader2 jsonReader, ScalarAdapterRegistry customScalarAdapters) {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        Boolean bool = null;
        // Reads values while the next name is success. Any other index ends the loop, and a
        // repeated key keeps the last value.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            bool = (Boolean) BuiltInAdapters.booleanAdapter.process(jsonReader, customScalarAdapters);
        }
        if (bool != null) {
            return new SuccessResult(bool);
        }
        JsonUtils.reportMissingField(jsonReader, "success");
        // If reportMissingField returns, this raises a NullPointerException, so a missing success
        // never yields a result.
        throw null;
    }
}
