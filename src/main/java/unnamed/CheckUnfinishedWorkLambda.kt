/*
 * Logs the failed check, waits attempt × 30 seconds (capped at MAX_DELAY), then always returns
 * true.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.math.min

internal suspend fun checkUnfinishedWork(e: Throwable, attempt: Long): Boolean {
  logger().warn(TAG, "Cannot check for unfinished work", e)
  delay(min(attempt * 30_000, MAX_DELAY))
  return true
}
