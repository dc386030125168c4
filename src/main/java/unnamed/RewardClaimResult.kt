package unnamed

/**
 * The outcome of claiming a loyalty reward: a success with what was claimed ([RewardClaimSuccess]),
 * or an error with its reason ([RewardError]).
 */
interface RewardClaimResult
