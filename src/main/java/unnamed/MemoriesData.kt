/*
 * Holds the current milestone and memories grouped by key and then by milestone; the TreeMap keeps
 * the keys in sorted order.
 */
package unnamed

import java.util.TreeMap

data class MemoriesData(
    val currentMilestone: Milestone,
    val memories: TreeMap<String, Map<Milestone, List<Memory>>>,
    val syncProgressState: ProgressInfo?,
    val pageViewId: String?
)
