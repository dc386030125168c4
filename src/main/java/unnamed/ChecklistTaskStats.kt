/*
 * Holds per-task checklist counts for one user and child, with completions and showings keyed by
 * stage.
 */
package unnamed

data class ChecklistTaskStats(
    val id: Long,
    val userId: String,
    val childId: Long,
    val taskUuid: String,
    val timesCompletedPerStage: Map<String, Int>,
    val timesIgnored: Int,
    val timesShownPerStage: Map<String, Int>,
)
