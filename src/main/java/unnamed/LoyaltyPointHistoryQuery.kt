/*
 * Builds the loyalty point history GraphQL query: the query text, the variables sent with it, the
 * adapter that parses the answer, and equality keyed only on the after cursor.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

class LoyaltyPointHistoryQuery(val after: Optional<String?>) : GraphQlOperation {

    override fun adapter() = ObjectAdapter(LoyaltyPointHistoryAdapter.INSTANCE, false)

    override fun document(): String {
        // Each of the three event kinds selects the same date, displayName and pointDelta fields,
        // and pageInfo supplies the cursor for the next page.
        return "query LoyaltyPointHistory(\$after: String, \$first: Int!) { loyaltyPointHistory(after: \$after, first: \$first) { history { pageInfo { endCursor hasNextPage } edges { node { __typename ... on LoyaltyPointHistoryChallengeEvent { date displayName pointDelta } ... on LoyaltyPointHistoryRewardEvent { date displayName pointDelta } ... on LoyaltyPointHistoryOtherEvent { date displayName pointDelta } } } } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val after = after
        // after is written only when it is Present; otherwise the variable is left out.
        if (after is Optional.Present) {
            writer.name("after")
            // A Present null still writes after as a JSON null, unlike Absent, which leaves the
            // variable out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, after)
        }
        writer.name("first")
        // The page size is fixed at 36; hashCode and toString hard-code the same value, so all
        // three must change together.
        IntAdapter.toJson(writer, customScalarAdapters, 36)
    }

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
