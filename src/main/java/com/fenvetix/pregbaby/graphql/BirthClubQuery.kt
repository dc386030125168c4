/*
 * Defines an Apollo GraphQL query that asks the server for birth clubs matching a given month and
 * year, and turns the JSON reply into typed Kotlin objects. The two integers go into the request
 * twice, once through `valueMap` and once through the input marshaller, and the request body
 * always carries the full query text. On the way back, `SimpleOperationResponseParser` calls
 * `responseFieldMapper`, and the reader then descends Data → Birthclubs → Group → Fragments →
 * `GroupInfoFragment`. Each level's marshaller walks that same tree in reverse to write the data
 * back out. Pagination is fixed at page 1 with limit 1 inside the document itself, so callers
 * control only month and year.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class BirthClubQuery(
    val month: Int,
    val year: Int
) : Query<BirthClubQuery.Data, BirthClubQuery.Data, Operation.Variables> {
    @Transient
    private val variablesValue: Operation.Variables = object : Operation.Variables() {
        // Keys must match the `$month` and `$year` names declared in `QUERY_DOCUMENT`; for month 5
        // and year 2024 the map is {"month": 5, "year": 2024}.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["month"] = month
            result["year"] = year
            return result
        }

        // Writes the same two values as `valueMap` under the same names, so the two must be
        // changed together.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeInt("month", month)
                writer.writeInt("year", year)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID


    /**
     * The other three parse overloads funnel into this one; the parser reads the JSON and builds
     * Data through `responseFieldMapper`.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so they can be read as a `BufferedSource` by the overload
     * above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query's data type and wrapped type are both Data, so no wrapping is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variablesValue

    /**
     * Entry point for reading the response: it hands the root reader to `Data.invoke`, which reads
     * the rest of the tree.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

    /**
     * Sends the full query text and turns automatic persisted queries off, the same as the
     * no-argument overload but with caller-supplied adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Lets the caller choose persisted-query behaviour; with `withQueryDocument` false the body
     * carries no query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * One entry of the `groups` list; its own data lives entirely in the fragment, with
     * `__typename` beside it.
     */
    data class Group(
        val __typename: String = "GroupInfo",
        val fragments: Fragments
    ) {
        /**
         * The fragment marshaller writes onto the same writer, so `__typename` and the fragment
         * fields end up in one JSON object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Group> {
                return ResponseFieldMapper { invoke(it) }
            }

            operator fun invoke(reader: ResponseReader): Group {
                // `__typename` is declared non-optional, and `!!` throws `NullPointerException` if
                // the reader returns null for it.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads from the same reader as `__typename`, so the fragment's fields come from
                // this same group object.
                val fragments = Fragments.invoke(reader)
                return Group(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val groupInfoFragment: GroupInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(groupInfoFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // `!!` turns a null fragment result into a `NullPointerException`, so every
                    // group must yield a `GroupInfoFragment`.
                    val groupInfoFragment = reader.readFragment<GroupInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                        GroupInfoFragment.invoke(reader)
                    }!!
                    return Fragments(
                        groupInfoFragment = groupInfoFragment
                    )
                }
            }
        }
    }

    /**
     * Root object of the query result; `groups` may be null because the list field is declared
     * optional.
     */
    data class Birthclubs(
        val __typename: String = "GroupsInfo",
        val groups: List<Group>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null `groups` is written as null; otherwise each group is written as a nested
                // object in order.
                writer.writeList(RESPONSE_FIELDS[1], groups) { value, writer ->
                    value?.forEach { value ->
                        writer.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList("groups", "groups", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Birthclubs> {
                return ResponseFieldMapper { invoke(it) }
            }

            operator fun invoke(reader: ResponseReader): Birthclubs {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // A missing or null list gives null `groups`, but `map { it!! }` throws on any
                // null element, e.g. [g1, null].
                val groups = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Group> { reader ->
                        Group.invoke(reader)
                    }
                }?.map { it!! }
                return Birthclubs(
                    __typename = __typename,
                    groups = groups
                )
            }
        }
    }

    /**
     * Top-level response holder; `birthclubs` is null when the server returns null for that field.
     */
    data class Data(
        val birthclubs: Birthclubs?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // A null `birthclubs` is written as a null object, because the safe call passes no
            // marshaller.
            return ResponseFieldMarshaller.invoke { writer -> writer.writeObject(RESPONSE_FIELDS[0], birthclubs?.marshaller()) }
        }

        companion object {
            /**
             * Describes the `birthclubs` field arguments: month and year are variable references
             * filled from `variables()`, and pagination is written as the literal page "1" and
             * limit "1", matching the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "birthclubs",
                    "birthclubs",
                    mapOf<String, Any>(
                        "month" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "month"
                        ),
                        "year" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "year"
                        ),
                        "pagination" to mapOf<String, Any>(
                            "page" to "1",
                            "limit" to "1"
                        )
                    ),
                    true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // Returns null when the field is null, which the optional flag on the field
                // allows.
                val birthclubs = reader.readObject<Birthclubs>(RESPONSE_FIELDS[0]) { reader ->
                    Birthclubs.invoke(reader)
                }
                return Data(
                    birthclubs = birthclubs
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "65c22e5213f542a338cab5efa562818e23226a8bcb26b3136155149ed2e13423"

        /**
         * `${'$'}` emits a literal dollar sign so Kotlin does not treat `$month` as a template.
         * `trimMargin` strips everything through the '|' margins, and minify then compacts the
         * text. Both fragment definitions must be included because `GroupInfoFragment` spreads
         * `ImageFragment`.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |query birthClub(${'$'}month: Int!, ${'$'}year: Int!) {
          |  birthclubs(month: ${'$'}month, year: ${'$'}year, pagination: {page: 1, limit: 1}) {
          |    __typename
          |    groups {
          |      __typename
          |      ...GroupInfoFragment
          |    }
          |  }
          |}
          |fragment GroupInfoFragment on GroupInfo {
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
         * Must equal the operation name `birthClub` declared in `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "birthClub"
        }
    }
}
