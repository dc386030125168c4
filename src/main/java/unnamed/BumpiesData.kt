/*
 * Bundles user, week, paging, filter, timelapse, sync-progress and loyalty state into one
 * immutable data value, so changes go through copy().
 */
package unnamed

data class BumpiesData(
    val user: User2?,
    val week: Int,
    val stageMaxWeek: Int,
    val bumpies: Map<*, *>,
    val timelapses: List<TimelapseFile>,
    val filter: BumpiesFilter,
    val canCreateTimelapse: Boolean,
    val syncProgressState: ProgressInfo?,
    val currentPage: Int,
    val isLoyaltyProgramEnabled: Boolean,
    val isLoyaltyProgramUserOptedIn: Boolean,
    val pageViewId: String?
)
