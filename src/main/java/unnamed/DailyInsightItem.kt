/*
 * Shows one DailyInsight as a list item using the daily-insight layout. The insight's id becomes
 * the item id, and two items count as the same only when their insights are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class DailyInsightItem(
    val dailyInsight: DailyInsight
) : ListItem5(null) {

    override val itemId: Long? = dailyInsight.id

    override val layoutRes: Int = R.layout.view_holder_daily_insight

    override fun isSameItem(other: ListItem5): Boolean {
        return other is DailyInsightItem && dailyInsight == other.dailyInsight
    }
}
