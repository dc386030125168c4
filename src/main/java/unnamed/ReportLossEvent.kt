package unnamed

/**
 * What the report-loss screen hears back from its view model: the child was marked as a loss
 * ([ChildLoss]), the child was removed ([ChildRemoved]), or the session's sign-in failed
 * ([AuthFailure]).
 */
sealed interface ReportLossEvent
