/*
 * Holds greeting lists for time of day and for weekday, plus an optional specific-time entry,
 * compared by value.
 */
package unnamed

class Greetings(val forTimeOfDay: List<Any?>, val forWeekDay: List<Any?>, val forSpecificTime: ForSpecificTime?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Greetings) return false

        if (forTimeOfDay != other.forTimeOfDay) return false
        if (forWeekDay != other.forWeekDay) return false
        if (forSpecificTime != other.forSpecificTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = forTimeOfDay.hashCode()
        result = 31 * result + forWeekDay.hashCode()
        // A missing forSpecificTime adds 0 to the hash; equals and hashCode use the same three
        // fields.
        result = 31 * result + (forSpecificTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Greetings(forTimeOfDay=$forTimeOfDay, forWeekDay=$forWeekDay, forSpecificTime=$forSpecificTime)"
    }
}
