package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyMyPointsSummaryItem(
    val profile: ConsentFeedData,
    val optedIn: Boolean,
) : ListItem5(null) {

    /**
     * The payload is the layout id, so it is the same for every item of this kind.
     */
    val payload: Int? = R.layout.view_holder_loyalty_my_points_summary

    override fun diffPayload(): Any? = payload

    override fun getLayoutRes() = R.layout.view_holder_loyalty_my_points_summary

    /**
     * Two items count as equal in content when profile and opt-in match; the payload never
     * differs.
     */
    override fun areContentsTheSame(other: ListItem5) =
        other is LoyaltyMyPointsSummaryItem
                && profile == other.profile
                && optedIn == other.optedIn
}
