package unnamed

/**
 * A calendar event's kind as the Events table stores it (the Type column): "Calendar" for its one
 * kind, the string the insert and update adapters write and AppUtils4.findDbEventType reads back.
 */
object CalendarKindConverter {

    @JvmStatic
    fun fromCalendarKind(kind: CalendarKind): String = when (kind) {
        CalendarKind.Calendar -> "Calendar"
    }
}
