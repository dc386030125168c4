@file:JvmName("ApolloAssertions")

package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.exception.ApolloException

/**
 * Thrown by a response adapter when a required field is absent or null: names the field and the
 * path that the reader has reached. (Apollo Kotlin 4 has the same helper; its package is Apollo 2's,
 * so it can't stand on the class path beside it.)
 */
fun missingField(jsonReader: JsonReader, name: String): Nothing {
    throw ApolloException("Field '$name' is missing or null at path ${jsonReader.getPath()}")
}
