package datetime

import java.util.Calendar

/**
 * Calendar values the date forms start from.
 */
object DateUtils {

    /** The current moment, as a Calendar in the device's zone. */
    @JvmStatic
    fun now(): Calendar = Calendar.getInstance()

    /** The latest date a past-date picker offers: the last millisecond of today. */
    @JvmStatic
    fun upperBound(): Calendar = now().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }
}
