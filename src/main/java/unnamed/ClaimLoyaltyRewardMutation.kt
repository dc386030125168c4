/*
 * Describes the ClaimLoyaltyReward GraphQL mutation for an Apollo client. document() gives the
 * query text, which asks for couponCode and status; name() gives the operation name; adapter()
 * gives the parser for Data. serializeVariables() writes rewardId and, when one is given,
 * fulfillmentAddress as JSON.
 */
package unnamed

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

data class ClaimLoyaltyRewardMutation(
    val fulfillmentAddress: Optional<ClaimRewardFulfillmentAddressInput?>,
    val rewardId: String,
) : GraphQlOperation {
  /** The response's data: the claimed reward, or null. */
  data class Data(@JvmField val claimLoyaltyReward: ClaimLoyaltyReward?)

  override fun adapter(): ObjectAdapter<Any?> =
      ObjectAdapter(ClaimLoyaltyRewardAdapter.INSTANCE, false)

  override fun document(): String =
      "mutation ClaimLoyaltyReward(\$fulfillmentAddress: ClaimRewardFulfillmentAddressInput, \$rewardId: ID!) { claimLoyaltyReward(fulfillmentAddress: \$fulfillmentAddress, rewardId: \$rewardId) { couponCode status } }"

  override fun name(): String = "ClaimLoyaltyReward"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Absent writes no fulfillmentAddress key, leaving the variable unset; Present(null) writes an
    // explicit JSON null.
    if (fulfillmentAddress is Optional.Present) {
      writer.name("fulfillmentAddress")
      val addressAdapter = ObjectAdapter(FulfillmentAddressInputAdapter, false)
      val address = fulfillmentAddress.value
      if (address == null) {
        writer.nullValue()
      } else {
        addressAdapter.toJson(writer, customScalarAdapters, address)
      }
    }
    // rewardId is declared ID! and is always written.
    writer.name("rewardId")
    StringAdapter.toJson(writer, customScalarAdapters, this.rewardId)
  }
}
