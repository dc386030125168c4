package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Apollo adapter that reads and writes an AfcHomeFeed as an object with a single "packs" array.
 * Each element goes through an ObjectAdapter wrapping TypenameAdapter.
 */
public final class PacksAdapter implements Adapter {

    public static final PacksAdapter INSTANCE;

    /**
     * Field names fromJson matches through selectName; index 0 is "packs".
     */
    public static final List RESPONSE_NAMES;

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        AfcHomeFeed afcHomeFeed = (AfcHomeFeed) obj;
        writer.name("packs");
        // Each pack goes through the buffered object adapter, which writes straight into a map
        // writer and buffers the object for any other writer.
        ObjectAdapter packAdapter = new ObjectAdapter(TypenameAdapter.INSTANCE, true);
        Iterable packs = afcHomeFeed.getPacks();
        // Packs are written in the order getPacks iterates them.
        writer.beginArray();
        for (Object pack : packs) {
            packAdapter.toJson(writer, customScalarAdapters, pack);
        }
        writer.endArray();
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        ArrayList list = null;
        // The loop ends on the first field name other than "packs", or at the end of the object. A
        // repeated "packs" field replaces the earlier list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(TypenameAdapter.INSTANCE, true);

            reader.beginArray();
            list = new ArrayList();

            try {
                while (reader.hasNext()) {
                    list.add(objectAdapter.fromJson(reader, customScalarAdapters));
                }
                reader.endArray();
            } catch (ApolloGraphQLException e) {
                // On a GraphQL error, the rest of the array is skipped and closed before
                // rethrowing, so the reader is left just after the array.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                throw e;
            }
        }

        // A response with no "packs" field fails through missingField instead of yielding a feed.
        if (list == null) {
            ApolloAssertions.missingField(reader, "packs");
            throw null;
        }
        return new AfcHomeFeed(list);
    }

    static {
        RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("packs");
        INSTANCE = new PacksAdapter();
    }
}
