package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Reads and writes the fields of a ResetPasswordPayload: "ok", a nullable boolean. The caller
 * writes the braces (ObjectAdapter).
 */
public final class ResetTokenAdapter implements Adapter {
    public static final ResetTokenAdapter INSTANCE = new ResetTokenAdapter();
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("ok");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ResetPasswordPayload payload = (ResetPasswordPayload) obj;
        jsonWriter.name("ok");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, payload.success);
    }

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Boolean ok = null;
        // selectName skips unknown fields and gives -1 at the end of the object; a repeated "ok"
        // keeps its last value.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            ok = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        return new ResetPasswordPayload(ok);
    }
}
