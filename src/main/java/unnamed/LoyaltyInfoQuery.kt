/*
 * Reads the signed-in user's loyalty profile with a GraphQL query that takes no variables, and
 * turns the JSON response into Data and Info2 through three nested adapters. DataAdapter reads the
 * loyaltyInfo object with InfoAdapter, which reads the address with AddressAdapter. The toJson
 * methods write the same fields back in the same order. Info2.toModel then decides whether the
 * user is a member by whether a point balance came back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the signed-in user's loyalty profile: the fields [LoyaltyProgramRepo] reads (the user id)
 * and the ones [Info2.toModel] turns into a [UserInfo2].
 */
class LoyaltyInfoQuery : GraphQlOperation {

    /** The response's data: the user's loyalty profile, or null. */
    data class Data(@JvmField val info2: Info2?)

    /** A pointBalance marks an enrolled member; without one the user is not enrolled yet. */
    data class Info2(
        val userId: String,
        val firstName: String?,
        val lastName: String?,
        val pointBalance: Int?,
        val fulfillmentAddress: FulfillmentAddress?,
    ) {
        /**
         * Only null counts as not enrolled: a balance of 0 still gives an OptedInUser with 0
         * points, while a missing balance gives a Deferred with the same id, names and address.
         */
        fun toModel(): UserInfo2 =
            if (pointBalance != null) OptedInUser(userId, firstName, lastName, fulfillmentAddress, pointBalance)
            else Deferred(userId, firstName, lastName, fulfillmentAddress)
    }

    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    /**
     * The fields selected here are the same names, in the same order, that InfoAdapter and
     * AddressAdapter look for.
     */
    override fun document(): String =
        "query LoyaltyInfo { loyaltyInfo { userId firstName lastName pointBalance fulfillmentAddress { streetAddress city state zip } } }"

    override fun name(): String = "LoyaltyInfo"

    // The operation takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * With no variables, any two instances ask the same thing, so all of them compare equal and
     * share the class-based hash code.
     */
    override fun equals(other: Any?): Boolean = other === this || other is LoyaltyInfoQuery

    override fun hashCode(): Int = LoyaltyInfoQuery::class.hashCode()

    object DataAdapter : Adapter<Data> {
        private val FIELD_NAMES = listOf("loyaltyInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var info: Info2? = null
            // selectName returns 0 only while the next name is loyaltyInfo, and any other result
            // ends the loop; if the key repeats, the last value wins.
            while (reader.selectName(FIELD_NAMES) == 0) {
                // nullable() lets a JSON null become a null info2 instead of failing inside the
                // object adapter.
                info = InfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return Data(info)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("loyaltyInfo")
            InfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.info2)
        }
    }

    object InfoAdapter : Adapter<Info2> {
        private val FIELD_NAMES = listOf("userId", "firstName", "lastName", "pointBalance", "fulfillmentAddress")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info2 {
            var userId: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var pointBalance: Int? = null
            var address: FulfillmentAddress? = null
            // Fields may arrive in any order; the loop stops on the first result that is not 0 to
            // 4.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> pointBalance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // userId is the only required field. If it is absent, checkNotNull throws
            // IllegalStateException with the message "userId"; the other fields stay null.
            return Info2(checkNotNull(userId) { "userId" }, firstName, lastName, pointBalance, address)
        }

        /**
         * All five fields are written, nulls included, so reading this output back gives an equal
         * Info2.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Info2) {
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("pointBalance")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointBalance)
            writer.name("fulfillmentAddress")
            AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fulfillmentAddress)
        }
    }

    /** The address fields as the schema names them (state, zip) onto [FulfillmentAddress]. */
    object AddressAdapter : Adapter<FulfillmentAddress> {
        private val FIELD_NAMES = listOf("streetAddress", "city", "state", "zip")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FulfillmentAddress {
            // Each value is stored at its name's position in FIELD_NAMES, so "city" lands in
            // values[1].
            val values = arrayOfNulls<String>(4)
            while (true) {
                val index = reader.selectName(FIELD_NAMES)
                if (index !in 0..3) break
                values[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The mapping is by position: reordering FIELD_NAMES without changing this line would
            // put values into the wrong address fields.
            return FulfillmentAddress(values[0], values[1], values[2], values[3])
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FulfillmentAddress) {
            writer.name("streetAddress")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetAddress)
            writer.name("city")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
            writer.name("state")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateCode)
            writer.name("zip")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
        }
    }
}
