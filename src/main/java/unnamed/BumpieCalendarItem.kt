/*
 * Shows a Bumpie2 in the calendar list under the bumpie's id, matching another item only when both
 * wrap equal bumpies.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class BumpieCalendarItem(val bumpie: Bumpie2) : ListItem5(null) {
    override val itemId = bumpie.id

    override val layoutRes get() = R.layout.view_holder_calendar_bumpie

    override fun isSameItem(other: ListItem5) = (
        other is BumpieCalendarItem &&
            bumpie == other.bumpie
        )
}
