/*
 * A checklist row tied to a user and a child, holding its stage, dates, and flags for whether
 * stats and impressions were recorded.
 */
package unnamed

data class ChecklistEntity(
    val id: Long,
    val userId: String,
    val childId: Long,
    val stageName: String,
    val dateCreated: Long,
    val targetDate: String,
    val statsRecorded: Boolean,
    val impressionRecorded: Boolean,
)
