package unnamed;

import java.util.List;

/**
 * Reads and writes an Artifact as its __typename followed by the fragment fields.
 */
public final class TypenameAdapter4 implements Processor2 {
    public static final TypenameAdapter4 INSTANCE = new TypenameAdapter4();
    public static final List TYPENAME_FIELDS = kotlin.collections.d.c("__typename");

    @Override
    public final Artifact process(JsonReader2 jsonReader2, ScalarAdapters customScalarAdapters) {
        String strProcess = null;
        // Reads __typename, repeating while that name keeps matching.
        while (jsonReader2.selectName(TYPENAME_FIELDS) == 0) {
            strProcess = (String) StringAdapters.STRING_ADAPTER.process(jsonReader2, customScalarAdapters);
        }
        jsonReader2.endObject();
        ArtifactResultFragment artifactResultFragmentReadFragment = ArtifactResultFragmentAdapter.readFragment(jsonReader2, customScalarAdapters);
        if (strProcess != null) {
            return new Artifact(strProcess, artifactResultFragmentReadFragment);
        }
        // A missing __typename is reported through throwMissingField.
        AdListenerHolder.throwMissingField(jsonReader2, "__typename");
        throw null;
    }

    @Override
    public final void dispatch(JsonWriter2 jsonWriter, ScalarAdapters customScalarAdapters, Object obj) {
        Artifact value = (Artifact) obj;
        jsonWriter.name("__typename");
        StringAdapters.STRING_ADAPTER.dispatch(jsonWriter, customScalarAdapters, value.typename);
        List fragmentFields = ArtifactResultFragmentAdapter.RESPONSE_NAMES;
        ArtifactResultFragmentAdapter.dispatch(jsonWriter, customScalarAdapters, value.artifactResultFragment);
    }
}
