package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeferredCallTask<T> : ObservableData<T>() {
    var state: DependencyHolder? = null

    /**
     * Becoming active cancels a pending drain and starts deliver only when it is not already
     * running.
     */
    override fun onActive() {
        super.onActive()
        state?.apply {
            drain?.cancel()
            drain = null
            if (deliver == null) {
                deliver =
                    quaternary.launch {
                        runWithContinuation()
                    }
            }
        }
    }

    /**
     * Cancelling deliver is scheduled on the main dispatcher rather than done inline.
     */
    override fun onInactive() {
        super.onInactive()
        state?.apply {
            if (drain == null) {
                drain = quaternary.launch(Dispatchers.Main.immediate) {
                    deliver?.cancel()
                    deliver = null
                }
            } else {
                error("Cancel call cannot happen without a maybeRun")
            }
        }
    }

    suspend fun runWithContinuation() {
    }
}
