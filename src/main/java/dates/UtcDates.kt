package dates

import java.util.Calendar
import java.util.TimeZone

/** This instant as a calendar in UTC (the calendar's entries store their target dates in UTC). */
fun Long.toUtcCalendar(): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone("UTC")).also { it.timeInMillis = this }

/** The start (00:00 UTC) of this calendar's day, in millis: entries of one day share it. */
fun Calendar.toUtcDateInMillis(): Long {
    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    day.clear()
    day.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
    return day.timeInMillis
}
