/*
 * Describes one GraphQL query that fetches an expert poll by integer id, together with its content
 * page, and turns the JSON reply into typed Kotlin objects. The query object supplies the minified
 * document, a fixed operation id and a variables object carrying pollId, and the request body is
 * composed from these. On reply, SimpleOperationResponseParser calls responseFieldMapper, which
 * builds Data, then ExpertPoll, then ContentPage and ExpertPoll1, each reading its fields by index
 * from its own FIELDS array. Marshallers write the same objects back in the same field order, and
 * the two fragment types read and write the nested poll and page fields.
 */
package com.fenvetix.pregbaby.graphql.poll

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenvetix.pregbaby.graphql.fragment.ExpertPollData
import com.fenvetix.pregbaby.graphql.fragment.PollContentPage
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * pollId is the only input, so as a data class two queries with the same pollId compare equal.
 */
data class ExpertPollQuery(
  val pollId: Int
) : Query<ExpertPollQuery.Data, ExpertPollQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips the anonymous variables object, which holds a
   * reference back to this query.
   */
  @field:Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call builds a fresh one-entry map; the key must match both $pollId in QUERY_DOCUMENT
    // and the variableName in Data.FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["pollId"] = this@ExpertPollQuery.pollId
    }

    // Writes pollId as an Int, matching the Int! type the query declares for the variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("pollId", this@ExpertPollQuery.pollId)
    }
  }

  /**
   * The parser reads the JSON and builds Data through responseFieldMapper, so every other parse
   * overload ends up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never asks for persisted-query handling.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload where the caller picks both flags; the other two fix them at false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data is returned unchanged, with no wrapping step.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here: the reader is positioned at the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * expertPoll is null when the reply holds null for it, since its field is declared nullable.
   */
  data class Data(val expertPoll: ExpertPoll?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], expertPoll?.marshaller())
    }

    companion object {
      /**
       * The argument map builds the input object from the pollId variable, so pollId = 7 is sent
       * as expertPoll(input: {id: 7}).
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("expertPoll", "expertPoll",
              mapOf(Pair("input",
              mapOf(Pair("id", mapOf(Pair("kind", "Variable"), Pair("variableName",
              "pollId")))))), true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }

      /**
       * readObject yields null for a null field; otherwise it hands the nested reader to
       * ExpertPoll.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<ExpertPoll>(FIELDS[0]) {
            ExpertPoll.invoke(it)
          }
      )
    }
  }

  /**
   * Payload object holding an optional content page and an optional poll.
   */
  data class ExpertPoll(
    val __typename: String = "ExpertPollQueryPayload",
    val contentPage: ContentPage?,
    val expertPoll: ExpertPoll1?
  ) {
    /**
     * Writes fields in the same order as FIELDS, matching how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], contentPage?.marshaller())
      writer.writeObject(FIELDS[2], expertPoll?.marshaller())
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("contentPage", "contentPage", null, true, null),
          ResponseField.forObject("expertPoll", "expertPoll", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<ExpertPoll> = ResponseFieldMapper {
        ExpertPoll.invoke(it)
      }

      /**
       * The !! throws NullPointerException if __typename is missing or null, so a reply without it
       * fails to parse.
       */
      operator fun invoke(reader: ResponseReader): ExpertPoll = ExpertPoll(
          reader.readString(FIELDS[0])!!, reader.readObject<ContentPage>(FIELDS[1]) {
        ContentPage.invoke(it)
      }, reader.readObject<ExpertPoll1>(FIELDS[2]) {
        ExpertPoll1.invoke(it)
      })
    }
  }

  /**
   * Holds the content page's __typename plus the PollContentPage fragment read from the same JSON
   * object.
   */
  data class ContentPage(
    val __typename: String = "ContentPageData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // Fragment fields go straight into the same writer, beside __typename rather than nested
      // under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ContentPage> = ResponseFieldMapper {
        ContentPage.invoke(it)
      }

      /**
       * Fragments is built from the same reader, so the fragment's fields are read from the object
       * that holds __typename.
       */
      operator fun invoke(reader: ResponseReader): ContentPage = ContentPage(
          reader.readString(FIELDS[0])!!,
          Fragments.invoke(reader)
      )
    }

    data class Fragments(val pollContentPage: PollContentPage) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pollContentPage.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }

        /**
         * The !! turns a null fragment result into a NullPointerException instead of a Fragments
         * holding null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                reader.readFragment<PollContentPage>(FIELDS[0]) {
          PollContentPage.invoke(it)
        }!!)
      }
    }
  }

  /**
   * The poll itself, with its fields supplied by the ExpertPollData fragment.
   */
  data class ExpertPoll1(
    val __typename: String = "ExpertPoll",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // As in ContentPage, the fragment's fields are written at the same level as __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ExpertPoll1> = ResponseFieldMapper {
        ExpertPoll1.invoke(it)
      }

      /**
       * Reads __typename, then hands the same reader to Fragments for the poll's remaining fields.
       */
      operator fun invoke(reader: ResponseReader): ExpertPoll1 = ExpertPoll1(
          reader.readString(FIELDS[0])!!,
          Fragments.invoke(reader)
      )
    }

    data class Fragments(val expertPollData: ExpertPollData) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(expertPollData.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }

        /**
         * Same rule as ContentPage.Fragments: a null ExpertPollData makes the !! throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                reader.readFragment<ExpertPollData>(FIELDS[0]) {
          ExpertPollData.invoke(it)
        }!!)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it is treated as an opaque string.
     */
    const val OPERATION_ID: String =
        "c7da336324da09c105f4332047dca33ad48756d6f4854e7fe0c048c840661012"

    /**
     * Minified once when the class loads; the text carries both fragment definitions, so every
     * fragment spread has a matching definition in the same request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query expertPoll(\$pollId: Int!) {\n  expertPoll(input: {id: \$pollId}) {\n    __typename\n   " +
            " contentPage {\n      __typename\n      ...PollContentPage\n    }\n    expertPoll {\n   " +
            "   __typename\n      ...ExpertPollData\n    }\n  }\n}\nfragment PollContentPage on ContentPageData {" +
            "\n  __typename\n  title\n  body\n  urlMappings {\n    __typename\n    incomingUrl\n  }\n}\nfragment " +
            "ExpertPollData on ExpertPoll {\n  __typename\n  id\n  answers {\n    __typename\n    id\n    answer" +
            "\n    count\n    sortOrder\n  }\n  questionText\n}"
    )

    /**
     * Returns "expertPoll", the same name that the query document declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "expertPoll"
    }
  }
}
