/*
 * Converts the single "posts" field of a JSON object to a Posts value and back, reading and
 * writing the list through a ListAdapter over an ObjectAdapter that wraps PostAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class PostsJsonAdapter implements Adapter {
    public static final PostsJsonAdapter INSTANCE = new PostsJsonAdapter();
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("posts");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        List list = null;
        // Fields are read while the next name is "posts"; the loop ends at the first other name, a
        // missing field leaves the list null, and a repeated field keeps the last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            PostAdapter postAdapter = PostAdapter.INSTANCE;
            ObjectAdapter objectAdapter = new ObjectAdapter(postAdapter, true);
            ListAdapter listAdapter = new ListAdapter(objectAdapter, 0);
            Object result;
            // An explicit JSON null is consumed and yields a null list rather than being given to
            // the list adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                result = null;
            } else {
                result = listAdapter.fromJson(reader, customScalarAdapters);
            }
            list = (List) result;
        }
        // A Posts is returned even when no "posts" field was read.
        return new Posts(list);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        Posts value2 = (Posts) value;
        writer.getClass();
        customScalarAdapters.getClass();
        value2.getClass();
        // No object braces are written here, so the caller must already have an object open.
        writer.name("posts");
        PostAdapter postAdapter = PostAdapter.INSTANCE;
        ObjectAdapter objectAdapter = new ObjectAdapter(postAdapter, true);
        ListAdapter listAdapter = new ListAdapter(objectAdapter, 0);
        List posts = value2.posts;
        // A null list is written as JSON null, matching how fromJson reads it back.
        if (posts == null) {
            writer.nullValue();
            return;
        }
        listAdapter.toJson(writer, customScalarAdapters, posts);
    }
}
