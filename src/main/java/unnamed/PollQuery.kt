package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The expert poll query by id (DelayedLoader): the poll and its content page, in the same selection
 * as the vote mutation's answer (ExpertPollVoteMutation), so ExpertPollVoteSelectionAdapter reads it
 * and PollContentLambda maps it to a Poll.
 */
data class PollQuery(val pollId: Int) : GraphQlOperation {

    /** The query's data: the poll ([ExpertPollVote]'s shape: content page and poll), null when none has the id. */
    data class Data(val expertPoll: ExpertPollVote?)

    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    // $pollId is declared Int!, matching the single variable written by serializeVariables.
    override fun document(): String =
        "query expertPoll(\$pollId: Int!) { expertPoll(input: { id: \$pollId } ) { contentPage { __typename ...PollContentPage } expertPoll { __typename ...ExpertPollData } } }  fragment UrlMapping on UrlMapping { incomingUrl }  fragment PollContentPage on ContentPageData { title body urlMappings { __typename ...UrlMapping } }  fragment ExpertPollData on ExpertPoll { id answers { id answer responseTitle responseText count sortOrder } questionText }"

    override fun name(): String = "expertPoll"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("pollId")
        IntAdapter.toJson(writer, customScalarAdapters, pollId)
    }

    /** Reads and writes the query's data object ({ expertPoll }). */
    object DataAdapter : Adapter<Data> {
        private val FIELD_NAMES = listOf("expertPoll")

        @Suppress("UNCHECKED_CAST")
        private val selection =
            NullableAdapter(ObjectAdapter(ExpertPollVoteSelectionAdapter.INSTANCE as Adapter<Any>, true))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var expertPoll: ExpertPollVote? = null
            // A repeated name keeps the last value; a missing one gives data without a poll.
            while (reader.selectName(FIELD_NAMES) == 0) {
                expertPoll = selection.fromJson(reader, customScalarAdapters) as ExpertPollVote?
            }
            return Data(expertPoll)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("expertPoll")
            selection.toJson(writer, customScalarAdapters, value.expertPoll)
        }
    }
}
