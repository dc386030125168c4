package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the reward claim's fulfillment address (the $fulfillmentAddress variable of
 * ClaimLoyaltyRewardMutation, a ClaimRewardFulfillmentAddressInput) inside the object the mutation
 * opens for it: all six fields are required strings. The input is never read back.
 */
object FulfillmentAddressInputAdapter : Adapter<ClaimRewardFulfillmentAddressInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimRewardFulfillmentAddressInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimRewardFulfillmentAddressInput) {
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("streetAddress")
        StringAdapter.toJson(writer, customScalarAdapters, value.streetAddress)
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("state")
        StringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("zip")
        StringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
}
