/*
 * Reads and writes a CuratedFeed as a JSON object with the fields feedName and feedResults.
 * process loops over the reader's field names, reading feedName as a nullable string and
 * feedResults as a nullable list of items through FeedResultItemAdapter. It builds the feed once
 * selectName reports a name outside those two. dispatch writes the same two fields in the same
 * order.
 */
package unnamed;

import java.util.List;

public final class FeedResultsAdapter implements Processor2 {
    public static final FeedResultsAdapter INSTANCE = new FeedResultsAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"feedName", "feedResults"});

    @Override
    public Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String feedName = null;
        List list = null;
        while (true) {
            // selectName gives the position of the next name in RESPONSE_NAMES; any result other
            // than 0 or 1 ends the loop and returns the feed built so far.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                feedName = (String) Adapters.NULLABLE_STRING.process(reader, customScalarAdapters);
            } else {
                if (index != 1) {
                    return new CuratedFeed(feedName, list);
                }
                AdConfigHelper adapterWrapper = new AdConfigHelper(new ObjectAdapter(FeedResultItemAdapter.INSTANCE, false), 0);
                JsonToken2 jsonTokenPeek = reader.peek();
                JsonToken2 jsonToken2 = JsonToken2.NULL;
                Object value = null;
                // An explicit JSON null is consumed so the reader advances, and list becomes null.
                if (jsonTokenPeek == jsonToken2) {
                    reader.nextNull();
                } else {
                    value = adapterWrapper.process(reader, customScalarAdapters);
                }
                // If a field appears again, its later value replaces the earlier one.
                list = (List) value;
            }
        }
    }

    @Override
    public void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        CuratedFeed feed = (CuratedFeed) value;
        writer.name("feedName");
        Adapters.NULLABLE_STRING.dispatch(writer, customScalarAdapters, feed.feedName);
        writer.name("feedResults");
        AdConfigHelper adapterWrapper = new AdConfigHelper(new ObjectAdapter(FeedResultItemAdapter.INSTANCE, false), 0);
        List feedResults = feed.feedResults;
        // A null list is written as JSON null instead of being passed to the list adapter.
        if (feedResults == null) {
            writer.nullValue();
            return;
        }
        adapterWrapper.dispatch(writer, customScalarAdapters, feedResults);
    }
}
