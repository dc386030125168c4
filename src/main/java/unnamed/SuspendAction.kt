package unnamed

import kotlin.coroutines.Continuation

/**
 * A view model's step on each value its flow emits (R8's suspend lambda class; [kind] names the
 * step, [completion] is the compiled lambda's unused continuation slot).
 * Kind 21, SelectedRecordsViewModel's records: the selection keeps only the ids of records still
 * listed (a record deleted or synced away leaves action mode's selection), saved as setSelection saves it.
 */
class SuspendAction(
    val viewModel: SelectedRecordsViewModel,
    completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(records: Any?) {
        val ids = (records as List<*>).mapNotNullTo(HashSet()) { (it as? GrowthTrackerRecord)?.id }
        @Suppress("UNCHECKED_CAST")
        val selected = viewModel.selectedIds.value as Set<String>
        val kept = selected.filterTo(LinkedHashSet()) { it in ids }
        if (kept.size != selected.size) {
            SelectedRecordsViewModel.setSelection(viewModel, kept)
        }
    }
}
