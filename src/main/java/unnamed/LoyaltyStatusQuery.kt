/*
 * Describes a variable-free GraphQL operation for Apollo. document() supplies the query text.
 * adapter() wraps DataAdapter, which reads the response's loyaltyStatus object into Data through
 * the Info adapter shared with LoyaltyInfoQuery, and writes it back the same way.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the user's current loyalty status, uncached: the same profile fields as [LoyaltyInfoQuery],
 * which [LoyaltyProgramRepo.loadLoyaltyInfo] maps to a [UserInfo2].
 */
class LoyaltyStatusQuery : GraphQlOperation {

    /** The response's data: the user's loyalty status, or null. */
    data class Data(@JvmField val status: LoyaltyInfoQuery.Info2?)

    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    override fun document(): String =
        "query LoyaltyStatus { loyaltyStatus { userId firstName lastName pointBalance fulfillmentAddress { streetAddress city state zip } } }"

    override fun name(): String = "LoyaltyStatus"

    // The operation takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * With no variables, any two instances stand for the same request, so all of them compare
     * equal and share one class-based hash code.
     */
    override fun equals(other: Any?): Boolean = other === this || other is LoyaltyStatusQuery

    override fun hashCode(): Int = LoyaltyStatusQuery::class.hashCode()

    object DataAdapter : Adapter<Data> {
        private val FIELD_NAMES = listOf("loyaltyStatus")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var status: LoyaltyInfoQuery.Info2? = null
            // selectName returns 0 only for "loyaltyStatus"; any other result ends reading, so a
            // response without that field yields Data(null).
            while (reader.selectName(FIELD_NAMES) == 0) {
                // The nullable wrapper maps a JSON null to a null status instead of failing.
                status = LoyaltyInfoQuery.InfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return Data(status)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("loyaltyStatus")
            // The name is always written, so a null status is sent as an explicit JSON null.
            LoyaltyInfoQuery.InfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
        }
    }
}
