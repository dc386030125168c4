/*
 * Apollo adapter for Artifact. Reading takes __typename from the object, rewinds, and lets the
 * fragment adapter read the same object. Writing emits __typename followed by the fragment's
 * fields.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameAdapter4 implements Adapter {
    public static final TypenameAdapter4 INSTANCE = new TypenameAdapter4();
    public static final List TYPENAME_FIELDS = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Artifact fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String strProcess = null;
        // Reads while the next name is __typename, keeping the last value; the first other name
        // ends the loop.
        while (jsonReader2.selectName(TYPENAME_FIELDS) == 0) {
            strProcess = (String) StringAdapters.STRING_ADAPTER.fromJson(jsonReader2, customScalarAdapters);
        }
        // The rewind returns to the object's start, so the fragment reader also sees the fields
        // this loop stopped at.
        jsonReader2.rewind();
        ArtifactResultFragment artifactResultFragmentReadFragment = ArtifactResultFragmentAdapter.readFragment(jsonReader2, customScalarAdapters);
        if (strProcess != null) {
            return new Artifact(strProcess, artifactResultFragmentReadFragment);
        }
        // A response without __typename is reported as a missing field instead of building an
        // Artifact.
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        Artifact value = (Artifact) obj;
        jsonWriter.name("__typename");
        StringAdapters.STRING_ADAPTER.toJson(jsonWriter, customScalarAdapters, value.typename);
        List fragmentFields = ArtifactResultFragmentAdapter.RESPONSE_NAMES;
        ArtifactResultFragmentAdapter.toJson(jsonWriter, customScalarAdapters, value.artifactResultFragment);
    }
}
