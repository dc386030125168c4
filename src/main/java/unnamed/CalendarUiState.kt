package unnamed

/**
 * A calendar day's screen state (StateCombineLambda): the day's entries with their load status, whether
 * the date header shows, the day (epoch millis), the child's age that day and the header's title and
 * text (null when the header is hidden).
 */
data class CalendarUiState(
    val items: List<*>,
    val showsDate: Boolean,
    val date: Long,
    val ageText: String?,
    val dateTitle: String?,
    val dateText: String?,
)
