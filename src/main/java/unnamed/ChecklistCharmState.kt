package unnamed

/**
 * What the checklist charm needs (ChecklistFlowMapper's user branch): the time the user started, the
 * user's global id and the name of the active child's pregnancy stage.
 */
data class ChecklistCharmState(val startedAt: Long, val userId: String, val stageName: String)
