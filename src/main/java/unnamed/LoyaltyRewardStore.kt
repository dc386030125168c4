package unnamed

import android.content.Context

/**
 * The loyalty rewards store's tracking: the rewards screen's page metadata (its page id and the
 * fields of its widget context) and the reward-details impression that the details dialog sends
 * once, on its first creation. The reward dialogs (details, out of stock, user suspended, not
 * enough points) all report under this page.
 */
object LoyaltyRewardStore {

    /** The rewards screen's tracking metadata, as LoyaltyLogMessageProvider's case 25 builds it. */
    @JvmStatic
    fun current(): LoyaltyTrackingMetadata = LoyaltyLogMessageProvider(25).invoke() as LoyaltyTrackingMetadata

    /** The details modal's element impression for [reward], tagged "reward_id:<id>". */
    @JvmStatic
    fun markAsShown(context: Context, reward: LoyaltyReward2) {
        val page = current()
        SnowplowManager.trackElementImpression(
            context,
            "reward_id:${reward.id}",
            "loyalty_rewards_details_modal",
            page.elementId,
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), LoyaltyUtils.buildWidget(page, context))
        )
    }
}
