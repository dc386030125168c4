/*
 * Reads and writes the JSON response object whose single field, reactToBabynames, holds a nullable
 * object handled by SuccessResponseAdapter. It produces or consumes ReactToBabynamesData. Both
 * directions wrap that adapter in a non-buffered ObjectAdapter and map JSON null to a null field.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReactToBabynamesAdapter implements Adapter {
    public static final ReactToBabynamesAdapter INSTANCE = new ReactToBabynamesAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("reactToBabynames");

    @Override // unnamed.Processor2
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        jsonReader2.getClass();
        scalarAdapters.getClass();
        ReactToBabynames successResponse = null;
        // selectName returns 0 only for reactToBabynames, and any other result ends the loop. A
        // repeated field overwrites the earlier value, and if the field never appears the data
        // holds null.
        while (jsonReader2.selectName(FIELD_NAMES) == 0) {
            Adapter adapter = new ObjectAdapter(SuccessResponseAdapter.INSTANCE, false);
            Object value;
            // A JSON null is skipped rather than passed to the object adapter.
            if (jsonReader2.peek() == JsonReader.Token.NULL) {
                jsonReader2.skipValue();
                value = null;
            } else {
                value = adapter.fromJson(jsonReader2, scalarAdapters);
            }
            successResponse = (ReactToBabynames) value;
        }
        return new ReactToBabynamesData(successResponse);
    }

    @Override // unnamed.Processor2
    public final void toJson(JsonWriter responseWriter, CustomScalarAdapters scalarAdapters, Object obj) throws java.io.IOException {
        ReactToBabynamesData reactToBabynamesData = (ReactToBabynamesData) obj;
        // These getClass calls only throw NullPointerException on null arguments.
        responseWriter.getClass();
        scalarAdapters.getClass();
        reactToBabynamesData.getClass();
        responseWriter.name("reactToBabynames");
        Adapter adapter = new ObjectAdapter(SuccessResponseAdapter.INSTANCE, false);
        ReactToBabynames successResponse = reactToBabynamesData.reactToBabynames;
        if (successResponse == null) {
            responseWriter.nullValue();
            return;
        }
        adapter.toJson(responseWriter, scalarAdapters, successResponse);
    }
}
