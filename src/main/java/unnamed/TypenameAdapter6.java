package unnamed;

import java.util.List;

/**
 * Adapter for a fragment whose __typename and own fields share one JSON object.
 */
public final class TypenameAdapter6 implements JsonAdapter {
    public static final TypenameAdapter6 INSTANCE = new TypenameAdapter6();
    public static final List<String> FIELD_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        TypedFragment value = (TypedFragment) obj;
        jsonWriter.name("__typename");
        ScalarAdapters.STRING.dispatch(jsonWriter, customScalarAdapters, value.typename);
        List fragmentFieldNames = FragmentFieldsAdapter.FIELD_NAMES;
        // Fragment fields are written into the same object right after __typename.
        FragmentFieldsAdapter.write(jsonWriter, customScalarAdapters, value.fragment);
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String str = null;
        // Reads only leading __typename entries and stops at the first other name.
        while (reader.selectName(FIELD_NAMES) == 0) {
            str = (String) ScalarAdapters.STRING.process(reader, customScalarAdapters);
        }
        // The fragment reads its fields from the start of the object again
        reader.rewind();
        FragmentFields fragmentFields = FragmentFieldsAdapter.read(reader, customScalarAdapters);
        // __typename is checked only after the fragment is read, so a fragment error surfaces
        // first.
        if (str == null) {
            JsonErrors.missingField(reader, "__typename");
            throw null;
        }
        return new TypedFragment(str, fragmentFields);
    }
}
