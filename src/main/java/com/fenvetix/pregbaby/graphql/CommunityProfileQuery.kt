/*
 * Describes one GraphQL query that fetches a user's profile with their group memberships, the
 * birth club groups for a month and year, and a page of popular groups, and turns the JSON reply
 * into immutable Kotlin objects. The query object carries three variables and serializes them into
 * the request body alongside the query text. It parses the response through the library's response
 * parser. Parsing walks downward: Data reads three optional objects, each of those reads a
 * typename and a list, and every list item reads a typename and then a fragment from the same JSON
 * object. Each class keeps a private RESPONSE_FIELDS array whose indices must match both its
 * reader and its marshaller.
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
import com.fenvetix.pregbaby.graphql.fragment.GroupInfoFragment
import com.fenvetix.pregbaby.graphql.fragment.UserGroupMembershipFragment
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CommunityProfileQuery(
  val globalUserId: String,
  val month: Int,
  val year: Int
) : Query<CommunityProfileQuery.Data, CommunityProfileQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization, and because it is declared in the body rather than the
   * constructor it also stays out of the data class equals, hashCode, copy and toString.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, keyed by the exact variable names declared in QUERY_DOCUMENT,
    // with month and year kept as boxed Ints.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["globalUserId"] = globalUserId
      result["month"] = month
      result["year"] = year
      return result
    }

    // Writes the same three values as typed JSON input for the request body; renaming or adding a
    // variable means changing valueMap, this writer and the query text together, or the request
    // names a variable the document does not declare.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("globalUserId", globalUserId)
      writer.writeInt("month", month)
      writer.writeInt("year", year)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Both short overloads pass autoPersistQueries false and withQueryDocument true, so their body
   * always carries the full query text; only the three-argument overload below lets a caller
   * choose those flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data serves as both the parsed and the exposed type, so nothing is wrapped and a null stays
   * null.
   */
  override fun wrapData(
    data: Data?
  ): Data? = data

  /**
   * Root mapper for parsing: it turns the reader positioned on the response's data object into
   * Data through Data's invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * Returns the single instance held in the transient field, so valueMap and marshaller always
   * read this query's constructor values.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload, so all
   * four parse variants end in SimpleOperationResponseParser; the two single-argument ones use
   * ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the reply; each of the three properties is null when the response holds null for that
   * field.
   */
  data class Data(
    val userProfile: UserProfile?,
    val birthclubs: Birthclubs?,
    val popularGroups: PopularGroups?
  ) : Operation.Data {
    // Writes the fields in RESPONSE_FIELDS order, handing a null marshaller to the writer for an
    // absent child.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], userProfile?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], birthclubs?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], popularGroups?.marshaller())
    }

    companion object {
      /**
       * Arguments given as maps of kind Variable are resolved by name from variables(), while
       * pagination, search and sort are fixed literals. The third entry's response name is the
       * alias popularGroups and its field name is groups, so the JSON key read is popularGroups.
       * Reordering this array breaks the index-based reads and writes below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userProfile", "userProfile", mapOf<String, Any?>("globalUserId" to
            mapOf<String, Any?>("kind" to "Variable", "variableName" to "globalUserId")), true, null),
        ResponseField.forObject("birthclubs", "birthclubs", mapOf<String, Any?>("month" to
            mapOf<String, Any?>("kind" to "Variable", "variableName" to "month"), "year" to
            mapOf<String, Any?>("kind" to "Variable", "variableName" to "year"), "pagination" to
            mapOf<String, Any?>("page" to "1", "limit" to "1")), true, null),
        ResponseField.forObject("popularGroups", "groups", mapOf<String, Any?>("pagination" to
            mapOf<String, Any?>("page" to "1", "limit" to "10"), "search" to null, "sort" to "popularity"),
            true, null)
      )

      /**
       * Mapper() and invoke build the same result; Mapper only wraps invoke for code that needs a
       * ResponseFieldMapper object, and every nested class follows the same pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }

      /**
       * Reads the three objects by index through the receiver-scoped reader; each lambda gets its
       * own reader positioned inside that object.
       */
      operator fun invoke(reader: ResponseReader): Data =
          with(reader) {
          val userProfile = readObject<UserProfile>(RESPONSE_FIELDS[0]) { reader ->
              UserProfile(reader)
          }
          val birthclubs = readObject<Birthclubs>(RESPONSE_FIELDS[1]) { reader ->
              Birthclubs(reader)
          }
          val popularGroups = readObject<PopularGroups>(RESPONSE_FIELDS[2]) { reader ->
              PopularGroups(reader)
          }
          CommunityProfileQuery.Data(
              userProfile = userProfile,
              birthclubs = birthclubs,
              popularGroups = popularGroups
          )
      }
    }
  }

  /**
   * __typename defaults to User, but invoke always passes the value read from the response.
   */
  data class UserProfile(
    val __typename: String = "User",
    val groups: List<Group>?,
    val screenName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null groups list is written as null; a non-null list writes each Group through that
      // Group's own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], groups) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
      writer.writeString(RESPONSE_FIELDS[2], screenName)
    }

    companion object {
      /**
       * Only __typename is declared non-optional here; groups and screenName are optional,
       * matching their nullable properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("groups", "groups", null, true, null),
        ResponseField.forString("screenName", "screenName", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<UserProfile> = ResponseFieldMapper {
        invoke(it)
      }

      /**
       * Because of the !! on __typename, a reply without it throws a NullPointerException. The
       * groups list itself may be null, but a null element inside it also throws through it!!.
       */
      operator fun invoke(reader: ResponseReader): UserProfile = with(reader) {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val groups = readList<Group>(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Group> { reader -> Group(reader) }
          }?.map { it!! }
          val screenName = readString(RESPONSE_FIELDS[2])
          CommunityProfileQuery.UserProfile(
              __typename = __typename,
              groups = groups,
              screenName = screenName
          )
      }
    }
  }

  /**
   * Holds one membership entry; its data lives entirely in the UserGroupMembershipFragment inside
   * fragments.
   */
  data class Group(
    val __typename: String = "UserGroupMembership",
    val fragments: Fragments
  ) {
    /**
     * The fragment marshaller writes into the same writer, so its fields land beside __typename in
     * one JSON object, the mirror of how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val userGroupMembershipFragment: UserGroupMembershipFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userGroupMembershipFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments =
            with(reader) {
              // readFragment takes the fragment from the same object the Group reader is on; the
              // !! means a missing or null fragment throws instead of producing a Fragments.
              val userGroupMembershipFragment =
                  readFragment<UserGroupMembershipFragment>(RESPONSE_FIELDS[0]) { reader ->
                      UserGroupMembershipFragment(reader)
                  }!!
              Fragments(
                  userGroupMembershipFragment =
                      userGroupMembershipFragment
              )
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper {
        invoke(it)
      }

      /**
       * Reads __typename and then hands the very same reader to Fragments.invoke, so the
       * fragment's fields are expected at this object's level, not in a nested object.
       */
      operator fun invoke(reader: ResponseReader): Group = with(reader) {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.invoke(reader)
          CommunityProfileQuery.Group(
              __typename = __typename,
              fragments = fragments
          )
      }
    }
  }

  /**
   * Holds the groups returned for the requested month and year, which the query asks for with page
   * 1 and limit 1.
   */
  data class Birthclubs(
    val __typename: String = "GroupsInfo",
    val groups: List<Group1>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], groups) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("groups", "groups", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Birthclubs> = ResponseFieldMapper {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Birthclubs = with(reader) {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Items are Group1, which carries GroupInfoFragment rather than the membership fragment,
          // so they parse through their own class and not through Group.
          val groups = readList<Group1>(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Group1> { reader -> Group1(reader) }
          }?.map { it!! }
          CommunityProfileQuery.Birthclubs(
              __typename = __typename,
              groups = groups
          )
      }
    }
  }

  data class Group1(
    val __typename: String = "GroupInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val groupInfoFragment: GroupInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(groupInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments =
            with(reader) {
              // As in Group, the !! turns a null GroupInfoFragment into a NullPointerException
              // while parsing.
              val groupInfoFragment = readFragment<GroupInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                  GroupInfoFragment(reader)
              }!!
              Fragments(groupInfoFragment = groupInfoFragment)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Group1> = ResponseFieldMapper {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Group1 = with(reader) {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.invoke(reader)
          CommunityProfileQuery.Group1(
              __typename = __typename,
              fragments = fragments
          )
      }
    }
  }

  /**
   * Filled from the aliased groups field, requested as page 1 with limit 10, sorted by popularity,
   * with a null search.
   */
  data class PopularGroups(
    val __typename: String = "GroupsInfo",
    val groups: List<Group2>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], groups) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("groups", "groups", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<PopularGroups> = ResponseFieldMapper {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): PopularGroups = with(reader) {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val groups = readList<Group2>(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Group2> { reader -> Group2(reader) }
          }?.map { it!! }
          CommunityProfileQuery.PopularGroups(
              __typename = __typename,
              groups = groups
          )
      }
    }
  }

  /**
   * Matches Group1 field for field, but each list in the query has its own type, so changes to one
   * must be repeated in the other.
   */
  data class Group2(
    val __typename: String = "GroupInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val groupInfoFragment: GroupInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(groupInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments =
            with(reader) {
              val groupInfoFragment = readFragment<GroupInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                  GroupInfoFragment(reader)
              }!!
              Fragments(groupInfoFragment = groupInfoFragment)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Group2> = ResponseFieldMapper {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Group2 = with(reader) {
          // Reads the typename and the fragment at one reader level, the same way Group and Group1
          // do.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.invoke(reader)
          CommunityProfileQuery.Group2(
              __typename = __typename,
              fragments = fragments
          )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "bd56d87acfe13287497f88c5e2bc26874cb0a17bebdafc27c39a46a596014e3f"

    /**
     * The raw string uses ${'$'} to put a literal dollar sign before each GraphQL variable;
     * trimIndent and then QueryDocumentMinifier.minify shrink the text once, when the companion is
     * initialized. The document defines every fragment the query spreads, including GroupFragment
     * and ImageFragment, which are only spread from inside other fragments.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query communityProfile(${'$'}globalUserId: String!, ${'$'}month: Int!, ${'$'}year: Int!) {
          userProfile(globalUserId: ${'$'}globalUserId) {
            __typename
            groups {
              __typename
              ...UserGroupMembershipFragment
            }
            screenName
          }
          birthclubs(month: ${'$'}month, year: ${'$'}year, pagination: {page: 1, limit: 1}) {
            __typename
            groups {
              __typename
              ...GroupInfoFragment
            }
          }
          popularGroups: groups(pagination: {page: 1, limit: 10}, search: null, sort: popularity) {
            __typename
            groups {
              __typename
              ...GroupInfoFragment
            }
          }
        }
        fragment UserGroupMembershipFragment on UserGroupMembership {
          __typename
          group {
            __typename
            ...GroupFragment
          }
          status
        }
        fragment GroupFragment on Group {
          __typename
          id
          url
          title
          memberCount
          lastActivityDate
          images {
            __typename
            ...ImageFragment
          }
        }
        fragment ImageFragment on Image {
          __typename
          imageUrl
        }
        fragment GroupInfoFragment on GroupInfo {
          __typename
          id
          url
          title
          memberCount
          lastActivityDate
          images {
            __typename
            ...ImageFragment
          }
        }
        """.trimIndent())

    /**
     * The returned name is the same communityProfile that names the query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "communityProfile"
    }
  }
}
