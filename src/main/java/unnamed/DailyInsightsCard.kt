/*
 * Shows one daily insight as a list row; its id is its layout, so any two such rows share an id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class DailyInsightsCard constructor(val insight: DailyInsightData) : ListItem5(null) {

    override fun isSameItem(other: ListItem5) = other is DailyInsightsCard && other.insight == insight

    override val layoutRes: Int
        get() = R.layout.view_holder_home_feed_daily_insights

    override val itemId: Any?
        get() = layoutRes
}
