/*
 * Reads and writes GroupReference, a __typename paired with a GroupReferenceFragment taken from
 * the same JSON object. fromJson needs a reader that supports rewind. toJson writes __typename and
 * then the fragment's fields into the object the caller opened, with no beginObject of its own.
 */
package unnamed;

import java.util.List;

public final class TypenameAdapter10 implements Processor2 {

    public static final TypenameAdapter10 INSTANCE = new TypenameAdapter10();
    public static final List FIELD_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public GroupReference fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String typename = null;
        // Reads __typename only while it comes next, then rewinds so the fragment adapter reads
        // the whole object.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = (String) Adapters.STRING_ADAPTER.fromJson(reader, customScalarAdapters);
        }
        reader.rewind();
        GroupReferenceFragment fragment = GroupReferenceFragmentAdapter.fromJson(reader, customScalarAdapters);
        // The fragment is read either way, but a GroupReference is returned only when __typename
        // was present.
        if (typename != null) {
            return new GroupReference(typename, fragment);
        }
        // Without __typename, missingField is called and the method ends by throwing; throw null
        // raises a NullPointerException if missingField returns.
        JsonUtils.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        GroupReference groupReference = (GroupReference) value;
        jsonWriter.name("__typename");
        Adapters.STRING_ADAPTER.toJson(jsonWriter, customScalarAdapters, groupReference.typename);
        List fieldNames = GroupReferenceFragmentAdapter.FIELD_NAMES;
        // The fragment's fields follow __typename in the same enclosing object.
        GroupReferenceFragmentAdapter.toJson(jsonWriter, customScalarAdapters, groupReference.groupReferenceFragment);
    }
}
