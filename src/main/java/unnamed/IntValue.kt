package unnamed

/** The bumpies screen's week changed to [value]. */
data class IntValue(val value: Int) : ViewEvent
