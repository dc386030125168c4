/*
 * Describes the Apollo GraphQL query for one page of loyalty rewards, each with an optional claim
 * coupon, using cursor paging through after and first. document() gives the query text together
 * with the fragments it spreads. name() gives the operation name, serializeVariables writes the
 * variables, and adapter parses the response through LoyaltyRewardsPageRoot. The returned pageInfo
 * holds endCursor and hasNextPage, which a caller needs to request the next page by passing that
 * cursor as after.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

data class LoyaltyRewardsPageQuery(
    val after: Optional<String?>,
    val first: Optional<Int?>
) : GraphQlOperation {
    override fun adapter() = ObjectAdapter(LoyaltyRewardsPageRoot, false)

    override fun document(): String =
        "query LoyaltyRewardsPage(\$after: String, \$first: Int) { loyaltyRewards(after: \$after, first: \$first) { rewards { pageInfo { endCursor hasNextPage } edges { node { __typename ...LoyaltyRewardFragment } claim { __typename ...LoyaltyRewardClaimFragment } } } } }  fragment LoyaltyRewardImageFragment on LoyaltyRewardImage { url }  fragment LoyaltyRewardFragment on LoyaltyReward { id publicId type pointCost title listImage { __typename ...LoyaltyRewardImageFragment } detailTitle description detailImage { __typename ...LoyaltyRewardImageFragment } termsUrl startDate endDate stock lowStockThreshold couponExpirationDate partnerUrl }  fragment LoyaltyRewardClaimFragment on LoyaltyClaim { couponCode }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val after = after
        // after is written only when it is Present; otherwise the variable is left out.
        if (after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                after
            )
        }
        // Unlike after, first is always written: an Absent value is sent as an explicit null. So
        // with after Absent and first Absent, the variables are just first: null.
        writer.name("first")
        NullableIntAdapter.present().toJson(
            writer,
            customScalarAdapters,
            first as? Optional.Present<Int?> ?: Optional.Present(null)
        )
    }

    /**
     * Must match the operation name inside document().
     */
    override fun name(): String = "LoyaltyRewardsPage"
}
