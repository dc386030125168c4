package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Deletes the growth records that the growth tracker's action mode selected (SelectedRecordsViewModel.deleteSelected). */
object GrowthRecordsDeleter {
    /** In [scope]: each record of the current [records] list whose id is in [ids] goes through [repository]'s delete. */
    @JvmStatic
    fun delete(scope: CoroutineScope, repository: GrowthTrackerRepository, records: Flow<*>, ids: Set<*>) {
        if (ids.isEmpty()) return
        scope.launch {
            val current = records.first() as List<*>
            for (record in current.filterIsInstance<GrowthTrackerRecord>()) {
                if (record.id in ids) {
                    repository.deleteRecord(record)
                }
            }
        }
    }
}
