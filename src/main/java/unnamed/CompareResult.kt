/*
 * Immutable pair of a placeholder string and a flag, compared, hashed and printed by both fields
 * like a data class.
 */
package unnamed

public class CompareResult(
    public val placeholderValue: String,
    public val isEmptyConfigurablePathSegmentMatch: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompareResult) return false
        return placeholderValue == other.placeholderValue && isEmptyConfigurablePathSegmentMatch == other.isEmptyConfigurablePathSegmentMatch
    }

    override fun hashCode(): Int {
        var result = placeholderValue.hashCode()
        // The string's hash is mixed with the flag's, so equal instances, which match on both
        // fields, hash alike.
        result = 31 * result + isEmptyConfigurablePathSegmentMatch.hashCode()
        return result
    }

    override fun toString(): String = "CompareResult(placeholderValue=$placeholderValue, isEmptyConfigurablePathSegmentMatch=$isEmptyConfigurablePathSegmentMatch)"
}
