/*
 * Immutable recommendation entry: its position, URL and override flag, with optional ranking and
 * artifact details.
 */
package unnamed

data class Recommendation(
    val index: Int,
    val url: String,
    val isOverride: Boolean,
    val rank: Float?,
    val score: Float?,
    val artifactId: Long?,
    val artifactPhase: String?,
    val artifactType: String?
)
