/*
 * Immutable postal address fields, all required and non-null.
 */
package unnamed

data class ClaimRewardFulfillmentAddressInput(
    val firstName: String,
    val lastName: String,
    val streetAddress: String,
    val city: String,
    val state: String,
    val zip: String
)
