package unnamed

/**
 * Content state: [data] is what the screen shows; [completed] is false while more may follow.
 */
data class UiStateContent(val data: Any?, val completed: Boolean) : CalendarLoadingState(), UiState
