/*
 * Converts a PostField, a __typename string plus an article fragment, to and from one JSON object.
 * The fragment's fields sit beside __typename rather than under their own key.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class PostFieldAdapter implements Adapter {
    public static final PostFieldAdapter INSTANCE;
    public static final List KEYS;

    static {
        final PostFieldAdapter postField_ArticleAdapter;
        postField_ArticleAdapter = new PostFieldAdapter();
        INSTANCE = postField_ArticleAdapter;
        KEYS = kotlin.collections.CollectionsKt.listOf("__typename");
    }

    @Override
    public void toJson(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final Object o) throws java.io.IOException {
        final PostField value = (PostField)o;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.get__typename());
        List fields = ArticleJsonAdapter.FIELDS;
        // The fragment writes into the same object, right after __typename.
        ArticleJsonAdapter.toJson(jsonWriter, customScalarAdapters, value.getMeta());
    }

    @Override
    public Object fromJson(final JsonReader jsonReader2, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String processString = null;
        // First pass: read __typename for as long as selectName matches it.
        while (jsonReader2.selectName(PostFieldAdapter.KEYS) == 0) {
            processString = (String) Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
        // rewind returns to the start of the object so ArticleJsonAdapter parses it again from the
        // top; the reader must support rewinding.
        jsonReader2.rewind();
        final PostFragment fromJson = ArticleJsonAdapter.fromJson(jsonReader2, customScalarAdapters);
        // The fragment is parsed before the __typename check, so a missing __typename is reported
        // only after that parse.
        if (processString != null) {
            return new PostField(processString, fromJson);
        }
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }
}
