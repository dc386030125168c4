package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads one pack of the AFC feed ("pack { __typename ...AfcPackUnionFragment }", AfcHomeFeedAllQuery
 * and AfcDiscoverAllQuery) as PackSortOptionsAdapter reads it, through a buffering ObjectAdapter:
 * the pack's __typename, then the object again (rewound) as the AfcPackUnionFragment, whose
 * __typename picks which of its four kinds is read; the others stay null, as does every kind for a
 * type the query does not name. Story packs go to CardJsonAdapter; video, poll and quiz packs read
 * their own fields here, then their pack fields through AfcPackFragmentAdapter.
 */
object PackItemAdapter : Adapter<PackItem> {

    private val typenameField = listOf("__typename")
    private val videoFields = listOf("__typename", "videoId")
    private val pollFields = listOf("__typename", "pollId")
    private val quizFields = listOf("__typename", "quiz")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PackItem {
        val typename = readTypename(reader, customScalarAdapters)
        reader.rewind()
        val unionTypename = readTypename(reader, customScalarAdapters)
        var story: OnAfcStoryPack? = null
        var video: OnAfcVideoPack? = null
        var poll: OnAfcPollPack? = null
        var quiz: OnAfcQuizPack? = null
        when (unionTypename) {
            "AfcStoryPack" -> {
                reader.rewind()
                story = OnAfcStoryPack(unionTypename, CardJsonAdapter.fromJson(reader, customScalarAdapters))
            }
            "AfcVideoPack" -> {
                reader.rewind()
                video = OnAfcVideoPack(unionTypename, readVideoPack(reader, customScalarAdapters))
            }
            "AfcPollPack" -> {
                reader.rewind()
                poll = OnAfcPollPack(unionTypename, readPollPack(reader, customScalarAdapters))
            }
            "AfcQuizPack" -> {
                reader.rewind()
                quiz = OnAfcQuizPack(unionTypename, readQuizPack(reader, customScalarAdapters))
            }
        }
        return PackItem(typename, PackFragment(unionTypename, story, video, poll, quiz))
    }

    /**
     * Writes the pack's __typename: the pack kinds' fragments have no writer in the tree (their
     * adapters only read), and nothing writes a feed back out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PackItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
        var typename: String? = null
        while (reader.selectName(typenameField) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        return typename ?: missingField(reader, "__typename")
    }

    /** "fragment AfcVideoPackFragment on AfcVideoPack { __typename ...AfcPackFragment videoId }" */
    private fun readVideoPack(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcVideoPackFragment {
        var typename: String? = null
        var videoId: String? = null
        while (true) {
            when (reader.selectName(videoFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> videoId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val pack = AfcPackFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AfcVideoPackFragment(typename ?: missingField(reader, "__typename"), videoId, pack)
    }

    /** "fragment AfcPollPackFragment on AfcPollPack { __typename ...AfcPackFragment pollId }" */
    private fun readPollPack(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcPollPackFragment {
        var typename: String? = null
        var pollId: Int? = null
        while (true) {
            when (reader.selectName(pollFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> pollId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val pack = AfcPackFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AfcPollPackFragment(typename ?: missingField(reader, "__typename"), pollId, pack)
    }

    /**
     * "fragment AfcQuizPackFragment on AfcQuizPack { __typename ...AfcPackFragment quiz: quizData
     * { __typename ...AfcQuizDataFragment } }": the quiz data's fields are read by ContentAdapter.
     */
    private fun readQuizPack(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcQuizPackFragment {
        var typename: String? = null
        var quiz: QuizNode? = null
        while (true) {
            when (reader.selectName(quizFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> quiz = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull()
                    null
                } else {
                    readQuizNode(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        reader.rewind()
        val pack = AfcPackFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AfcQuizPackFragment(typename ?: missingField(reader, "__typename"), quiz, pack)
    }

    private fun readQuizNode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuizNode {
        reader.beginObject()
        val typename = readTypename(reader, customScalarAdapters)
        reader.rewind()
        val data = ContentAdapter.parseContent(reader, customScalarAdapters)
        reader.endObject()
        return QuizNode(typename, data)
    }
}
