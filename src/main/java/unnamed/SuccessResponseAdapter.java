/*
 * An Apollo adapter that maps a ReactToBabynames result to and from a JSON object with a single
 * required boolean field, success.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class SuccessResponseAdapter implements Adapter {
    public static final SuccessResponseAdapter INSTANCE = new SuccessResponseAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("success");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ReactToBabynames value = (ReactToBabynames) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        // The non-null boolean adapter is used in both directions, so a null value is not accepted
        // as success.
        jsonWriter.name("success");
        Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.success);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        Boolean success = null;
        // The loop keeps reading while the next name is success, so a repeated field keeps its
        // last value; any other result ends the loop.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            success = Adapters.BooleanAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // A missing success fails through missingField instead of falling back to a default value.
        if (success != null) {
            return new ReactToBabynames(success);
        }
        ApolloAssertions.missingField(jsonReader, "success");
        throw null;
    }
}
