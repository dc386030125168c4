package unnamed

import android.content.Context
import java.util.Calendar

/**
 * Date helpers of the calendar's event editor, the growth tracker's record list and the trackers:
 * merging a picked date or time into a time stamp, the stage label of a date, the child's age
 * period at a record's date, and the day bounds the trackers query.
 */
object DateFormatter2 {

    /**
     * Merges a picked date ([date], its day only) and a picked time ([hourOfDay], [minute]) into
     * [targetDate]; what is not given keeps targetDate's value.
     */
    @JvmStatic
    fun combine(targetDate: Long, date: Long?, hourOfDay: Int?, minute: Int?): Long {
        val result = Calendar.getInstance().apply { timeInMillis = targetDate }
        if (date != null) {
            val picked = Calendar.getInstance().apply { timeInMillis = date }
            result.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        }
        if (hourOfDay != null) result.set(Calendar.HOUR_OF_DAY, hourOfDay)
        if (minute != null) result.set(Calendar.MINUTE, minute)
        return result.timeInMillis
    }

    /** The label of the stage a date falls in; empty when no stage was resolved. */
    @JvmStatic
    fun formatStageLabel(context: Context, stage: StageDay?): CharSequence = stage?.label ?: ""

    /** The stage (age period) of a child born at [birthMillis] on [targetMillis]. */
    @JvmStatic
    fun resolvePeriod(weekResolver: WeekRangeResolver, birthMillis: Long, targetMillis: Long, isBirthReported: Boolean): StageDay? =
        weekResolver.resolveWeek(birthMillis, targetMillis, isBirthReported)

    /** The label of a resolved period; empty when none was resolved. */
    @JvmStatic
    fun formatPeriod(context: Context, period: StageDay?): String = period?.label ?: ""

    /** The start of the day of [calendar], as a new calendar. */
    @JvmStatic
    fun normalize(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** The end of the look-ahead's query window: the calendar's last day (the end of 2100), as the timeline's range ends. */
    @JvmStatic
    fun rangeEnd(): Calendar = ConfigValueSupplier(8).invoke() as Calendar
}
