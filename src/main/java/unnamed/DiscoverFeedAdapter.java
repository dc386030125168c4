package unnamed;

import java.util.List;

/**
 * Serializes and parses an object holding the single "afcDiscoverFeed" field, whose value may be
 * null.
 */
public final class DiscoverFeedAdapter implements Processor2 {
    public static final DiscoverFeedAdapter INSTANCE = new DiscoverFeedAdapter();
    public static final List fieldNames = kotlin.collections.d.c("afcDiscoverFeed");

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        ArticleFeedResult feedResult = (ArticleFeedResult) obj;
        writer.getClass();
        customScalarAdapters.getClass();
        feedResult.getClass();

        // The field name is always written; a null feed becomes a JSON null rather than being
        // omitted.
        writer.name("afcDiscoverFeed");
        AdConfigHelper adapter = Adapters.stringAdapter;
        ObjectAdapter optional = new ObjectAdapter(PacksAdapter2.INSTANCE, false);

        AfcDiscoverFeed discoverFeed = feedResult.afcDiscoverFeed;
        if (discoverFeed == null) {
            writer.nullValue();
        } else {
            optional.dispatch(writer, customScalarAdapters, discoverFeed);
        }
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();

        AfcDiscoverFeed discoverFeed = null;

        // If the field appears more than once, the last value wins. If it is absent, the result
        // holds a null feed.
        while (reader.selectName(fieldNames) == 0) {
            AdConfigHelper adapter = Adapters.stringAdapter;
            ObjectAdapter optional = new ObjectAdapter(PacksAdapter2.INSTANCE, false);

            Object value;
            // Nulls are consumed here because the object adapter is not given a null token.
            if (reader.peek() == JsonToken2.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = optional.process(reader, customScalarAdapters);
            }
            discoverFeed = (AfcDiscoverFeed) value;
        }

        return new ArticleFeedResult(discoverFeed);
    }
}
