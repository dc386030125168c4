package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarBumpieItem(
        val position: Int,
        val bumpie: DailyBumpie
) : ListItem(null) {
    override val value: Long? = bumpie.id
    /**
     * The same bumpie at another position counts as a different item.
     */
    override fun isSameItem(other: ListItem): Boolean = other is CalendarBumpieItem &&
            position == other.position &&
            bumpie == other.bumpie

    override val layoutId: Int = R.layout.view_holder_calendar_bumpie_with_previous_week_bumpie
}
