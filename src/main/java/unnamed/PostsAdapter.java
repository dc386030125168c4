package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the single "posts" field as an array of post objects.
 */
public final class PostsAdapter implements Processor2 {
    public static final PostsAdapter INSTANCE = new PostsAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.d.c("posts");

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Posts other = (Posts) value;
        writer.name("posts");
        Processor2 postAdapter = PostAdapter.INSTANCE;
        TextAdapter textAdapter = Adapters.STRING_ADAPTER;
        Iterable items = other.items;
        writer.beginArray();
        for (Object item : items) {
            // Other writers get each post buffered into a map writer first.
            if (!(writer instanceof MapWriter)) {
                MapWriter mapWriter = new MapWriter();
                mapWriter.beginObject();
                postAdapter.dispatch(mapWriter, customScalarAdapters, item);
                mapWriter.endObject();
                Object root = mapWriter.root();
                // getClass() makes a null root fail immediately with a NullPointerException.
                root.getClass();
                JsonValueWriter.writeAny(writer, root);
                continue;
            }
            writer.beginObject();
            postAdapter.dispatch(writer, customScalarAdapters, item);
            writer.endObject();
        }
        writer.endArray();
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        ArrayList arrayList = null;
        // A repeated "posts" key replaces the list read earlier. If the key never appears, the
        // reader reports a missing field.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            PostAdapter postAdapter = PostAdapter.INSTANCE;
            TextAdapter textAdapter = Adapters.STRING_ADAPTER;
            BufferingAdapter bufferingAdapter = new BufferingAdapter(postAdapter, true);
            reader.beginArray();
            arrayList = new ArrayList<>();
            try {
                while (reader.hasNext()) {
                    arrayList.add(bufferingAdapter.process(reader, customScalarAdapters));
                }
                reader.endArray();
            } catch (ApolloGraphQLException e) {
                // Skip the rest of the array before rethrowing.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                // Closing the array leaves the reader past the field, so whoever catches the
                // exception sees a consistent position.
                reader.endArray();
                throw e;
            }
        }
        if (arrayList != null) {
            return new Posts(arrayList);
        }
        AdListenerHolder.missingField(reader, "posts");
        throw null;
    }
}
