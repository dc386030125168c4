package unnamed

import com.google.gson.Gson

/**
 * The CalendarTimestamp preference converter: ToPreferenceValueFunction3 references its
 * toPreferenceValue, which stores the timestamp as Gson JSON. (The day helpers callers also reached
 * through this name are MiscHelpers.daysBetween/todayMillis.)
 */
object CalendarTimestampConverter {
    @JvmStatic
    fun toPreferenceValue(timestamp: CalendarTimestamp): String = Gson().toJson(timestamp)
}
