/*
 * Pairs a date with text as a value: two instances are equal only when both fields match, and the
 * hash is 31 times the date's hash plus the text's hash.
 */
package unnamed

class ForSpecificTime(val date: Long, val text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForSpecificTime) return false
        if (date != other.date) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForSpecificTime(date=$date, text=$text)"
    }
}
