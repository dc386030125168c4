/*
 * Runs one suspend job on the owning view model, picked by kind: repository refreshes, fetching
 * the service configuration, pre-registration, time requests, a timestamp update, a prompt event,
 * or setting the refresh trigger's poll phase.
 */
package unnamed

class StartupJobLambda(
    val owner: HomeViewModel2,
    val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 -> (owner.dataSource.repository as DataRepository).refresh()
            1 -> (owner.service.client as ServiceClient).fetchServiceConfiguration()
            2 -> owner.dataSource.startPreReg()
            // Stores the current time as the latest timestamp.
            3 -> (owner.bandwidthLimit.timestamp as StateCell).updateState(null, System.nanoTime())
            4 -> {
                // The prompt is sent only once the prompt limit has expired.
                if (owner.promptLimit.isExpired()) {
                    owner.sendEvent(PromptEvent)
                }
            }
            5 -> owner.dataSource.performTimeRequests()
            // Does the same refresh as kind 0.
            6 -> (owner.dataSource.repository as DataRepository).refresh()
            // Kind 7 sets the Results phase, and any kind above 7 sets Vote.
            7 -> {
                (owner.refreshTrigger.state as StateCell).setValue(PollPhase.Results)
            }
            else -> {
                (owner.refreshTrigger.state as StateCell).setValue(PollPhase.Vote)
            }
        }
    }
}
