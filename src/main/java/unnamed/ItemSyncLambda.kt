/*
 * Fetches the next page of a cursor-paged list and appends it to a view-model source's pages
 * state. invoke picks the routine by kind: 0 casts the source to ItemSourceA, and any other value
 * casts it to ItemSourceB, so a kind that does not match the source fails the cast. Each routine
 * holds the source's mutex and puts a ConsentDisabledState entry in pages while the request runs.
 * When the request finishes, that entry is replaced with the result.
 */
package unnamed

import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.sync.withLock

class ItemSyncLambda(
    private val kind: Int,
    private val source: BaseViewModel,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> syncItemSourceA(source as ItemSourceA)
            else -> syncItemSourceB(source as ItemSourceB)
        }
    }

    private suspend fun syncItemSourceA(source: ItemSourceA) {
        with(source) {
            // A call that arrives while another call holds the mutex returns at once instead of
            // waiting for it.
            if (mutex.isLocked) return

            mutex.withLock {
                // Don't request another page while one is still loading
                if (pages.value.any { result -> result is ConsentDisabledState }) {
                    return@withLock
                }
                // Keeps only the leading run of ApiSuccess entries, so any marker or failure after
                // them is dropped; for example [S1, S2, X] becomes [S1, S2].
                val localHistory = pages.value.takeWhile { it is ApiSuccess<*> }.filterIsInstance<ApiSuccess<*>>()
                val localLastPage = localHistory.lastOrNull()?.data as LoyaltyPointHistoryPage?
                // With no page loaded yet, the first page is requested
                if (localLastPage?.hasNextPage ?: true) {
                    // The marker is published before the request so that the loading check above
                    // stops overlapping calls.
                    pages.value = localHistory + ConsentDisabledState(null)
                    val endCursor = localLastPage?.endCursor
                    val historyResult =
                        StoreHelper.runWithApi(
                            repo.dataSource,
                            LoyaltyPointHistoryQuery(if (endCursor == null) Optional.Absent else Optional.Present(endCursor)),
                            LoyaltyRewardsLambda(repo.dataSource, 0),
                        )
                    // A null result leaves only the successful pages, which removes the marker;
                    // any other result is appended, whether it succeeded or not.
                    pages.value = if (historyResult != null) localHistory + historyResult else localHistory
                }
            }
        }
    }

    private suspend fun syncItemSourceB(source: ItemSourceB) {
        with(source) {
            if (mutex.isLocked) return

            mutex.withLock {
                // Don't request another page while one is still loading
                if (pages.value.any { result -> result is ConsentDisabledState }) {
                    return@withLock
                }
                val localHistory = pages.value.takeWhile { it is ApiSuccess<*> }.filterIsInstance<ApiSuccess<*>>()
                val localLastPage = localHistory.lastOrNull()?.data as LoyaltyRewardsPage?
                // With no page loaded yet, the first page is requested
                if (localLastPage?.hasNextPage ?: true) {
                    pages.value = localHistory + ConsentDisabledState(null)
                    val endCursor = localLastPage?.endCursor
                    val historyResult =
                        StoreHelper.runWithApi(
                            repo.dataSource,
                            LoyaltyRewardsPageQuery(if (endCursor == null) Optional.Absent else Optional.Present(endCursor), Optional.Present(50)),
                            LoyaltyRewardsLambda(repo.dataSource, 2),
                        )
                    pages.value = if (historyResult != null) localHistory + historyResult else localHistory
                }
            }
        }
    }
}
