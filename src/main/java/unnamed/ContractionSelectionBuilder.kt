/*
 * Builds the contractions screen's selection state from the stored contractions, a current id and
 * the join ids.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The contractions screen's selection state (a role R8 had merged into JoinStatusLambda; no caller
 * builds it yet).
 */
class ContractionSelectionBuilder(private val tracker: CalendarViewModel2) {

    fun contractionSelection(contractions: List<Contraction>, currentId: Long?, joinIds: Set<Long>): LazyResult<ContractionsData> {
        val selectedId = currentId?.takeIf { CalendarViewModel2.isSelectable(tracker, it) }
        // A null or unselectable current id falls back to the first contraction under the same
        // check. For example, with current 7 unselectable and contractions [3, 5], the default is
        // 3 if 3 is selectable. An empty list gives null.
        val defaultId = selectedId
            ?: contractions.firstOrNull()?.id?.takeIf { CalendarViewModel2.isSelectable(tracker, it) }
        val hasJoinIds = !joinIds.isEmpty()
        val str: String? = CoroutineLauncher.getString(tracker, R.string.items_selected, joinIds.size)
        val data = ContractionsData(
            contractionSelection = selectedId,
            defaultContractionId = defaultId,
            contractions = contractions,
            joinIds = joinIds,
            isJoined = hasJoinIds,
            buttonString = str
        )
        return LazyResult(data, true)
    }
}
