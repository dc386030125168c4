package unnamed;

import java.util.List;

/**
 * Serializes a request with a single "resetPasswordRequest" field whose value is a
 * ResetPasswordPayload object or JSON null.
 */
public final class ResetPasswordRequestAdapter implements Processor2 {
    public static final ResetPasswordRequestAdapter INSTANCE = new ResetPasswordRequestAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.d.c("resetPasswordRequest");

    @Override
    public void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        ResetPasswordRequest resetPasswordRequestValue = (ResetPasswordRequest) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        resetPasswordRequestValue.getClass();
        jsonWriter.name("resetPasswordRequest");
        ObjectAdapter objectAdapter = new ObjectAdapter(ResetTokenAdapter.INSTANCE, false);
        ResetPasswordPayload payload = resetPasswordRequestValue.payload;
        // A null payload is written as JSON null, so the object adapter never receives null.
        if (payload == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.dispatch(jsonWriter, customScalarAdapters, payload);
    }

    @Override
    public Object process(JsonReader2 jsonReader, CustomScalarAdapters customScalarAdapters) {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        ResetPasswordPayload resetPasswordPayload = null;
        // The loop runs only while selectName returns 0, the "resetPasswordRequest" entry. If the
        // key repeats, the last value wins.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(ResetTokenAdapter.INSTANCE, false);
            Object value;
            // Null is consumed here so the object adapter only reads objects.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                value = null;
            } else {
                value = objectAdapter.process(jsonReader, customScalarAdapters);
            }
            resetPasswordPayload = (ResetPasswordPayload) value;
        }
        // A missing or null field yields a request with a null payload.
        return new ResetPasswordRequest(resetPasswordPayload);
    }
}
