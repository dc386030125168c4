package unnamed

/**
 * One calendar event in the calendar's timeline entries (CalendarItemsAdapter turns it into a
 * CalendarEventActionsItem): the event, shown with its actions under [label], at [timestamp],
 * as an appointment's entry (AppointmentEvent) is.
 */
data class EventWithActions(
    override val timestamp: Long,
    @JvmField val event: EventPayload,
    @JvmField val label: String,
) : Timestamped
