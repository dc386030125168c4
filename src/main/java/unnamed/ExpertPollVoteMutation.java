/*
 * Describes a GraphQL mutation that casts a vote for one poll answer: it supplies the query text,
 * writes the answer id as the only variable, and hands response parsing to ExpertPollVoteAdapter.
 * Instances are value objects keyed on answerId, so two mutations for the same answer are equal
 * and hash alike.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
public final class ExpertPollVoteMutation implements GraphQlOperation {
    public final int answerId;

    public ExpertPollVoteMutation(int answerId) {
        this.answerId = answerId;
    }

    @Override
    public final ObjectAdapter adapter() {
        return new ObjectAdapter(ExpertPollVoteAdapter.INSTANCE, false);
        }

@Override
    public final String document() {
        // The variable name $answerId in this query must match the name written in
        // serializeVariables.
        return "mutation expertPollVote($answerId: Int!) { expertPollVote(input: { expertPollAnswerId: $answerId } ) { contentPage { __typename ...PollContentPage } expertPoll { __typename ...ExpertPollData } } }  fragment UrlMapping on UrlMapping { incomingUrl }  fragment PollContentPage on ContentPageData { title body urlMappings { __typename ...UrlMapping } }  fragment ExpertPollData on ExpertPoll { id answers { id answer responseTitle responseText count sortOrder } questionText }";
    }

    @Override
    public final void serializeVariables(
            JsonWriter writer,
            CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Throws NullPointerException when no scalar adapters are passed, before anything is
        // written.
        customScalarAdapters.getClass();
        writer.name("answerId");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters,answerId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpertPollVoteMutation)) return false;
        ExpertPollVoteMutation that = (ExpertPollVoteMutation) o;
        return answerId == that.answerId;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only answerId.
        return Integer.hashCode(answerId);
    }

    @Override
    public final String name() {
        return "expertPollVote";
    }

    @Override
    public final String toString() {
        return StringUtils.surround("ExpertPollVoteMutation(answerId=", answerId, ")");
        }

}
