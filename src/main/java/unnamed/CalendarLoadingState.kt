package unnamed

/**
 * What a screen's data is doing: [InitialUiState] before anything happened, [UiStateLoading],
 * [UiStateContent] or [ErrorWithCause].
 */
sealed class CalendarLoadingState
