package unnamed

import kotlinx.coroutines.delay

/** Kind 0 evaluates the reminder right away; any other kind waits two hours, then saves the session. */
class DelayedRefreshLambda(
        private val kind: Int,
        private val refresher: KickTrackerViewModel
) {
    suspend operator fun invoke() {
        when (kind) {
            0 ->
                refresher.evaluateReminder()
            else -> {
                // 2 * 3,600,000 ms = 7,200,000 ms, which is two hours.
                delay(2 * 3_600_000L)
                refresher.saveSession()
            }
        }
    }
}
