/*
 * A list item for a promotion, drawn with the calendar promotion layout; two items are the same
 * when both are of this type with equal layout and promotion.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarPromotionItem(
    val promotion: Promotion
) : ListItem5(null) {

    val layoutId: Int? = R.layout.view_holder_calendar_promotion

    override val viewType get() = layoutId ?: layoutRes

    override val layoutRes: Int get() = R.layout.view_holder_calendar_promotion

    override fun isSameItem(other: ListItem5): Boolean {
        return other is CalendarPromotionItem &&
                layoutId == other.layoutId &&
                promotion == other.promotion
    }
}
