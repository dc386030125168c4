package unnamed

/**
 * What the report-loss screen's view model tells its screen once: the child was marked as a loss
 * (ChildLoss), removed ([ChildRemoved]), or the request failed its authorization (AuthFailure).
 */
sealed interface ReportLossEvent
