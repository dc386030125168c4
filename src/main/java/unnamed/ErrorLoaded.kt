package unnamed

/** The bumpies screen learnt the stage's last week, [error] (the week the week picker stops at). */
data class ErrorLoaded(val error: Int) : ViewEvent
