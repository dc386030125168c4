package unnamed

import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * A calendar call to action that opens a stored [event] in its editor (CalendarToolFragment's
 * handleCta: openEventEditor with the [source], [sourceFromPage] and [tactic] it was tracked
 * with). It carries no new note text; its date is the event's day.
 */
@Parcelize
data class ContentRef(
    val event: EventPayload,
    val source: String?,
    val sourceFromPage: String?,
    val tactic: String,
) : CalendarEventCta {
    override val note: String? get() = null

    override val date: Calendar? get() = MiscHelpers.calendarForMillis(MiscHelpers.utcToLocal(event.targetDateUtc))

    override val firebaseSource: String get() = source.orEmpty()

    override val sourceContextFormPage: String get() = sourceFromPage.orEmpty()
}
