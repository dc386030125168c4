package unnamed

/**
 * The outcome of claiming a loyalty reward: [ClaimSuccess], an address to confirm first
 * ([ConfirmFulfillmentAddress]), a known refusal ([ClaimError]) or any other failure
 * ([ClaimGeneralError]).
 */
sealed interface ClaimResult
