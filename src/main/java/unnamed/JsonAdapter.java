package unnamed;

/**
 * Pairs writing a value to a JsonWriter with reading one from a JsonReader2, both using the same
 * context type.
 */
public interface JsonAdapter {

    void dispatch(JsonWriter jsonWriter, AdapterContext adapterContext, Object value);
    Object process(JsonReader2 jsonReader2, AdapterContext adapterContext);
}
