/*
 * One helper always throws IllegalStateException; the other runs the worker's doWork.
 */
package unnamed

import androidx.work.CoroutineWorker

internal fun workerNotImplementedLambda() {
  error("Not implemented")
}

internal suspend fun CoroutineWorker.workerSuspendLambda() = doWork()
