/*
 * A rule naming a month with an optional week of the year and day of the week, where 0 leaves them
 * unset, turned into a moment near a given time and compared by value.
 */
package unnamed

import org.joda.time.DateTime

class TimeRule(val month: Int, val id: Long, val zoneId: String, val week: Int, val dayOfWeek: Int) : Comparable<TimeRule> {

    /**
     * Starts from current in the default zone, keeping its time of day; with week and dayOfWeek 0
     * only the month changes.
     */
    fun computeMillis(current: Long): Long {
        var date = DateTime(current)
        if (dayOfWeek != 0) {
            date = date.withDayOfWeek(dayOfWeek)
        }
        if (week != 0) {
            date = date.withWeekOfWeekyear(week)
        }
        date = date.withMonthOfYear(month)
        return date.millis
    }

    /**
     * Orders by zoneId, month, then week; dayOfWeek and id take no part.
     */
    override fun compareTo(other: TimeRule): Int {
        return compareBy<TimeRule>({ it.zoneId }, { it.month }, { it.week }).compare(this, other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality ignores id, like hashCode.
        if (other == null || javaClass != other.javaClass) return false
        other as TimeRule
        if (zoneId != other.zoneId) return false
        if (month != other.month) return false
        if (week != other.week) return false
        if (dayOfWeek != other.dayOfWeek) return false
        return true
    }

    override fun hashCode(): Int {
        var result = zoneId.hashCode()
        result = 31 * result + month
        result = 31 * result + week
        result = 31 * result + dayOfWeek
        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append(id)
            append(":")
            append(zoneId)
            append(" ")
            Helpers.appendIntPairs(this, month, "-", week, "-")
            append(dayOfWeek)
        }.toString()
    }
}
