package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The kick tracker's title row; it shows the loyalty points hint while the loyalty program is
 * enabled and tells an opted-out user how to join.
 */
internal data class KickTrackerHeaderItem(
    val isLoyaltyProgramEnabled: Boolean,
    val isLoyaltyProgramUserOptedIn: Boolean,
) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_kick_tracker_title
}
