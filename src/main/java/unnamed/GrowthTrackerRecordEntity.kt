/*
 * Data holder for a numeric value of a BodyMetric type, with its identifiers, three Long
 * timestamps and a SyncStatus.
 */
package unnamed

data class GrowthTrackerRecordEntity(
    val id: Long,
    val uuid: String,
    val userId: String,
    val childId: Long,
    val type: BodyMetric,
    val value: Double,
    val targetDate: Long,
    val dateCreated: Long,
    val dateModified: Long,
    val authenticationState: String?,
    val syncStatus: SyncStatus
)
