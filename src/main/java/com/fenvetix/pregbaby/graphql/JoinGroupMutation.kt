/*
 * Describes a GraphQL mutation that joins a group by its integer id and yields an enum result. The
 * groupId variable is exposed both as a value map and through an input marshaller, and both use
 * the key that the query document's $groupId variable expects. OperationRequestBodyComposer builds
 * request bodies from this object. Responses go from a ByteString into an okio Buffer, then
 * through SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the
 * joinGroup string. Overloads that take no adapters use ScalarTypeAdapters.DEFAULT.
 */
package com.fenvetix.pregbaby.graphql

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
import com.fenvetix.pregbaby.graphql.type.JoinResponse

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class JoinGroupMutation(
    val groupId: Int,
) : Mutation<JoinGroupMutation.Data, JoinGroupMutation.Data, Operation.Variables> {

    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("groupId", groupId)
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("groupId", groupId)
            }
        }
    }

    /**
     * Returns the parsed Data unchanged, because the operation's data type and wrapped type are
     * both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data(responseReader)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables() = variables

    data class Data(

        val joinGroup: JoinResponse?,
    ) : Operation.Data {

        /**
         * Writes the enum back as its rawValue string under the same field, so a null joinGroup
         * writes null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], joinGroup?.rawValue)
            }
        }

        companion object {
            /**
             * Holds a single nullable enum field whose response name and field name are both
             * joinGroup. Its groupId argument is bound to the operation variable of that name, and
             * index 0 is shared by the reader and the writer.
             */
            private val fields = arrayOf(
                ResponseField.forEnum(
                    "joinGroup",
                    "joinGroup",
                    mapOf(
                        "groupId" to mapOf("kind" to "Variable", "variableName" to "groupId"),
                    ),
                    true,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): Data {
                // A null string stays null; any other value is turned into the enum by
                // JoinResponse.safeValueOf.
                val joinGroup = reader.readString(fields[0])?.let { JoinResponse.safeValueOf(it) }
                return Data(
                    joinGroup = joinGroup,
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID = "b77d8f807e84e6da794f92f6168584f1f64ed7362ef3f527ebeb7f51eb3efd60"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, trimMargin drops the text up to
         * each margin bar, and the document is minified once when the companion loads.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
                |mutation JoinGroup(${'$'}groupId: Int!) {
                |  joinGroup(groupId: ${'$'}groupId)
                |}
                """.trimMargin()
            )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "JoinGroup"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Composes the body with auto-persisted queries off and the full query document included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this, autoPersistQueries, withQueryDocument, scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(
            source,
            this@JoinGroupMutation,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer, which is a BufferedSource, so parsing goes through
        // the single source-based path.
        val buffer = Buffer().write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }
}
