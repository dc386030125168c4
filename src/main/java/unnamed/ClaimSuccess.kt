/*
 * Successful claim result holding the profile, the reward and parcelable claim details.
 */
package unnamed

data class ClaimSuccess(
    val profile: UserInfo2,
    val reward: LoyaltyReward2,
    val claimedInfo: ParcelableModel
) : ClaimResult
