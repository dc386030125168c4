package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The growth tracker's records as [SelectedRecordsViewModel] follows them: for each signed-in user
 * the growth records of the child the user follows (the active child, else the first), from the
 * view model's record source; nothing while no user or child is there.
 */
class SelectedRecordsSource(private val viewModel: SelectedRecordsViewModel) :
    suspend (Any?) -> Flow<List<GrowthTrackerRecord>> {

    override suspend fun invoke(user: Any?): Flow<List<GrowthTrackerRecord>> {
        val current = user as User2? ?: return emptyFlow()
        val child = current.currentChild ?: current.children.firstOrNull() ?: return emptyFlow()
        return viewModel.recordSource.observeRecords(current.globalId, child)
    }
}
