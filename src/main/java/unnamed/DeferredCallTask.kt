package unnamed

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A LiveData whose value comes from a suspending block (the library's liveData/asLiveData role),
 * run while observed; [state] holds the block and its jobs until the block has completed.
 */
class DeferredCallTask<T> : MediatorLiveData<T>() {
    var state: DeferredBlockRunner<T>? = null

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

    /**
     * Runs the block once to its end, then lets go of the runner; a cancelled run is started
     * again on the next onActive.
     */
    suspend fun runWithContinuation() {
        val runner = state ?: return
        runner.block(this)
        runner.onDone()
    }
}
