package unnamed

data class LoyaltyRewardsPageQuery(
    val after: DatePickerDialogs,
    val first: OptionalBoolean
) : GraphqlMutation<LoyaltyRewardsPageRoot> {
    override fun responseAdapter(): ObjectAdapter<LoyaltyRewardsPageRoot> =
        ObjectAdapter(LoyaltyRewardsPageRoot.Companion, false)

    /**
     * after is a page cursor and first a page size; the fragments follow the operation in the same
     * string.
     */
    override fun query(): String =
        "query LoyaltyRewardsPage(\$after: String, \$first: Int) { loyaltyRewards(after: \$after, first: \$first) { rewards { pageInfo { endCursor hasNextPage } edges { node { __typename ...LoyaltyRewardFragment } claim { __typename ...LoyaltyRewardClaimFragment } } } } }  fragment LoyaltyRewardImageFragment on LoyaltyRewardImage { url }  fragment LoyaltyRewardFragment on LoyaltyReward { id publicId type pointCost title listImage { __typename ...LoyaltyRewardImageFragment } detailTitle description detailImage { __typename ...LoyaltyRewardImageFragment } termsUrl startDate endDate stock lowStockThreshold couponExpirationDate partnerUrl }  fragment LoyaltyRewardClaimFragment on LoyaltyClaim { couponCode }"

    override fun writeVariables(writer: JsonWriter, customAdapters: AdapterContext) {
        // after is written only when this check passes; otherwise the variable is left out.
        if (after is OptionalBoolean) {
            writer.name("after")
            AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).dispatch(
                writer,
                customAdapters,
                this.after
            )
        }
        // first is always written, so the server always receives that variable.
        writer.name("first")
        AdapterRegistry.present(AdapterRegistry.NULLABLE_INT).dispatch(
            writer,
            customAdapters,
            this.first
        )
    }

    /**
     * Must match the operation name inside query().
     */
    override fun name(): String = "LoyaltyRewardsPage"
}
