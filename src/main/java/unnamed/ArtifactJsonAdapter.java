package unnamed;

import java.util.List;

public final class ArtifactJsonAdapter implements JsonAdapter {
    public static final ArtifactJsonAdapter INSTANCE = new ArtifactJsonAdapter();
    /**
     * The list order sets the selectName indices: 0 is "tags" and 1 is "artifact".
     */
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"tags", "artifact"});

    @Override
    public final void dispatch(JsonWriter jsonWriter, AdapterContext adapterContext, Object obj) {
        Artifact artifact = (Artifact) obj;
        // These getClass calls throw NullPointerException early if any argument is null.
        jsonWriter.getClass();
        adapterContext.getClass();
        artifact.getClass();
        jsonWriter.name("tags");
        StringAdapter stringAdapter = Adapters.STRING_ADAPTER;
        ListAdapter2 listAdapter = new ListAdapter2(stringAdapter, 0);
        List list = artifact.tags;
        // A null field is written as an explicit JSON null, so both keys always appear in the
        // output.
        if (list == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.dispatch(jsonWriter, adapterContext, list);
        }
        jsonWriter.name("artifact");
        MediaAdapter mediaAdapter = MediaAdapter.INSTANCE;
        OperationVariables operationVariables = new OperationVariables(mediaAdapter, true);
        Media media = artifact.media;
        if (media == null) {
            jsonWriter.nullValue();
        } else {
            operationVariables.dispatch(jsonWriter, adapterContext, media);
        }
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, AdapterContext adapterContext) {
        jsonReader2.getClass();
        adapterContext.getClass();
        Object obj = null;
        Object obj2 = null;
        while (true) {
            // Each pass reads one field value. Repeated keys overwrite the earlier value.
            int selectName = jsonReader2.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Any index other than 0 or 1 ends the loop. A field that never appeared stays
                    // null in the Artifact.
                    return new Artifact((List) obj, (Media) obj2);
                }
                MediaAdapter mediaAdapter = MediaAdapter.INSTANCE;
                StringAdapter stringAdapter = Adapters.STRING_ADAPTER;
                OperationVariables operationVariables = new OperationVariables(mediaAdapter, true);
                // An explicit null must be consumed with nextNull so the reader moves past the
                // value.
                if (jsonReader2.peek() == JsonToken2.NULL) {
                    jsonReader2.nextNull();
                    obj2 = null;
                } else {
                    obj2 = operationVariables.process(jsonReader2, adapterContext);
                }
            } else {
                StringAdapter stringAdapter2 = Adapters.STRING_ADAPTER;
                ListAdapter2 listAdapter = new ListAdapter2(stringAdapter2, 0);
                if (jsonReader2.peek() == JsonToken2.NULL) {
                    jsonReader2.nextNull();
                    obj = null;
                } else {
                    obj = listAdapter.process(jsonReader2, adapterContext);
                }
            }
        }
    }
}
