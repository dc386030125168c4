@file:JvmName("ApolloAdapterHelpers")

package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes [value] with [adapter], then the name of the field that comes next: the step that the
 * response adapters repeat between two fields.
 */
fun <T> writeThenName(
    value: T,
    adapter: Adapter<T>,
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    name: String
) {
    adapter.toJson(writer, customScalarAdapters, value)
    writer.name(name)
}
