/*
 * Pairs an event with the time it happened. Two instances are equal when both the timestamp and
 * the event match, and hashCode, computed as timestamp hash × 31 + event hash, agrees with that
 * equality.
 */
package unnamed

class EditorialContent3(override val timestamp: Long, val event: EditorialContent) : Timestamped {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditorialContent3) {
            return false
        }
        return timestamp == other.timestamp && event == other.event
    }

    override fun hashCode(): Int {
        val result = timestamp.hashCode() * 31
        return event.hashCode() + result
    }

    override fun toString(): String {
        return "EditorialContent(timestamp=$timestamp, event=$event)"
    }
}
