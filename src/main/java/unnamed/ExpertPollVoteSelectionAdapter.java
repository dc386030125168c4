/*
 * Turns the expertPollVote JSON object into an ExpertPollVote and back. fromJson matches each name
 * against FIELD_NAMES, reads the field with its nested adapter and builds the result from whatever
 * was read, so a field that never appears stays null. toJson always writes both names in the same
 * order, with JSON null standing for a null part.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Reads and writes the expertPollVote selection of ExpertPollVoteMutation's document:
 * { contentPage { __typename ...PollContentPage } expertPoll { __typename ...ExpertPollData } },
 * each part nullable (ContentPage5 through TypenameFragmentAdapter, ExpertPoll3 through
 * ExpertPoll3Adapter).
 */
public final class ExpertPollVoteSelectionAdapter implements Adapter {
    public static final ExpertPollVoteSelectionAdapter INSTANCE = new ExpertPollVoteSelectionAdapter();

    /**
     * The list's order sets the index that selectName returns: 0 is contentPage and 1 is
     * expertPoll.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("contentPage", "expertPoll");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        ContentPage5 contentPage = null;
        ExpertPoll3 expertPoll = null;
        // Unknown names end the loop; a repeated name overwrites the earlier value.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // NullableAdapter turns a JSON null into null. The true flag makes
                    // ObjectAdapter buffer the object, so the inner adapter can rewind it;
                    // ExpertPoll3Adapter does this before it reads its fragment's fields.
                    contentPage = (ContentPage5) new NullableAdapter(new ObjectAdapter(TypenameFragmentAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    expertPoll = (ExpertPoll3) new NullableAdapter(new ObjectAdapter(ExpertPoll3Adapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // The vote is built only here, once selectName matches neither name.
                    return new ExpertPollVote(contentPage, expertPoll);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ExpertPollVote value = (ExpertPollVote) obj;
        writer.name("contentPage");
        new NullableAdapter(new ObjectAdapter(TypenameFragmentAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getContentPage());
        writer.name("expertPoll");
        new NullableAdapter(new ObjectAdapter(ExpertPoll3Adapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getExpertPoll());
    }
}
