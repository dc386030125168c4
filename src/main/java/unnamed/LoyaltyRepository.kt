package unnamed

import com.fenvetix.service.graphql.GraphqlApi
import com.fenvetix.service.graphql.loyalty.LoyaltyFaqApiRemoteConfig
import com.fenvetix.service.graphql.loyalty.LoyaltyRewardActionsApiRemoteConfig

/**
 * The loyalty program's data source (LoyaltyRepositoryProvider builds it): the loyalty GraphQL
 * operations on the federation API, the reward actions and the FAQ from remote config (with their
 * bundled fallbacks), and the mapping of the point history's events to entries.
 */
class LoyaltyRepository(
    api: GraphqlApi.Federation,
    @JvmField val rewardActionsApi: LoyaltyRewardActionsApiRemoteConfig,
    @JvmField val faqApi: LoyaltyFaqApiRemoteConfig
) : StoreHelper(api, "Loyalty.Graphql") {

    /**
     * Runs the operation on the federation API and maps its data with [block]; a null block result
     * or any failure is the API's error result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <D, T> runWithApi(operation: GraphQlOperation, block: suspend (D?) -> Any?): ApiResult<T> =
        (StoreHelper.runWithApi(this, operation) { data -> block(data as D?) } ?: ApiError(type = ApiErrorType.InvalidRequest)) as ApiResult<T>

    /** The reward actions the member can earn points with; an error when none can be read. */
    suspend fun fetchRewardActions(): ApiResult<List<LoyaltyRewardAction>> =
        rewardActionsApi.loadRewardActions()?.let { ApiSuccess(it) } ?: ApiError(message = "No reward actions", type = ApiErrorType.MissingData)

    /**
     * One entry of the point history: what earned or spent the points, the points, the day of the
     * event (its ISO-8601 createDate as millis, -1 when absent or unreadable: the history leaves such an entry out) and whether it was an earning or a claim.
     */
    fun createLoyaltyPointEvent(description: String, points: Int, createDate: String?, kind: RecordKind): LoyaltyEntry =
        LoyaltyEntry(description, points, createDate?.let { MiscHelpers.parseInstantToMillis(it) } ?: -1L, kind)

    /**
     * The reward as the screens show it, from its LoyaltyRewardFragment and the member's claim of it:
     * the list and detail titles and images, the ISO-8601 dates as millis, and the claimed info (the
     * coupon code of a digital reward, the shipped selection of a physical one). A reward of a type
     * this build does not know gives null.
     */
    fun toLoyaltyReward(fragment: LoyaltyReward3, claim: LoyaltyRewardClaimFragment?): LoyaltyReward2? {
        val type = when (fragment.type) {
            LoyaltyRewardType.DIGITAL -> DisplayMode2.Digital
            LoyaltyRewardType.PHYSICAL -> DisplayMode2.Physical
            else -> return null
        }
        val claimedInfo: ParcelableModel? = claim?.let {
            if (type == DisplayMode2.Digital) DigitalCoupon(it.couponCode) else PhysicalSelection.INSTANCE
        }
        return LoyaltyReward2(
            fragment.id,
            type,
            fragment.pointCost,
            fragment.title,
            fragment.listImage.loyaltyRewardImageFragment.url,
            fragment.detailTitle,
            fragment.description,
            fragment.detailImage.loyaltyRewardImageFragment.url,
            fragment.termsUrl,
            MiscHelpers.parseInstantToMillis(fragment.startDate),
            fragment.endDate?.let { MiscHelpers.parseInstantToMillis(it) },
            fragment.stock,
            fragment.lowStockThreshold,
            claimedInfo,
            fragment.couponExpirationDate?.let { MiscHelpers.parseInstantToMillis(it) },
            fragment.partnerUrl,
        )
    }
}
