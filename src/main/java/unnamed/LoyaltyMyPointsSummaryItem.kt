/*
 * A list item for the loyalty points summary whose payload is its layout resource; two items show
 * the same content when profile and opt-in flag match.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyMyPointsSummaryItem(
    val profile: ConsentFeedData,
    val optedIn: Boolean,
) : ListItem5(null) {

    val payloadId: Int? = R.layout.view_holder_loyalty_my_points_summary

    override val payload: Any? get() = payloadId

    override val layoutRes get() = R.layout.view_holder_loyalty_my_points_summary

    override fun isSameContent(other: ListItem5) =
        other is LoyaltyMyPointsSummaryItem
                && profile == other.profile
                && optedIn == other.optedIn
}
