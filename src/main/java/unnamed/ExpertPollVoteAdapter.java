package unnamed;

import java.util.List;

public final class ExpertPollVoteAdapter implements Processor2 {

    public static final ExpertPollVoteAdapter INSTANCE = new ExpertPollVoteAdapter();
    public static final List FIELD_NAMES = kotlin.collections.d.c("expertPollVote");

    @Override
    public final void dispatch(GraphqlJsonWriter writer, ScalarAdapterRegistry customScalarAdapters, Object obj) {
        ExpertPollVoteData value = (ExpertPollVoteData) obj;
        writer.name("expertPollVote");
        ExpertPollVoteSelectionAdapter selectionAdapter = ExpertPollVoteSelectionAdapter.INSTANCE;
        AdConfigHelper defaultAdapter = AdapterDefaults.defaultAdapter;
        NestedObjectAdapter adapter = new NestedObjectAdapter(selectionAdapter, false);
        ExpertPollVote expertPollVote = value.expertPollVote;
        if (expertPollVote == null) {
            writer.nullValue();
            return;
        }
        adapter.dispatch(writer, customScalarAdapters, expertPollVote);
    }

    @Override
    public final Object process(JsonReader2 reader, ScalarAdapterRegistry customScalarAdapters) {
        ExpertPollVote expertPollVote = null;
        // Reads while the next name is expertPollVote. A repeated name overwrites the earlier
        // value, and a missing one gives data with a null vote.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ExpertPollVoteSelectionAdapter selectionAdapter = ExpertPollVoteSelectionAdapter.INSTANCE;
            AdConfigHelper defaultAdapter = AdapterDefaults.defaultAdapter;
            NestedObjectAdapter adapter = new NestedObjectAdapter(selectionAdapter, false);
            Object result;
            // JSON null is consumed here and gives a null vote without calling the nested adapter.
            if (reader.peek() == JsonToken2.NULL) {
                reader.nextNull();
                result = null;
            } else {
                result = adapter.process(reader, customScalarAdapters);
            }
            expertPollVote = (ExpertPollVote) result;
        }
        return new ExpertPollVoteData(expertPollVote);
    }
}
