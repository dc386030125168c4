package unnamed

/** Why a reward fulfillment request failed before or during the call. */
enum class LoyaltyRewardError {
    MissingFulfillmentAddress,
    RequestFailed,
}
