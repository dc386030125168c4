/*
 * fromJson calls neither beginObject nor endObject, so its caller must have positioned the reader
 * inside the answer object, and that reader must support rewind for the second pass.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads one quiz answer ("answers { __typename ...AfcQuizAnswerFragment }", AfcHomeFeedAllQuery) for
 * QuestionAdapter: its __typename, then the object again (rewound) as the AfcQuizAnswerFragment
 * "{ text description navigation }"; a navigation the app doesn't know reads as UNKNOWN__.
 */
object AnswerAdapter : Adapter<Answer3> {

    private val typenameField = listOf("__typename")
    private val answerFields = listOf("text", "description", "navigation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Answer3 {
        var typename: String? = null
        // This pass looks only for __typename and stops at the first result from selectName other
        // than 0.
        while (reader.selectName(typenameField) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewinding returns to the object's start, so fields sent before __typename are still
        // seen; without it, text or navigation placed first would be missed.
        reader.rewind()
        var text: String? = null
        var description: String? = null
        var navigation: QuizNavigation? = null
        while (true) {
            when (reader.selectName(answerFields)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    val raw = reader.nextString()
                    // The raw string is compared with each rawValue; a value matching none becomes
                    // UNKNOWN__ instead of failing, while an absent navigation still goes to
                    // missingField.
                    navigation = QuizNavigation.values().firstOrNull { it.rawValue == raw } ?: QuizNavigation.UNKNOWN__
                }
                else -> break
            }
        }
        return Answer3(
            typename ?: missingField(reader, "__typename"),
            AfcQuizAnswerFragment(
                text ?: missingField(reader, "text"),
                description,
                navigation ?: missingField(reader, "navigation"),
            ),
        )
    }

    /** Writes the answer's __typename: nothing writes a feed back out. */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Answer3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
}
