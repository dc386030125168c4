package unnamed;

import java.util.List;

/**
 * Writes and reads a FeedResponse as an object with feedName and feedResults fields.
 */
public final class FeedResultsAdapter implements Processor2
{
    public static final FeedResultsAdapter INSTANCE = new FeedResultsAdapter();
    /**
     * Order matters: selectName returns an index into this list, 0 for feedName and 1 for
     * feedResults.
     */
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[] { "feedName", "feedResults" });
    
    @Override
    public final void dispatch(final JsonWriter2 jsonWriter, final ScalarAdapterRegistry customScalarAdapters, final Object o) {
        final FeedResponse feedResponse = (FeedResponse)o;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        feedResponse.getClass();
        jsonWriter.name("feedName");
        BuiltInAdapters.stringAdapter.dispatch(jsonWriter, customScalarAdapters, feedResponse.feedName);
        jsonWriter.name("feedResults");
        final ArtifactJsonAdapter artifactAdapter = ArtifactJsonAdapter.INSTANCE;
        final ObjectJsonAdapter objectAdapter = new ObjectJsonAdapter(artifactAdapter, false);
        final ListOrNullAdapter listOrNullAdapter = new ListOrNullAdapter(objectAdapter, 0);
        final List feedResults = feedResponse.feedResults;
        // A null list is written as JSON null, not omitted.
        if (feedResults == null) {
            jsonWriter.nullValue();
        }
        else {
            listOrNullAdapter.dispatch(jsonWriter, customScalarAdapters, feedResults);
        }
    }
    
    @Override
    public final Object process(final JsonReader2 reader, final ScalarAdapterRegistry customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String feedName = null;
        List feedResults = null;
        while (true) {
            // Any index other than 0 or 1 ends the loop.
            final int selectName = reader.selectName(FeedResultsAdapter.FIELD_NAMES);
            if (selectName == 0) {
                feedName = (String)BuiltInAdapters.stringAdapter.process(reader, customScalarAdapters);
            }
            else {
                if (selectName != 1) {
                    break;
                }
                final ArtifactJsonAdapter instance = ArtifactJsonAdapter.INSTANCE;
                final DefaultAdapter defaultAdapter = BuiltInAdapters.defaultAdapter;
                final ObjectJsonAdapter objectAdapter = new ObjectJsonAdapter(instance, false);
                final ListOrNullAdapter listOrNullAdapter = new ListOrNullAdapter(objectAdapter, 0);
                Object value;
                // An explicit null is consumed and kept as null.
                if (reader.peek() == JsonToken2.NULL) {
                    reader.skipValue();
                    value = null;
                }
                else {
                    value = listOrNullAdapter.process(reader, customScalarAdapters);
                }
                feedResults = (List)value;
            }
        }
        // Fields absent from the input stay null in the result.
        return new FeedResponse(feedName, feedResults);
    }
}
