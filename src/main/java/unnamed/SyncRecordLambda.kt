/*
 * Records a sync request from a view model. Variant 0 treats the source as HomeViewModel and any
 * other value as ProgressViewModel, and each branch writes to its own database type. A blocking
 * request inserts a row directly. A non-blocking one runs a SyncTask through
 * AppUtils2.runInTransaction with the same offset, limit and retries.
 */
package unnamed

class SyncRecordLambda(
    private val source: BaseViewModel,
    private val tag: String,
    private val offset: Int,
    private val limit: Int,
    private val retries: Int,
    private val isBlocking: Boolean,
    private val variant: Int,
) : suspend (CoroutineContextProvider) -> Unit {
    override suspend fun invoke(scope: CoroutineContextProvider) {
        when (variant) {
            // The cast throws ClassCastException if variant and the source type disagree.
            0 -> runForTracker(source as HomeViewModel)
            else -> runForProgress(source as ProgressViewModel)
        }
    }

    private suspend fun runForTracker(viewModel: HomeViewModel) {
        val db = viewModel.repository.second
        // With no profile the owner id is "-1", and the request is still recorded under that id.
        val ownerId = viewModel.profileState?.globalId ?: "-1"
        // Only the inserted row carries tag. The SyncTask used in the other branch gets no tag.
        if (isBlocking) {
            (db as SyncDatabase).storage.insert(
                MidwifeChecklistEntity(
                    syncId = 0L,
                    ownerId = ownerId,
                    tag = tag,
                    offset = offset,
                    limit = limit,
                    retries = retries,
                    isBlocking = true,
                )
            )
        } else {
            // The last SyncTask argument is 0 here and 1 in runForProgress, matching the branch.
            AppUtils2.runInTransaction(
                (db as SyncDatabase).storage.database,
                false,
                true,
                SyncTask(ownerId, offset, limit, retries, 0),
            )
        }
    }

    private suspend fun runForProgress(viewModel: ProgressViewModel) {
        val db = viewModel.repository.second
        val ownerId = viewModel.currentUser?.globalId ?: "-1"
        if (isBlocking) {
            (db as SyncDatabaseV2).storage.insert(
                SyncRecordV2(
                    syncId = 0L,
                    ownerId = ownerId,
                    tag = tag,
                    offset = offset,
                    limit = limit,
                    retries = retries,
                    isBlocking = true,
                )
            )
        } else {
            AppUtils2.runInTransaction(
                (db as SyncDatabaseV2).storage.database,
                false,
                true,
                SyncTask(ownerId, offset, limit, retries, 1),
            )
        }
    }
}
