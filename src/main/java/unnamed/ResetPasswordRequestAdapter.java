/*
 * Converts a ResetPasswordRequest to and from a JSON object with one field,
 * "resetPasswordRequest". The field's value is handed to an ObjectAdapter wrapping
 * ResetTokenAdapter, and JSON null maps to and from a null payload. The shared INSTANCE and
 * FIELD_NAMES are used by both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ResetPasswordRequestAdapter implements Adapter {
    public static final ResetPasswordRequestAdapter INSTANCE = new ResetPasswordRequestAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("resetPasswordRequest");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ResetPasswordRequest resetPasswordRequestValue = (ResetPasswordRequest) obj;
        // Fails with NullPointerException at once if the writer, the adapters or the value is
        // null.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        resetPasswordRequestValue.getClass();
        jsonWriter.name("resetPasswordRequest");
        ObjectAdapter objectAdapter = new ObjectAdapter(ResetTokenAdapter.INSTANCE, false);
        ResetPasswordPayload payload = resetPasswordRequestValue.payload;
        // A null payload is written as JSON null; the field name has already been written, so the
        // output stays well formed.
        if (payload == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, customScalarAdapters, payload);
    }

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        ResetPasswordPayload resetPasswordPayload = null;
        // selectName returns 0 only when the next name equals the single entry of FIELD_NAMES, and
        // the loop ends on any other result. If the field is absent the request is built with a
        // null payload; if it repeats, the last value wins.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(ResetTokenAdapter.INSTANCE, false);
            Object value;
            // A JSON null must be consumed with nextNull before moving on, and it leaves the
            // payload null.
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                value = null;
            } else {
                value = objectAdapter.fromJson(jsonReader, customScalarAdapters);
            }
            resetPasswordPayload = (ResetPasswordPayload) value;
        }
        return new ResetPasswordRequest(resetPasswordPayload);
    }
}
