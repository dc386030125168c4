package unnamed

/**
 * Fetches point history 36 entries at a time, starting after the cursor in after.
 */
class LoyaltyPointHistoryQuery(val after: op) : q27 {

    override fun a() = v41(LoyaltyPointHistoryDataAdapter, false)

    override fun b(): String {
        return "query LoyaltyPointHistory(\$after: String, \$first: Int!) { loyaltyPointHistory(after: \$after, first: \$first) { history { pageInfo { endCursor hasNextPage } edges { node { __typename ... on LoyaltyPointHistoryChallengeEvent { date displayName pointDelta } ... on LoyaltyPointHistoryRewardEvent { date displayName pointDelta } ... on LoyaltyPointHistoryOtherEvent { date displayName pointDelta } } } } } }"
    }

    override fun c(writer: b65, customScalarAdapters: cl2) {
        val after = after
        // after is written only when it is an e37; otherwise the variable is left out.
        if (after is e37) {
            writer.j("after")
            da.a(da.e).a(writer, customScalarAdapters, after)
        }
        // first is declared Int! in the query text, so it is always written.
        writer.j("first")
        da.b.o(writer, customScalarAdapters, 36)
    }

    /**
     * Page size is constant, so equality and hash depend only on after.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is LoyaltyPointHistoryQuery && after == other.after
    }

    override fun hashCode(): Int {
        return after.hashCode() * 31 + 36.hashCode()
    }

    override fun name(): String = "LoyaltyPointHistory"

    override fun toString(): String {
        return "LoyaltyPointHistoryQuery(after=$after, first=36)"
    }
}
