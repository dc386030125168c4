package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Asks whether the user has a new session streak challenge; [LoyaltyProgramRepo.syncLoyaltyChallenge]
 * reloads the status and resets the local challenge when it is true.
 */
class LoyaltyChallengeQuery : GraphQlOperation {

    /** The response's data: whether a new session streak challenge started, or null. */
    data class Data(@JvmField val newSessionStreakChallenge: Boolean?)

    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    override fun document(): String = "query LoyaltyChallenge { newSessionStreakChallenge }"

    override fun name(): String = "LoyaltyChallenge"

    // The operation takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun equals(other: Any?): Boolean = other === this || other is LoyaltyChallengeQuery

    override fun hashCode(): Int = LoyaltyChallengeQuery::class.hashCode()

    object DataAdapter : Adapter<Data> {
        private val FIELD_NAMES = listOf("newSessionStreakChallenge")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var started: Boolean? = null
            while (reader.selectName(FIELD_NAMES) == 0) {
                started = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }
            return Data(started)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("newSessionStreakChallenge")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.newSessionStreakChallenge)
        }
    }
}
