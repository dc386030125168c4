/*
 * Apollo adapter for a response with one field, expertPollVote. The nested object is handled by
 * ExpertPollVoteSelectionAdapter wrapped in an ObjectAdapter, and the field may be null in both
 * directions.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ExpertPollVoteAdapter implements Adapter {

    public static final ExpertPollVoteAdapter INSTANCE = new ExpertPollVoteAdapter();
    /**
     * selectName matches each incoming name against this list, so index 0 means expertPollVote.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("expertPollVote");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ExpertPollVoteData value = (ExpertPollVoteData) obj;
        writer.name("expertPollVote");
        ExpertPollVoteSelectionAdapter selectionAdapter = ExpertPollVoteSelectionAdapter.INSTANCE;
        Adapter adapter = new ObjectAdapter(selectionAdapter, false);
        ExpertPollVote expertPollVote = value.expertPollVote;
        // A missing vote is written as JSON null and never reaches the object adapter.
        if (expertPollVote == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, expertPollVote);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        ExpertPollVote expertPollVote = null;
        // The loop runs while the next name is expertPollVote, and any other result ends it; a
        // repeated field keeps the last value read.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ExpertPollVoteSelectionAdapter selectionAdapter = ExpertPollVoteSelectionAdapter.INSTANCE;
            Adapter adapter = new ObjectAdapter(selectionAdapter, false);
            Object result;
            // A null token is consumed with nextNull and gives a null vote.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                result = null;
            } else {
                result = adapter.fromJson(reader, customScalarAdapters);
            }
            expertPollVote = (ExpertPollVote) result;
        }
        // If the field never appears, the result holds a null vote.
        return new ExpertPollVoteData(expertPollVote);
    }
}
