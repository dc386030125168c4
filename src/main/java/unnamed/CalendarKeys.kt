package unnamed

import java.util.Calendar

/**
 * The calendar event screens' date extra (EXTRA.targetDate): EventEditActivity reads it back as a
 * Long of epoch millis in local time, falling back to now when it is missing.
 */
object CalendarKeys {
    /** The value put under EXTRA.targetDate for [calendar]'s date and time. */
    @JvmStatic
    fun toKey(calendar: Calendar): Long = calendar.timeInMillis
}
