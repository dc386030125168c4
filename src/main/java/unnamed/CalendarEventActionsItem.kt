/*
 * Shows a titled calendar event as a list item: its identity is the event id, and content matches
 * only when id, title and event are all equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarEventActionsItem(val title: String, val event: EventPayload) : ListItem5(null) {
  val eventId: Long?

  init {
    val calendarEvent = event
    eventId = calendarEvent.id
  }

  public override val layoutRes: Int
    get() = R.layout.view_holder_calendar_event_with_actions

  public override val itemId: Any?
    get() = eventId

  public override fun isSameContent(other: ListItem5): Boolean {
    if (other is CalendarEventActionsItem) {
      val calendarEvent = other
      // Two null ids count as a match here, so title and event then decide.
      if (eventId != calendarEvent.eventId) {
        return false
      }
    } else {
      return false
    }
    if (title == other.title && event == other.event) {
      return true
    }
    return false
  }
}
