package unnamed

/**
 * The "data" object of a GraphQL response, as an operation's adapter() reads it (its Data class,
 * e.g. ClaimLoyaltyRewardMutation.Data): StoreHelper hands it to the caller's mapping block, which
 * casts it to the operation's own Data type.
 */
typealias OperationData = Any
