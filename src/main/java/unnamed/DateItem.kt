/*
 * Timestamped list entry for one week, with its label and date-range text.
 */
package unnamed

data class DateItem(
    override val timestamp: Long,
    val weekLabel: String,
    val weekRange: String,
) : Timestamped {
    override fun toString(): String =
        "Date(timestamp=$timestamp, weekLabel=$weekLabel, weekRange=$weekRange)"
}
