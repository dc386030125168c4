package unnamed

/**
 * The profile screen's report of a child's loss, pending in MyProfileViewModel until its result
 * arrives; [label] is what the loss is tracked under.
 */
data class ReportItem(val label: String?) : FilterItem
