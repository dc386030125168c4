/*
 * Bundles the contraction list, two optional session start timestamps, the selected ids and the
 * action-mode flag and title into one immutable snapshot.
 */
package unnamed

data class ContractionsData(
    val activeSessionStartTimestamp: Long?,
    val lastSessionStartTimestamp: Long?,
    val contractions: List<Contraction>,
    val selectedContractionIds: Set<Long>,
    val isInActionMode: Boolean,
    val actionModeTitle: String?
)
