package unnamed

import java.util.Calendar

/** Midnight at the start of this calendar's day, in milliseconds (MiscHelpers.startOfDayMillisOf). */
val Calendar.startOfDayMillis: Long
    get() = MiscHelpers.startOfDayMillisOf(this)
