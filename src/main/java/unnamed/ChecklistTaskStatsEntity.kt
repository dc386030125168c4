/*
 * Per-user, per-child counters for one checklist task, with per-stage counts stored as strings.
 */
package unnamed

data class ChecklistTaskStatsEntity(
        val id: Long,

        val userId: String,

        val childId: Long,

        val taskUuid: String,

        val timesIgnored: Int,

        val timesShownPerStage: String,

        val timesCompletedPerStage: String
)
