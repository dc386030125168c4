/*
 * Holds one flat daily-reads item: its feed, the linked artifact, display text, ordering and
 * optional score and rank.
 */
package unnamed

data class DailyReadsEntity(
    val id: Long,
    val feedId: Long,
    val type: String,
    val artifactId: Long,
    val artifactType: String,
    val artifactTypeRaw: String,
    val url: String,
    val imageUrl: String?,
    val title: String,
    val description: String,
    val sortOrder: Int,
    val doNotTrack: Boolean,
    val score: Double?,
    val rank: Int?
)
