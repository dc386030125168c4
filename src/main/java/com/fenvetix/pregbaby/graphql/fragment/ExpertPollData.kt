/*
 * Converts an ExpertPoll GraphQL response object, with its nested list of answers, into Kotlin
 * values and writes those values back out. Each class keeps a private FIELDS array that both its
 * marshaller and its reading invoke index by position, so the array order, the write order and the
 * read order must match. Reading the poll reads each list item through Answer's invoke, and
 * writing it calls each Answer's own marshaller. FRAGMENT_DEFINITION holds the query text that
 * selects these same fields.
 */
package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ExpertPollData(
  val __typename: String = "ExpertPoll",
  val id: Int,
  val answers: List<Answer>?,
  val questionText: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeInt(FIELDS[1], id)
      // When answers is null, the lambda's safe call writes no items, so a null list is passed
      // through rather than an empty one.
      writer.writeList(FIELDS[2], answers) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
      writer.writeString(FIELDS[3], questionText)
    }
  }

  data class Answer(
    val __typename: String = "ExpertPollAnswer",
    val id: Int,
    val answer: String?,
    val count: Int?,
    val sortOrder: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Answer.FIELDS[0], __typename)
        writer.writeInt(Answer.FIELDS[1], id)
        writer.writeString(Answer.FIELDS[2], answer)
        writer.writeInt(Answer.FIELDS[3], count)
        writer.writeInt(Answer.FIELDS[4], sortOrder)
      }
    }

    companion object {
      /**
       * The fourth argument marks a field optional; only __typename and id are non-optional here,
       * and those are the two read with a non-null assertion.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("id", "id", null, false, null),
        ResponseField.forString("answer", "answer", null, true, null),
        ResponseField.forInt("count", "count", null, true, null),
        ResponseField.forInt("sortOrder", "sortOrder", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Answer> {
        // Wraps the companion invoke so that Apollo can build an Answer from a reader.
        return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
      }

      operator fun invoke(reader: ResponseReader): Answer {
        // A missing __typename or id throws here instead of producing a partly filled Answer.
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readInt(FIELDS[1])!!
        val answer = reader.readString(FIELDS[2])
        val count = reader.readInt(FIELDS[3])
        val sortOrder = reader.readInt(FIELDS[4])
        return Answer(
          __typename = __typename,
          id = id,
          answer = answer,
          count = count,
          sortOrder = sortOrder
        )
      }
    }
  }

  companion object {
    /**
     * The selection here must name the same fields as both FIELDS arrays, or reads will find no
     * data for the missing ones.
     */
    val FRAGMENT_DEFINITION: String = "fragment ExpertPollData on ExpertPoll {\n" +
        "  __typename\n" +
        "  id\n" +
        "  answers {\n" +
        "    __typename\n" +
        "    id\n" +
        "    answer\n" +
        "    count\n" +
        "    sortOrder\n" +
        "  }\n" +
        "  questionText\n" +
        "}"

    /**
     * Positions 0 to 3 must stay in step with the writes in marshaller and the reads in invoke
     * below.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forList("answers", "answers", null, true, null),
      ResponseField.forString("questionText", "questionText", null, true, null)
    )

    fun Mapper(): ResponseFieldMapper<ExpertPollData> {
      return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
    }

    operator fun invoke(reader: ResponseReader): ExpertPollData {
      val __typename = reader.readString(FIELDS[0])!!
      // As with Answer, a missing __typename or id throws at this point.
      val id = reader.readInt(FIELDS[1])!!
      // Every list item must be present; a null entry fails the read.
      val answers = reader.readList<Answer>(FIELDS[2]) { listItemReader ->
        listItemReader.readObject<Answer> { objectReader -> Answer(objectReader) }
      }?.map { it!! }
      // A missing questionText simply stays null, since that field is marked optional.
      val questionText = reader.readString(FIELDS[3])
      return ExpertPollData(
        __typename = __typename,
        id = id,
        answers = answers,
        questionText = questionText
      )
    }
  }
}
