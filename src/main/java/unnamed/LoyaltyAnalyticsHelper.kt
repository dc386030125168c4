package unnamed

/** Loyalty program events for the engagement tracker. */
object LoyaltyAnalyticsHelper {

    /** A tap on "start shopping" of a claimed cashback (digital) reward: the reward's id and title. */
    @JvmStatic
    fun trackCashbackRedemptionShopNowClick(reward: LoyaltyReward2) {
        LocalyticsTracker.tagEvent(
            "Loyalty Cashback Shop Now Click",
            mapOf("Reward Id" to reward.id, "Reward Title" to reward.titleDetails)
        )
    }
}
