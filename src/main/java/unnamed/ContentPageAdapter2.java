/*
 * Reads and writes the OnStagePagePayload GraphQL fragment with Apollo's JSON reader and writer.
 * read takes __typename from the object, rewinds, and lets StagePagePayloadFeedFragmentAdapter
 * parse the same object again for the fragment fields. toJson writes the typename, then the
 * fragment's contentPage field, which may be null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class ContentPageAdapter2 implements Adapter {
    /**
     * The only key read consumes itself; selectName returns 0 when the next name is __typename.
     */
    public static final List typenameKeys = kotlin.collections.CollectionsKt.listOf("__typename");

    public static OnStagePagePayload read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String str = null;
        StagePagePayloadFeedFragment stagePagePayloadFeedFragment;
        // Stops at the first name that is not __typename; the rewind returns the reader to the
        // start of the object so the fragment adapter sees every field.
        while (reader.selectName(typenameKeys) == 0) {
            str = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        reader.rewind();
        stagePagePayloadFeedFragment = StagePagePayloadFeedFragmentAdapter.read(reader, customScalarAdapters);
        // A payload is only built when __typename was present; otherwise the gap is reported
        // through ApolloAssertions.missingField.
        if (str != null) {
            return new OnStagePagePayload(str, stagePagePayloadFeedFragment);
        }
        ApolloAssertions.missingField(reader, "__typename");
        throw null;
    }

    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnStagePagePayload onStagePagePayload) throws java.io.IOException {
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, onStagePagePayload.typename);
        StagePagePayloadFeedFragment stagePagePayloadFeedFragment = onStagePagePayload.stagePagePayloadFeedFragment;
        writer.name("contentPage");
        // A null contentPage is written as an explicit JSON null; otherwise it goes through
        // ContentPageDataAdapter wrapped in an ObjectAdapter.
        ObjectAdapter objectAdapter = new ObjectAdapter(ContentPageDataAdapter.INSTANCE, true);
        if (stagePagePayloadFeedFragment.contentPage == null) {
            writer.nullValue();
        } else {
            objectAdapter.toJson(writer, customScalarAdapters, stagePagePayloadFeedFragment.contentPage);
        }
    }
}
