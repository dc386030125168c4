package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * List item showing editorial content for a calendar event.
 */
class CalendarEventContentItem(
    val key: String,
    val content: EditorialContent) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_calendar_event_editorial_content

    /**
     * The identity comes from the content id.
     */
    override val itemId: Any? = content.id

    /**
     * Also compares key, so the same content under a different key counts as changed.
     */
    override fun isSameContent(other: ListItem5): Boolean {
        return other is CalendarEventContentItem && itemId == other.itemId &&
                key == other.key && content == other.content
    }
}
