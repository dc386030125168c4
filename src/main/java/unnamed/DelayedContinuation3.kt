/*
 * Suspending shortcut that calls the sync repository's allMatch with 0L.
 */
package unnamed

internal suspend fun SyncRepository.delayedContinuation3() = allMatch(0L)
