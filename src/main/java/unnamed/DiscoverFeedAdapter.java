/*
 * Apollo adapter for a result object whose only field is the nullable afcDiscoverFeed. Writing
 * emits that field name and either a JSON null or the feed through an object adapter wrapping
 * PacksAdapter2; reading does the reverse and always returns a result, with a null feed when the
 * field is absent or null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class DiscoverFeedAdapter implements Adapter {
    public static final DiscoverFeedAdapter INSTANCE = new DiscoverFeedAdapter();
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("afcDiscoverFeed");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ArticleFeedResult feedResult = (ArticleFeedResult) value;
        writer.getClass();
        customScalarAdapters.getClass();
        feedResult.getClass();

        writer.name("afcDiscoverFeed");
        com.apollographql.apollo3.api.Adapter<String> adapter = Adapters.StringAdapter;
        ObjectAdapter optional = new ObjectAdapter(PacksAdapter2.INSTANCE, false);

        AfcDiscoverFeed discoverFeed = feedResult.afcDiscoverFeed;
        // A null feed is written as an explicit JSON null, so the field name written above always
        // has a value.
        if (discoverFeed == null) {
            writer.nullValue();
        } else {
            optional.toJson(writer, customScalarAdapters, discoverFeed);
        }
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();

        AfcDiscoverFeed discoverFeed = null;

        // Reads only while the next field is afcDiscoverFeed; if the name repeats, the last value
        // wins.
        while (reader.selectName(fieldNames) == 0) {
            com.apollographql.apollo3.api.Adapter<String> adapter = Adapters.StringAdapter;
            ObjectAdapter optional = new ObjectAdapter(PacksAdapter2.INSTANCE, false);

            Object value;
            // Null is consumed here because the wrapped object adapter is only asked to read
            // actual objects.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = optional.fromJson(reader, customScalarAdapters);
            }
            discoverFeed = (AfcDiscoverFeed) value;
        }

        // Built even when the field never appeared, so absence and null both give a null feed.
        return new ArticleFeedResult(discoverFeed);
    }
}
