/*
 * Describes a GraphQL query that fetches one page of groups sorted by popularity, taking page and
 * pageSize as its variables. To send it, composeRequestBody pairs QUERY_DOCUMENT with the
 * variables. To read a response, SimpleOperationResponseParser calls responseFieldMapper, which
 * builds Data, then Groups, then each Group, then its Fragments and GroupInfoFragment. The
 * marshaller methods walk the same tree in reverse to write the data back out. The only state
 * shared is the FIELDS arrays in each companion, which are fixed descriptors read by index.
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

@Suppress("NAME_SHADOWING", "PackageDirectoryMismatch")
data class PopularGroupsQuery(
	val page: Int,
	val pageSize: Int
) : Query<PopularGroupsQuery.Data, PopularGroupsQuery.Data, Operation.Variables> {
	/**
	 * Marked transient so serializing the query skips this object; it reads page and pageSize from
	 * the enclosing immutable instance whenever it is asked.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// valueMap and marshaller expose the same two keys, so page=2, pageSize=20 gives {"page":
		// 2, "pageSize": 20} either way.
		public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
			this["page"] = page
			this["pageSize"] = pageSize
		}

		// The names written here must match the $page and $pageSize variables declared in
		// QUERY_DOCUMENT.
		public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
			it.writeInt("page", page)
			it.writeInt("pageSize", pageSize)
		}
	}

	public override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Data is both the raw and the wrapped type parameter, so no conversion is needed.
	 */
	public override fun wrapData(data: Data?): Data? = data

	public override fun variables(): Operation.Variables = variables

	/**
	 * Every parse overload ends here: the ByteString versions wrap the bytes in a Buffer, and the
	 * versions without adapters pass ScalarTypeAdapters.DEFAULT.
	 */
	public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	public override fun parse(source: BufferedSource): Response<Data> = parse(source,
	        ScalarTypeAdapters.DEFAULT)

	public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

	public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
	        ScalarTypeAdapters.DEFAULT)

	/**
	 * Always sends the full document with no persisted-query hash; the no-argument overload below
	 * does the same with the default adapters.
	 */
	public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = false,
			withQueryDocument = true,
			scalarTypeAdapters = scalarTypeAdapters
	)

	public override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = autoPersistQueries,
			withQueryDocument = withQueryDocument,
			scalarTypeAdapters = scalarTypeAdapters
	)

	public override fun composeRequestBody(): ByteString =
			OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	public override fun operationId(): String = OPERATION_ID

	public override fun name(): OperationName = OPERATION_NAME

	/**
	 * The parser uses this mapper to build Data from the root of the response.
	 */
	public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
		Data(it)
	}

	/**
	 * One list item. Its group fields come only through GroupInfoFragment, and none are read
	 * directly.
	 */
	data class Group(
		val __typename: String = "GroupInfo",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(FIELDS[0], __typename)
			fragments.marshaller().marshal(it)
		}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * The !! makes a missing __typename throw NullPointerException. Fragments then reads
			 * from the same reader, at the same object level.
			 */
			operator fun invoke(reader: ResponseReader): Group {
				val __typename = reader.readString(FIELDS[0])
				return Group(
					__typename = __typename!!, fragments = Fragments(reader)
                )
			}

			fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper {
				Group(it)
			}
		}

		data class Fragments(
			val groupInfoFragment: GroupInfoFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
				// Writes the fragment's fields into this same object, mirroring how readFragment
				// reads them.
				it.writeFragment(groupInfoFragment.marshaller())
			}

			companion object {
				private val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					// A null fragment result is forced with !!, so it throws instead of yielding a
					// Group with no info.
					val groupInfoFragment = reader.readFragment<GroupInfoFragment>(FIELDS[0]) {
						GroupInfoFragment(it)
					}!!
					return Fragments(
						groupInfoFragment = groupInfoFragment
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
					Fragments(it)
				}
			}
		}
	}

	data class Groups(
		val __typename: String = "GroupsInfo",
		val groups: List<Group>?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(FIELDS[0], __typename)
			// A null list is written as null; otherwise each Group writes itself as an object
			// through its own marshaller.
			it.writeList(FIELDS[1], groups) { value, listItemWriter ->
				value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
			}
		}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("groups", "groups", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Groups {
				val __typename = reader.readString(FIELDS[0])
				// Each list element is read as a Group object. A missing list stays null, but a
				// null element fails the it!! below; for example, [g1, null] throws.
				val groups = reader.readList<Group>(FIELDS[1]) {
					it.readObject<Group> {
						Group(it)
					}
				}
				return Groups(
					__typename = __typename!!, groups = groups?.map { it!! }
                )
			}

			fun Mapper(): ResponseFieldMapper<Groups> = ResponseFieldMapper {
				Groups(it)
			}
		}
	}

	/**
	 * Root of the response; groups is nullable, so a null top-level groups field still parses.
	 */
	data class Data(
		val groups: Groups?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeObject(FIELDS[0], groups?.marshaller())
		}

		companion object {
			/**
			 * These arguments mirror the groups call in QUERY_DOCUMENT: pagination.page is bound
			 * to $page, limit is bound to $pageSize, search is null and sort is popularity.
			 * Editing one without the other makes them disagree.
			 */
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"groups", "groups", mapOf<String,
                        Any?>(
                        "pagination" to mapOf<String, Any>(
                        "page" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "page"
                                ),
                        "limit" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                                    "pageSize")
                                ),
                        "search" to null,
                        "sort" to "popularity"
                            ), true, null
                )
			)

			operator fun invoke(reader: ResponseReader): Data {
				// Groups(it) runs only for a non-null object; otherwise groups stays null.
				val groups = reader.readObject<Groups>(FIELDS[0]) {
					Groups(it)
				}
				return Data(
					groups = groups
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				Data(it)
			}
		}
	}

	companion object {
		/**
		 * Returned by operationId(); it identifies this operation to the request composer.
		 */
		const val OPERATION_ID: String =
				"f4235252f54d59848ef326c6c2e6476beb8903ea05220f786e7909ebcb96cbe5"

		/**
		 * trimMargin strips the "|" prefixes, ${'$'} yields a literal $, and minify compacts the
		 * whitespace. Both fragments are included so that the document is complete on its own.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query popularGroups(${'$'}page: Int!, ${'$'}pageSize: Int!) {
        |  groups(pagination: {page: ${'$'}page, limit: ${'$'}pageSize}, search: null, sort: popularity) {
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
        """.trimMargin())

		/**
		 * Returned by name(); it matches the operation name in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			public override fun name(): String = "popularGroups"
		}
	}
}
