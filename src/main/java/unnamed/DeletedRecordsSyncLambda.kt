/*
 * Either just clears the saved selection (kind 0) or, for any other kind, marks every stored
 * growth record under the selected entries as Deleted and then clears it.
 */
package unnamed

class DeletedRecordsSyncLambda(
    val owner: SelectedRecordsViewModel,
    val kind: Int,
) {
    suspend fun invokeSuspend() {
        val selectedIds = if (kind == 0) {
            owner.saveSelectedIds(emptySet())
            return
        } else {
            owner.selectedIds.value
        }
        val result = owner.selectedRecords.current()
        // Returns early, keeping the selection, when the result isn't a LazyResult or its data or
        // records are null.
        if (result !is LazyResult) return
        val data = result.data as GrowthTrackerRecordsData? ?: return
        val records = data.records ?: return
        // Each selected entry expands through allRecords into single records, whose dbIds go to
        // the DAO.
        val ids = records.filter {
            it.id in selectedIds
        }.flatMap { it.allRecords() }
            .map { it.dbId }
            .toSet()
        owner.repository.database.growthTrackerDao().updateSyncStatus(
            SyncStatus2.Deleted,
            ids,
        )
        owner.saveSelectedIds(emptySet())
    }
}
