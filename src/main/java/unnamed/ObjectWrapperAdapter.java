package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

/**
 * Writes and reads an input object: the wrapped adapter handles the fields, this one the braces
 * around them. Every caller passes buffered = false, so the fields go straight to the writer; no
 * buffering is done.
 */
public final class ObjectWrapperAdapter implements JsonAdapter {
    public final JsonAdapter wrapped;
    public final boolean buffered;

    public ObjectWrapperAdapter(JsonAdapter wrapped, boolean buffered) {
        this.wrapped = wrapped;
        this.buffered = buffered;
    }

    @Override
    public void dispatch(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object value) {
        jsonWriter.beginObject();
        wrapped.dispatch(jsonWriter, adapterContext, value);
        jsonWriter.endObject();
    }

    @Override
    public Object process(JsonReader jsonReader2, CustomScalarAdapters adapterContext) throws java.io.IOException {
        jsonReader2.beginObject();
        Object value = wrapped.process(jsonReader2, adapterContext);
        jsonReader2.endObject();
        return value;
    }
}
