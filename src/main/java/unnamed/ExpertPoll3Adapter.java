package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Reads and writes an expert poll with its ExpertPollData fragment ({ __typename ...ExpertPollData }):
 * the __typename, then the fragment's fields from the same object (PollRecordAdapter).
 */
public final class ExpertPoll3Adapter implements Adapter {
    public static final ExpertPoll3Adapter INSTANCE = new ExpertPoll3Adapter();

    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String typename = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The fragment's fields are read from the same object again.
        reader.rewind();
        PollRecord expertPollData = PollRecordAdapter.fromJson(reader, customScalarAdapters);
        // A missing __typename throws, as apollo's generated adapters do.
        com.apollographql.apollo3.api.Assertions.checkFieldNotMissing(typename, "__typename");
        return new ExpertPoll3(typename, expertPollData);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ExpertPoll3 poll = (ExpertPoll3) value;
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, poll.getTypename());
        PollRecordAdapter.toJson(writer, customScalarAdapters, poll.getExpertPollData());
    }
}
