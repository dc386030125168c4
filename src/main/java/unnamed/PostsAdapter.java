/*
 * Reads and writes the posts field of a Posts value as a JSON array, passing each element to the
 * PostAdapter singleton. Writing emits each post as an object. When the target is not a MapWriter,
 * the post is first written into a MapWriter and the resulting tree is copied out with writeAny.
 * Reading matches names against RESPONSE_NAMES, builds a new list each time posts is seen, and
 * reports through missingField if it never appears.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

public final class PostsAdapter implements Adapter {
    public static final PostsAdapter INSTANCE = new PostsAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("posts");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        Posts other = (Posts) value;
        writer.name("posts");
        Adapter postAdapter = PostAdapter.INSTANCE;
        Adapter textAdapter = Adapters.StringAdapter;
        Iterable items = other.items;
        writer.beginArray();
        for (Object item : items) {
            // Other writers get each post buffered into a map writer first.
            if (!(writer instanceof MapWriter)) {
                MapWriter mapWriter = new MapWriter();
                mapWriter.beginObject();
                postAdapter.toJson(mapWriter, customScalarAdapters, item);
                mapWriter.endObject();
                Object root = mapWriter.root();
                // Calling getClass on a null tree throws a NullPointerException here, before
                // writeAny is reached.
                root.getClass();
                JsonValueWriter.writeAny(writer, root);
                continue;
            }
            writer.beginObject();
            postAdapter.toJson(writer, customScalarAdapters, item);
            writer.endObject();
        }
        writer.endArray();
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        ArrayList arrayList = null;
        // selectName gives 0 only for posts, the sole entry of RESPONSE_NAMES, and any other
        // result ends the loop; a repeated posts key replaces the earlier list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            PostAdapter postAdapter = PostAdapter.INSTANCE;
            Adapter textAdapter = Adapters.StringAdapter;
            Adapter bufferingAdapter = new ObjectAdapter(postAdapter, true);
            reader.beginArray();
            arrayList = new ArrayList<>();
            try {
                while (reader.hasNext()) {
                    arrayList.add(bufferingAdapter.fromJson(reader, customScalarAdapters));
                }
                reader.endArray();
            } catch (ApolloGraphQLException e) {
                // Skip the rest of the array before rethrowing.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                // Ending the array leaves the reader positioned after it before the exception
                // propagates.
                reader.endArray();
                throw e;
            }
        }
        if (arrayList != null) {
            return new Posts(arrayList);
        }
        ApolloAssertions.missingField(reader, "posts");
        throw null;
    }
}
