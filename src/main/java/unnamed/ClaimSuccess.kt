package unnamed

/**
 * A successful claim always carries profile, reward and claim info together.
 */
data class ClaimSuccess(
    val profile: UserInfo,
    val reward: LoyaltyReward,
    val claimedInfo: LoyaltyClaimedInfo
) : ClaimResult
