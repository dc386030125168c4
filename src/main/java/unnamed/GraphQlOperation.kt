package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL query or mutation as the app's GraphQL client sends it (StoreHelper.runWithApi): the
 * request carries name() and document() with the variables that serializeVariables writes, and
 * the response's "data" is read with adapter(). The members are those of Apollo's Operation.
 */
interface GraphQlOperation {

    /** Reads the operation's "data" object. */
    fun adapter(): Adapter<*>

    /** The GraphQL document: the operation and the fragments it uses. */
    fun document(): String

    /** The operation name, as declared in document(). */
    fun name(): String

    /**
     * Writes the variables, each as name and value, inside the caller's open object; the writer's
     * IOException passes through, as apollo's own operations declare it.
     */
    @Throws(java.io.IOException::class)
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
}
