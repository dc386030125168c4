package unnamed

import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Dates and times as the device's locale shows them: dates in the medium style ("Mar 4, 2025"),
 * times in the short style. [parse] reads back what [format] writes.
 */
object DateFormatter {

    /**
     * The child's age on [dateMillis] (the growth records list, the growth tracker's header): whole months ("5 months") once the first
     * month is complete, days ("12 days") before that.
     */
    fun formatAge(resources: android.content.res.Resources, birthMillis: Long, dateMillis: Long): String {
        val birth = java.util.Calendar.getInstance().apply { timeInMillis = birthMillis }
        val date = java.util.Calendar.getInstance().apply { timeInMillis = dateMillis }
        var months = (date.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR)) * 12 +
            (date.get(java.util.Calendar.MONTH) - birth.get(java.util.Calendar.MONTH))
        if (date.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH)) months--
        if (months >= 1) {
            return "$months " + resources.getQuantityString(com.fenvetix.pregnancytracker.R.plurals.months, months)
        }
        val days = ((dateMillis - birthMillis) / java.util.concurrent.TimeUnit.DAYS.toMillis(1)).toInt().coerceAtLeast(0)
        return resources.getQuantityString(com.fenvetix.pregnancytracker.R.plurals.n_days, days, days)
    }

    private fun dateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    private fun timeFormat(): DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    @JvmStatic
    fun format(date: Date): String = dateFormat().format(date)

    @JvmStatic
    fun format(millis: Long): String = format(Date(millis))

    @JvmStatic
    fun format(calendar: Calendar): String = dateFormat().apply { timeZone = calendar.timeZone }.format(calendar.time)

    @JvmStatic
    fun formatDate(date: Date): String = format(date)

    @JvmStatic
    fun formatDate(millis: Long): String = format(millis)

    @JvmStatic
    fun formatDate(calendar: Calendar): String = format(calendar)

    @JvmStatic
    fun formatCalendar(calendar: Calendar): String = format(calendar)

    @JvmStatic
    fun formatDueDate(calendar: Calendar): String = format(calendar)

    @JvmStatic
    fun formatTime(millis: Long): String = timeFormat().format(Date(millis))

    @JvmStatic
    fun formatTime(date: Date): String = timeFormat().format(date)

    /** A time in the short style ("3:04 PM"). */
    @JvmStatic
    fun formatShortTime(millis: Long): String = formatTime(millis)

    /** A time in the long style, with seconds and time zone ("3:04:05 PM PST"). */
    @JvmStatic
    fun formatLongTime(millis: Long): String = DateFormat.getTimeInstance(DateFormat.LONG).format(Date(millis))

    /** [text] written by [format], as a calendar at the start of that day; throws ParseException otherwise. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parse(text: String): Calendar {
        val format = dateFormat().apply { isLenient = false }
        val date = format.parse(text.trim()) ?: throw ParseException(text, 0)
        return Calendar.getInstance().apply { time = date }
    }
}
