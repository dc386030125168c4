/*
 * Sends a vote for one poll answer as an Apollo GraphQL mutation and turns the server's reply into
 * typed Kotlin objects. The mutation supplies its query text, operation id, name and the single
 * answerId variable to OperationRequestBodyComposer. SimpleOperationResponseParser reads the reply
 * through responseFieldMapper, descending from Data to ExpertPollVote, then to ContentPage and
 * ExpertPoll and their Fragments classes. Each level's FIELDS array names the response keys that
 * its invoke reads and its marshaller writes, so both must change together with the query
 * document.
 */
package com.fenvetix.pregbaby.graphql.poll

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * answerId is the only constructor property, so data-class equality, hashCode and copy depend on
 * it alone; the variables object below is rebuilt from it for each instance.
 */
data class ExpertPollVoteMutation(
  val answerId: Int
) : Mutation<ExpertPollVoteMutation.Data, ExpertPollVoteMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing enters the response tree here, and Data.invoke builds every nested level from the same
   * ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader -> Data.invoke(responseReader) }

  /**
   * Passing false and true, in the order of the three-argument overload below, means automatic
   * persisted queries are off and the full query text is sent with the request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Both default parse overloads use ScalarTypeAdapters.DEFAULT, which is enough because this
   * operation only uses the built-in Int and String scalars.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wrapping the bytes in an okio Buffer sends byte input through the BufferedSource overload, so
   * one parser handles both input forms.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "answerId" must match the $answerId variable declared in QUERY_DOCUMENT, and the
    // marshaller below must write the same name.
    override fun valueMap(): Map<String, Any> = mapOf("answerId" to answerId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // It is written with writeInt because the document declares the variable as a non-null Int.
      it.writeInt("answerId", answerId)
    }
  }

  data class Data(
    val expertPollVote: ExpertPollVote?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(FIELDS[0], expertPollVote?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map points at the answerId variable by name instead of a literal value, and
       * the field is marked nullable, matching the nullable expertPollVote property.
       */
      private val FIELDS = arrayOf(
          ResponseField.forObject("expertPollVote", "expertPollVote", mapOf<String, Any>(
              "input" to mapOf<String, Any>(
                  "expertPollAnswerId" to mapOf<String, Any>(
                      "kind" to "Variable",
                      "variableName" to "answerId"
                  )
              )), true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
        invoke(it)
      }

      /**
       * A null expertPollVote in the response gives a Data whose expertPollVote is null; a
       * non-null object is built by ExpertPollVote.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          expertPollVote = reader.readObject(FIELDS[0]) { reader ->
            ExpertPollVote.invoke(reader)
          }
      )
    }
  }

  data class ExpertPollVote(
    val __typename: String = "ExpertPollVotePayload",
    val contentPage: ContentPage?,
    val expertPoll: ExpertPoll?
  ) {
    /**
     * Fields are written in FIELDS order; a null child passes a null marshaller to writeObject.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], contentPage?.marshaller())
        writer.writeObject(FIELDS[2], expertPoll?.marshaller())
      }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("contentPage", "contentPage", null, true, null),
          ResponseField.forObject("expertPoll", "expertPoll", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<ExpertPollVote> = ResponseFieldMapper<ExpertPollVote> {
        invoke(it)
      }

      /**
       * __typename is declared non-null and read with !!, so a reply without it throws here. The
       * constructor default only applies when the class is built by hand, because invoke always
       * passes the value that was read.
       */
      operator fun invoke(reader: ResponseReader): ExpertPollVote = ExpertPollVote(
          __typename = reader.readString(FIELDS[0])!!,
          contentPage = reader.readObject(FIELDS[1]) { reader ->
            ContentPage.invoke(reader)
          },
          expertPoll = reader.readObject(FIELDS[2]) { reader ->
            ExpertPoll.invoke(reader)
          }
      )
    }
  }

  data class ContentPage(
    val __typename: String = "ContentPageData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The fragment marshaller writes into this same writer, so the fragment's fields are
        // written at the contentPage level rather than nested under a separate key.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ContentPage> = ResponseFieldMapper<ContentPage> {
        invoke(it)
      }

      /**
       * Fragments.invoke receives this reader unchanged, so PollContentPage reads its fields from
       * the same contentPage object.
       */
      operator fun invoke(reader: ResponseReader): ContentPage = ContentPage(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }

    data class Fragments(
      val pollContentPage: PollContentPage
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(pollContentPage.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
          invoke(it)
        }

        /**
         * The !! makes a null fragment result throw, which keeps pollContentPage non-null for
         * callers.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            pollContentPage = reader.readFragment(FIELDS[0]) { reader ->
              PollContentPage.invoke(reader)
            }!!
        )
      }
    }
  }

  data class ExpertPoll(
    val __typename: String = "ExpertPoll",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // As in ContentPage, the ExpertPollData fields are written into the expertPoll object
        // itself.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ExpertPoll> = ResponseFieldMapper<ExpertPoll> {
        invoke(it)
      }

      /**
       * This mirrors ContentPage.invoke: a missing __typename throws, and the fragment is read
       * from the same object.
       */
      operator fun invoke(reader: ResponseReader): ExpertPoll = ExpertPoll(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }

    data class Fragments(
      val expertPollData: ExpertPollData
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(expertPollData.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
          invoke(it)
        }

        /**
         * A null ExpertPollData result throws here, so expertPollData is never null once parsing
         * succeeds.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            expertPollData = reader.readFragment(FIELDS[0]) { reader ->
              ExpertPollData.invoke(reader)
            }!!
        )
      }
    }
  }

  companion object {
    /**
     * operationId() returns this constant, and it is handed to the request composer along with the
     * query document.
     */
    const val OPERATION_ID: String = "bca0b598dffc76dbfa061778fa5885a394e1bc1cc01937cfddb049df475d3e08"
    /**
     * The \$ escapes keep Kotlin from treating $answerId as a string template, so the variable
     * reaches the server as written. Both fragment definitions are included so the document is
     * complete. Minifying removes the layout whitespace before sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation expertPollVote(\$answerId: Int!) {\n" +
        "  expertPollVote(input: {expertPollAnswerId: \$answerId}) {\n" +
        "    __typename\n" +
        "    contentPage {\n" +
        "      __typename\n" +
        "      ...PollContentPage\n" +
        "    }\n" +
        "    expertPoll {\n" +
        "      __typename\n" +
        "      ...ExpertPollData\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment PollContentPage on ContentPageData {\n" +
        "  __typename\n" +
        "  title\n" +
        "  body\n" +
        "  urlMappings {\n" +
        "    __typename\n" +
        "    incomingUrl\n" +
        "  }\n" +
        "}\n" +
        "fragment ExpertPollData on ExpertPoll {\n" +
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
        "}")
    /**
     * The name "expertPollVote" matches the operation name declared at the start of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "expertPollVote"
    }
  }
}
