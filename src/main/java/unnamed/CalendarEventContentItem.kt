package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * List item showing editorial content for a calendar event.
 */
class CalendarEventContentItem(
    val key: String,
    val payload: EditorialContent) : ListItem<Any?>(null) {

    override fun getLayoutResource(): Int {
        return R.layout.view_holder_calendar_event_editorial_content
    }

    /**
     * The identity comes from the payload id.
     */
    override val stableId: Any? = payload.id

    /**
     * Also compares key, so the same content under a different key counts as changed.
     */
    override fun areContentsTheSame(other: ListItem<*>): Boolean {
        return other is CalendarEventContentItem && stableId == other.stableId &&
                key == other.key && payload == other.payload
    }
}
