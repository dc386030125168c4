package unnamed

/**
 * [AppViewModel]'s look-ahead state, the transform of kotlinx's combine of the user, the notes
 * (EventWithActions), the weeks ([ProfileStateLambda]) and the appointments (AppointmentEvent): the
 * weeks and the events in time order, a week without events shown with an EmptyNote, as the
 * look-ahead page's [CalendarItem] with its ad targeting ("ct" = "lookahead").
 */
class LookAheadCombineLambda : suspend (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(user: Any?, notes: Any?, weeks: Any?, appointments: Any?): Any? {
        weeks as List<Timestamped>
        val events = (notes as List<Timestamped>) + (appointments as List<Timestamped>)
        val weekStarts = weeks.filterIsInstance<DateItem>().map { it.timestamp }
        val emptyWeeks = weekStarts.filterIndexed { index, start ->
            val next = weekStarts.getOrNull(index + 1) ?: Long.MAX_VALUE
            events.none { it.timestamp in start until next }
        }.map { EmptyNote(it) }
        // The sort is stable: at one time, a week's date and content come before its empty note.
        val entries = (weeks + emptyWeeks + events).sortedBy { it.timestamp }
        return UiStateContent(CalendarItem(entries, mapOf("ct" to setOf("lookahead"))), true)
    }
}
