/*
 * Converts a FeedResult to and from JSON with Apollo adapters: tags is a nullable list of strings,
 * and artifact is a nullable object handled by TypenameAdapter4 wrapped in an ObjectAdapter.
 * toJson writes both names in a fixed order and emits JSON null for a null field. fromJson reads
 * names in whatever order they come and matches each against FIELD_NAMES. It keeps the latest
 * value for each field, then builds the FeedResult when selectName reports neither known name.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ArtifactJsonAdapter implements Adapter {
    public static final ArtifactJsonAdapter INSTANCE = new ArtifactJsonAdapter();
    /**
     * selectName returns positions in this list, so index 0 means tags and 1 means artifact;
     * reordering it would swap the two branches in fromJson.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"tags", "artifact"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        FeedResult artifact = (FeedResult) obj;
        jsonWriter.getClass();
        adapterContext.getClass();
        artifact.getClass();
        jsonWriter.name("tags");
        Adapter stringAdapter = Adapters.StringAdapter;
        Adapter listAdapter = new ListAdapter(stringAdapter);
        List list = artifact.getTags();
        // A null tags list is written as an explicit JSON null rather than omitted, so the name is
        // always followed by a value.
        if (list == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, adapterContext, list);
        }
        jsonWriter.name("artifact");
        TypenameAdapter4 mediaAdapter = TypenameAdapter4.INSTANCE;
        Adapter operationVariables = new ObjectAdapter(mediaAdapter, true);
        Artifact media = artifact.getArtifact();
        if (media == null) {
            jsonWriter.nullValue();
        } else {
            operationVariables.toJson(jsonWriter, adapterContext, media);
        }
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters adapterContext) throws java.io.IOException {
        jsonReader2.getClass();
        adapterContext.getClass();
        Object obj = null;
        Object obj2 = null;
        // Each pass reads one name; a name seen twice keeps its later value, since obj and obj2
        // are simply overwritten.
        while (true) {
            int selectName = jsonReader2.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Any index other than 0 or 1 ends the loop. Tags that never appeared stay null
                    // in the FeedResult; its artifact is non-null, so a missing one throws.
                    return new FeedResult((List) obj, (Artifact) obj2);
                }
                TypenameAdapter4 mediaAdapter = TypenameAdapter4.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                Adapter operationVariables = new ObjectAdapter(mediaAdapter, true);
                // An explicit JSON null is consumed with nextNull and stored as null instead of
                // being passed to the object adapter.
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.nextNull();
                    obj2 = null;
                } else {
                    obj2 = operationVariables.fromJson(jsonReader2, adapterContext);
                }
            } else {
                Adapter stringAdapter2 = Adapters.StringAdapter;
                Adapter listAdapter = new ListAdapter(stringAdapter2);
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.nextNull();
                    obj = null;
                } else {
                    obj = listAdapter.fromJson(jsonReader2, adapterContext);
                }
            }
        }
    }
}
