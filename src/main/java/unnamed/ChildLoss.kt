package unnamed

/**
 * The report-loss screen's event for a child that was marked as a loss; [ChildRemoved] is the
 * same for a child that was removed.
 */
data class ChildLoss(val child: UserChild) : ChildEvent, ReportLossEvent
