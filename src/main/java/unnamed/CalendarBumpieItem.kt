/*
 * A calendar list entry for one bumpie, keyed by the bumpie's id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarBumpieItem(
        val position: Int,
        val bumpie: Bumpie2
) : ListItem5(null) {
    override val itemId: Any? = bumpie.id
    /**
     * Position must match too, so the same bumpie at a new position counts as changed.
     */
    override fun isSameItem(other: ListItem5): Boolean = other is CalendarBumpieItem &&
            position == other.position &&
            bumpie == other.bumpie

    override val layoutRes: Int = R.layout.view_holder_calendar_bumpie_with_previous_week_bumpie
}
