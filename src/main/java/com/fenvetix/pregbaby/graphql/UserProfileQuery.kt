/*
 * Defines an Apollo GraphQL query that fetches one user's profile, looked up by a global user id,
 * and maps the JSON response into typed Kotlin objects. The query class supplies the request
 * document, its single variable and the request body through OperationRequestBodyComposer.
 * Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data; Data then reads UserProfile, which reads each Group along with its membership fragment. In
 * every nested type, the FIELDS array order must match both the reads in invoke and the writes in
 * marshaller, because marshallers write the objects back in the same shape.
 */
package com.fenvetix.pregbaby.graphql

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
import com.fenvetix.pregbaby.graphql.fragment.UserGroupMembershipFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RemoveExplicitTypeArguments", "ObjectPropertyName", "RemoveEmptyPrimaryConstructor", "FunctionName",
    "PropertyName", "MemberVisibilityCanBePrivate", "SpellCheckingInspection", "PrivatePropertyName",
    "unused")
/**
 * globalUserId is the only state, and it feeds the query variable. Data appears twice in the type
 * parameters because wrapData returns the parsed data unchanged.
 */
data class UserProfileQuery(
  val globalUserId: String
) : Query<UserProfileQuery.Data, UserProfileQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $globalUserId variable declared as String! in QUERY_DOCUMENT,
    // otherwise the server rejects the variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("globalUserId", globalUserId)
    }

    // Holds the same single entry that marshaller writes, so a new variable has to be added in
    // both places.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("globalUserId", globalUserId)
    }
  }

  /**
   * Composes a body that carries the full query text and does not use automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends up here, defaulting the adapters or wrapping the bytes in a
   * Buffer first.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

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

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the data unchanged, with no wrapping step.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val userProfile: UserProfile?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], userProfile?.marshaller())
    }

    companion object {
      /**
       * This argument map marks globalUserId as a Variable reference, so its value comes from the
       * operation variables rather than from a literal. The true flag makes userProfile optional,
       * which means it may be null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userProfile", "userProfile", mapOf<String, Any>(
            "globalUserId" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "globalUserId"
                                            )
                                            ), true, null)

      )

      /**
       * readObject yields null when the JSON field is null, and Data then holds a null
       * userProfile.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
	userProfile = reader.readObject(FIELDS[0]) {
            UserProfile(it)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }

    }
  }

  data class UserProfile(
    val `__typename`: String = "User",
    val groups: List<Group>?,
    val screenName: String?
  ) {
    /**
     * Writes the fields in FIELDS order. A null groups list is written as null, and each non-null
     * group delegates to its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], `__typename`)
      writer.writeList(FIELDS[1], groups) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeString(FIELDS[2], screenName)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("groups", "groups", null, true, null),
        ResponseField.forString("screenName", "screenName", null, true, null)
      )

      /**
       * __typename is asserted non-null because its field is declared required. The groups list
       * itself may be null, but each item is forced with !!, so a null entry inside the list
       * throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): UserProfile = UserProfile(
	`__typename` = reader.readString(FIELDS[0])!!,
	groups = reader.readList<Group>(FIELDS[1]) {
        it.readObject<Group>() {
            Group(it)
        }
      }?.map { it!! }
	,
	screenName = reader.readString(FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<UserProfile> = ResponseFieldMapper { reader ->
        UserProfile(reader)
      }

    }
  }

  data class Group(
    val `__typename`: String = "UserGroupMembership",
    val fragments: Fragments
  ) {
    /**
     * The fragment fields go into the same writer right after __typename, which flattens them into
     * this group's object instead of nesting them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], `__typename`)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as the group, so the fragment's fields are taken from
       * the group's own JSON object.
       */
      operator fun invoke(reader: ResponseReader): Group = Group(
	`__typename` = reader.readString(FIELDS[0])!!,
	fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper { reader ->
        Group(reader)
      }

    }

    data class Fragments(
      val userGroupMembershipFragment: UserGroupMembershipFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userGroupMembershipFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws NullPointerException whenever readFragment returns null for this group.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
	  userGroupMembershipFragment = reader.readFragment(FIELDS[0]) {
            UserGroupMembershipFragment(it)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }

      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "dc0c720847d5c782af436e39eca0d14858de9030ecb155d511dc0e4ff114291f"

    /**
     * The document is minified once, when the companion object initializes. trimMargin strips the
     * leading | characters, and ${'$'} produces a literal dollar sign that Kotlin would otherwise
     * read as a template. All three fragments spread in the query are defined here so the server
     * can resolve them.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query userProfile(${'$'}globalUserId: String!) {
      |  userProfile(globalUserId: ${'$'}globalUserId) {
      |    __typename
      |    groups {
      |      __typename
      |      ...UserGroupMembershipFragment
      |    }
      |    screenName
      |  }
      |}
      |fragment UserGroupMembershipFragment on UserGroupMembership {
      |  __typename
      |  group {
      |    __typename
      |    ...GroupFragment
      |  }
      |  status
      |}
      |fragment GroupFragment on Group {
      |  __typename
      |  id
      |  url
      |  title
      |  memberCount
      |  lastActivityDate
      |  images {
      |    __typename
      |    ...ImageFragment
      |  }
      |}
      |fragment ImageFragment on Image {
      |  __typename
      |  imageUrl
      |}
      """.trimMargin()
    )

    /**
     * Returns userProfile, the same operation name used after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "userProfile"
    }
  }
}
