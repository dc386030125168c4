package unnamed

import java.util.Calendar

/**
 * A call to action that opens one of the calendar's add-event flows (note, symptoms, appointment)
 * with what the caller already knows: the [note] text, the [date] to log it on, and where the
 * user came from ([firebaseSource], [sourceContextFormPage]) for tracking.
 */
interface CalendarEventCta : PendingAction {
    val note: String?
    val date: Calendar?
    val firebaseSource: String
    val sourceContextFormPage: String
}
