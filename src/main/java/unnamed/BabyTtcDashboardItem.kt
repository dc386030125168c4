/*
 * Feed item for a dashboard card layout that adds its FeedMetadata to identity: two items count as
 * the same only if the base check passes and their dashboardData are equal.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R

class BabyTtcDashboardItem(
    val dashboardData: FeedMetadata,
    card: Card,
    handler: DispatchFunction6
) : FeedItem(R.layout.view_holder_home_feed_dashboard_baby_ttc, card, handler) {

    override val layoutId: Int = R.layout.view_holder_home_feed_dashboard_baby_ttc

    override val contentId: Any = R.layout.view_holder_home_feed_dashboard_baby_ttc

    override fun isSameItem(item: ListItem5): Boolean =
        super.isSameItem(item) && (item as? BabyTtcDashboardItem)?.dashboardData == dashboardData
}
