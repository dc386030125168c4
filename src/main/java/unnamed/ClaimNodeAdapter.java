/*
 * Converts an Edge, made of a required node and an optional claim, to and from JSON. toJson writes
 * the node field through NodeAdapter, then writes the claim through ModelTypenameAdapter wrapped
 * in ObjectAdapter, or null when there is no claim. fromJson loops over field names and keeps the
 * last value read for each. It builds the Edge once the reader yields an index other than 0 or 1,
 * and fails if no node was read.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.MapJsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimNodeAdapter implements Adapter {
    public static final ClaimNodeAdapter INSTANCE = new ClaimNodeAdapter();
    /**
     * Index positions matter: selectName returns 0 for node and 1 for claim, and fromJson branches
     * on those numbers.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"node", "claim"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        Edge edge = (Edge) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(edge, "value");
        jsonWriter.name("node");
        NodeAdapter nodeAdapter = NodeAdapter.INSTANCE;
        Node node = edge.node;
        // For a writer that is not a MapJsonWriter, the node object is first built in a separate
        // MapJsonWriter and its root value is then copied into the real writer with writeAny; a
        // MapJsonWriter receives the node directly.
        if (!(jsonWriter instanceof MapJsonWriter)) {
            // write the node into a buffer first, then copy the buffered value
            MapJsonWriter bufferingJsonWriter = new MapJsonWriter();
            bufferingJsonWriter.beginObject();
            nodeAdapter.toJson(bufferingJsonWriter, customScalarAdapters, node);
            bufferingJsonWriter.endObject();
            Object root = bufferingJsonWriter.getRoot();
            // Dereferences the root so that a null root fails here with NullPointerException
            // before any copy is made.
            root.getClass();
            CoroutineLauncher.writeAny(jsonWriter, root);
        } else {
            MapJsonWriter bufferingJsonWriter = (MapJsonWriter) jsonWriter;
            bufferingJsonWriter.beginObject();
            nodeAdapter.toJson(jsonWriter, customScalarAdapters, node);
            bufferingJsonWriter.endObject();
        }
        jsonWriter.name("claim");
        ModelTypenameAdapter modelTypenameAdapter = ModelTypenameAdapter.INSTANCE;
        ObjectAdapter objectAdapter = new ObjectAdapter(modelTypenameAdapter, true);
        Claim claim = edge.claim;
        // A missing claim is written as JSON null; claim is the last field, so returning early
        // skips nothing.
        if (claim == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, customScalarAdapters, claim);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Node node = null;
        Claim claim = null;
        while (true) {
            int index = jsonReader2.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index == 1) {
                    ModelTypenameAdapter modelTypenameAdapter = ModelTypenameAdapter.INSTANCE;
                    ObjectAdapter objectAdapter = new ObjectAdapter(modelTypenameAdapter, true);
                    Object obj;
                    // A JSON null for claim is consumed with nextNull and kept as null rather than
                    // handed to the object adapter.
                    if (jsonReader2.peek() == JsonReader.Token.NULL) {
                        jsonReader2.nextNull();
                        obj = null;
                    } else {
                        obj = objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                    }
                    claim = (Claim) obj;
                } else {
                    // Node is required while claim may stay null; a reader that never yields a
                    // node field ends in the missing-field error.
                    if (node == null) {
                        ApolloAssertions.missingField(jsonReader2, "node");
                        throw null;
                    }
                    return new Edge(node, claim);
                }
            } else {
                NodeAdapter nodeAdapter = NodeAdapter.INSTANCE;
                node = (Node) new ObjectAdapter(nodeAdapter, true).fromJson(jsonReader2, customScalarAdapters);
            }
        }
    }
}
