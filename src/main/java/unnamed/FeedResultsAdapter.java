/*
 * Converts a feed response to and from GraphQL JSON with two fields: feedName as a string and
 * feedResults as a nullable list of artifact objects. toJson writes the name, then writes either
 * an explicit null or the list through a list adapter wrapping the artifact adapter. fromJson
 * reads fields by their position in FIELD_NAMES and builds the response from whatever it saw.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class FeedResultsAdapter implements Adapter
{
    public static final FeedResultsAdapter INSTANCE = new FeedResultsAdapter();
    /**
     * Order matters here. selectName returns a field's index in this list, so 0 means feedName and
     * 1 means feedResults.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[] { "feedName", "feedResults" });
    
    @Override
    public final void toJson(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final Object o) throws java.io.IOException {
        final FeedResponse feedResponse = (FeedResponse)o;
        // The getClass calls act as null checks and throw NullPointerException on a null argument.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        feedResponse.getClass();
        jsonWriter.name("feedName");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, feedResponse.feedName);
        jsonWriter.name("feedResults");
        final ArtifactJsonAdapter artifactAdapter = ArtifactJsonAdapter.INSTANCE;
        final Adapter objectAdapter = new ObjectAdapter(artifactAdapter, false);
        final Adapter listOrNullAdapter = new ListAdapter(objectAdapter);
        final List feedResults = feedResponse.feedResults;
        // A null list is written as JSON null directly, not passed to the list adapter.
        if (feedResults == null) {
            jsonWriter.nullValue();
        }
        else {
            listOrNullAdapter.toJson(jsonWriter, customScalarAdapters, feedResults);
        }
    }
    
    @Override
    public final Object fromJson(final JsonReader reader, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String feedName = null;
        List feedResults = null;
        while (true) {
            final int selectName = reader.selectName(FeedResultsAdapter.FIELD_NAMES);
            if (selectName == 0) {
                feedName = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            else {
                // Any selectName result other than 0 or 1 ends the read loop.
                if (selectName != 1) {
                    break;
                }
                final ArtifactJsonAdapter instance = ArtifactJsonAdapter.INSTANCE;
                final Adapter objectAdapter = new ObjectAdapter(instance, false);
                final Adapter listOrNullAdapter = new ListAdapter(objectAdapter);
                Object value;
                // A JSON null is skipped and stored as null, matching how toJson writes a missing
                // list.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    value = null;
                }
                else {
                    value = listOrNullAdapter.fromJson(reader, customScalarAdapters);
                }
                feedResults = (List)value;
            }
        }
        // Fields never seen stay null. For example, an object holding only feedName gives a
        // response with null feedResults.
        return new FeedResponse(feedName, feedResults);
    }
}
