/*
 * Turns a subscriber count into sharing commands. A positive count starts sharing at once. Zero
 * waits stopTimeout, then stops and, after replayExpiration, also resets the replay cache.
 */
package unnamed

class ReplayLifecycleCollector(
    @JvmField val owner: SharingTimeout
) {

    suspend operator fun invoke(flow: FlowCollector<Any?>, value: Int) {
        val replayCacheTimeout = owner.replayExpiration
        if (value > 0) {
            flow.emit(SharingCommand.START)
        } else {
            delay(owner.stopTimeout)
            // A replayExpiration of 0 or less skips the plain STOP and sends a single
            // STOP_AND_RESET_REPLAY_CACHE.
            if (replayCacheTimeout <= 0L) {
                flow.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
            } else {
                flow.emit(SharingCommand.STOP)
                delay(replayCacheTimeout)
                flow.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
            }
        }
    }
}
