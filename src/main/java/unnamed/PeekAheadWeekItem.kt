package unnamed

/**
 * Represents a week in the peek ahead list.
 *
 * @property dateRange the date range of the week
 * @property weekLabel the label of the week
 * @property text the text shown for the week
 */
data class PeekAheadWeekItem(
    val dateRange: String,
    val weekLabel: String,
    val text: String
)
