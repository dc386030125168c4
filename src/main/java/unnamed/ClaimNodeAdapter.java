package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimNodeAdapter implements Processor2 {
    public static final ClaimNodeAdapter INSTANCE = new ClaimNodeAdapter();
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"node", "claim"});

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        Edge edge = (Edge) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(edge, "value");
        jsonWriter.name("node");
        NodeAdapter nodeAdapter = NodeAdapter.INSTANCE;
        DefaultAdapter defaultAdapter = Adapters.DEFAULT;
        Node node = edge.node;
        // On both paths the object braces come from this code, wrapped around the fields that
        // nodeAdapter writes.
        if (!(jsonWriter instanceof BufferingJsonWriter)) {
            // write the node into a buffer first, then copy the buffered value
            BufferingJsonWriter bufferingJsonWriter = new BufferingJsonWriter();
            bufferingJsonWriter.beginObject();
            nodeAdapter.dispatch(bufferingJsonWriter, customScalarAdapters, node);
            bufferingJsonWriter.endObject();
            Object root = bufferingJsonWriter.getRoot();
            // Throws NullPointerException if the buffer produced no root.
            root.getClass();
            CoroutineLauncher.writeAny(jsonWriter, root);
        } else {
            BufferingJsonWriter bufferingJsonWriter = (BufferingJsonWriter) jsonWriter;
            bufferingJsonWriter.beginObject();
            nodeAdapter.dispatch(jsonWriter, customScalarAdapters, node);
            bufferingJsonWriter.endObject();
        }
        jsonWriter.name("claim");
        ModelTypenameAdapter modelTypenameAdapter = ModelTypenameAdapter.INSTANCE;
        ObjectAdapter objectAdapter = new ObjectAdapter(modelTypenameAdapter, true);
        Claim claim = edge.claim;
        if (claim == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.dispatch(jsonWriter, customScalarAdapters, claim);
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Node node = null;
        Claim claim = null;
        // Loops until selectName returns something other than 0 or 1. node is required; claim may
        // be absent or null.
        while (true) {
            // A repeated name overwrites the value read earlier.
            int index = jsonReader2.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index == 1) {
                    ModelTypenameAdapter modelTypenameAdapter = ModelTypenameAdapter.INSTANCE;
                    DefaultAdapter defaultAdapter = Adapters.DEFAULT;
                    ObjectAdapter objectAdapter = new ObjectAdapter(modelTypenameAdapter, true);
                    Object obj;
                    if (jsonReader2.peek() == JsonToken.NULL) {
                        jsonReader2.nextNull();
                        obj = null;
                    } else {
                        obj = objectAdapter.process(jsonReader2, customScalarAdapters);
                    }
                    claim = (Claim) obj;
                } else {
                    // A missing node is an error. missingField runs, and throw null ensures the
                    // method never returns an Edge without a node.
                    if (node == null) {
                        JsonReaderErrors.missingField(jsonReader2, "node");
                        throw null;
                    }
                    return new Edge(node, claim);
                }
            } else {
                NodeAdapter nodeAdapter = NodeAdapter.INSTANCE;
                DefaultAdapter defaultAdapter = Adapters.DEFAULT;
                node = (Node) new ObjectAdapter(nodeAdapter, true).process(jsonReader2, customScalarAdapters);
            }
        }
    }
}
