package unnamed

/**
 * Why a loyalty reward claim was refused, as the claim result reports it (the server's
 * ClaimLoyaltyRewardStatus other than SUCCESS and the unknown value).
 */
enum class ClaimFailureReason {
    AlreadyClaimed,
    InsufficientPoints,
    MissingFulfillmentAddress,
    OutOfStock,
    Unavailable,
    UserSuspended,
}
