/*
 * Holds a message with its time frame as a value, equal when both strings match. The hash is
 * message.hashCode() * 31 + timeFrame.hashCode(), so swapping the two strings generally changes
 * the hash.
 */
package unnamed

class Feeling(val message: String, val timeFrame: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feeling) return false
        if (!(message == other.message)) return false
        if (!(timeFrame == other.timeFrame)) return false
        return true
    }

    override fun hashCode(): Int {
        var i = (message.hashCode() * 31)
        i = (i + timeFrame.hashCode())
        return i
    }

    override fun toString(): String {
        return "Feeling(message=$message, timeFrame=$timeFrame)"
    }
}
